/*
 * Tests the screen the main screen starts after a wallpaper is set: its texts, its layout once the
 * set and save count runs out, the rate button's store, web and later targets, its own ad lines,
 * and when it closes. Each test reaches it through openAfterSet, the way a user would, so the
 * counters and the "medical" value that the main screen writes are already in place.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import static com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class steeringTest {

    @Before
    public void settings() {
        loadSettings();
    }

    /** Sets the selected wallpaper on the main screen and opens the follow-up screen that it starts. */
    private ActivityController<steering> openAfterSet(Config config) {
        // Storing before start means the main screen reads this config on its first start.
        storeConfig(config);
        WallpaperActivity main = start().get();
        main.findViewById(R.id.manifesto).performClick();
        // The follow-up screen is built from the intent the click started, so it gets whatever
        // extras the main screen put on that intent.
        ActivityController<steering> controller = Robolectric.buildActivity(steering.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    private static String text(steering screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsTextsAndTheRatingLayout() {
        // With App.config's ibiza of 3, the rating layout and the second button are visible.
        steering screen = openAfterSet(config("", "", "", "")).get();

        assertEquals(setting("gregg"), text(screen, R.id.nurses));
        assertEquals(setting("gloryhole"), text(screen, R.id.hygiene));
        assertEquals(setting("nagarjun"), text(screen, R.id.ceramics));
        assertEquals(setting("nations"), text(screen, R.id.reich));
        assertEquals(setting("consult"), text(screen, R.id.economists));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.carolina).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.economists).getVisibility());
    }

    @Test
    public void pastTheSetsAndSavesOnlyTheRateButtonShows() {
        Config config = config("", "", "", "");
        // With ibiza 0, the second button is gone, the rate button is centred, and one visit is
        // counted under "claiming".
        config.ibiza = 0;
        steering screen = openAfterSet(config).get();

        assertEquals(View.GONE, screen.findViewById(R.id.economists).getVisibility());
        RelativeLayout.LayoutParams rate = (RelativeLayout.LayoutParams) screen.findViewById(R.id.reich).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, rate.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("claiming", 0));
    }

    @Test
    public void rateOpensTheStoreApp() {
        String store = setting("kart");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = store + ".Details";
        info.activityInfo.packageName = store;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = store;
        String link = setting("glassware") + app().getPackageName();
        // A store activity is registered for ACTION_VIEW of the "glassware" link plus the package
        // name, so the click resolves to it; the click then stores 1 under "capitalism".
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
        steering screen = openAfterSet(config("", "", "", "")).get();
        screen.findViewById(R.id.reich).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(store, opened.getComponent().getPackageName());
        assertEquals(link, opened.getDataString());
        assertEquals(1, prefs().getLong("capitalism", 0));
    }

    @Test
    public void rateFallsBackToTheWebLink() {
        steering screen = openAfterSet(config("", "", "", "")).get();
        screen.findViewById(R.id.reich).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        // With nothing registered for the store link, the click opens the "mentions" web link with
        // no component set.
        assertNull(opened.getComponent());
        assertEquals(setting("mentions") + app().getPackageName(), opened.getDataString());
    }

    @Test
    public void onceRatedTheRateButtonOpensTheOtherLinkOrTheWallpapers() {
        // With "capitalism" already 1, the rate button no longer opens the store: while "hubbard"
        // is 0 it reopens WallpaperActivity.
        prefs().edit().putLong("capitalism", 1).commit();
        steering odd = openAfterSet(config("", "", "", "")).get();
        odd.findViewById(R.id.reich).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(odd).getNextStartedActivity().getComponent().getClassName());

        WallpaperActivity main = start().get();
        // "hubbard" is set to 1 after the start but before the click, so its value at click time
        // is what changes the target to the "abused" plus "theater" link.
        prefs().edit().putLong("hubbard", 1).commit();
        main.findViewById(R.id.manifesto).performClick();
        steering even = Robolectric.buildActivity(steering.class, shadowOf(main).getNextStartedActivity()).setup().get();
        even.findViewById(R.id.reich).performClick();

        Intent opened = shadowOf(even).getNextStartedActivity();
        assertEquals(setting("abused") + setting("theater"), opened.getDataString());
        // Every bit of the "pulp" value must be set among the intent's flags.
        assertEquals(Integer.parseInt(setting("pulp")), opened.getFlags() & Integer.parseInt(setting("pulp")));
        assertEquals(setting("launches"), setting("medical"));
    }

    @Test
    public void showsItsOwnAdsAndTheSecondButtonShowsThePreload() {
        // numeric31 gives this screen a line shown on open, counted under "soldiers"; numeric32 is
        // kept for the second button and counted under "consortium" only when clicked, after which
        // the screen stays open.
        steering screen = openAfterSet(config("", "", line("bypass", 0, "admob-follow"), line("bypass", 0, "admob-follow-preload"))).get();
        assertEquals(1, impressions("soldiers"));
        assertEquals(0, impressions("consortium"));

        screen.findViewById(R.id.economists).performClick();
        assertEquals(1, impressions("consortium"));
        assertEquals(setting("newsfeed"), setting("medical"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void secondButtonWithoutAnAdAndCloseButtonClose() {
        steering screen = openAfterSet(config("", "", "", "")).get();
        // With no ad line, the second button finishes the screen; the close button finishes even a
        // screen started with no intent.
        screen.findViewById(R.id.economists).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, impressions("consortium"));

        steering other = Robolectric.buildActivity(steering.class).setup().get();
        ((Button) other.findViewById(R.id.dwellings)).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void onResumeStaysForAnAcceptedMarkAndClosesOtherwise() {
        ActivityController<steering> controller = openAfterSet(config("", "", "", ""));
        // A pause and resume with "medical" unchanged keeps the screen open; once "medical" holds
        // the "launches" value, the next resume finishes it.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        controller.pause();
        prefs().edit().putString("medical", setting("launches")).commit();
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }
}
