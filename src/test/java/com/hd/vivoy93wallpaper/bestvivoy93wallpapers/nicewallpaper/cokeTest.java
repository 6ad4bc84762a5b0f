/*
 * Checks the ad logic reached through coke: which networks load and show on the main screen, the
 * preload shown while browsing, the conditions that stop every ad, the frequency and request-cap
 * rule in shouldShow, and ConfigLine parsing. Impressions are per-day counters in "latex" keyed by
 * a placement setting, so each test starts from loadSettings and a config built by App.config.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import static com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.unity3d.ads.UnityAds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class cokeTest {

    @Before
    public void settings() {
        loadSettings();
    }

    /**
     * Stores a config whose only ad line is the main one for the given network; after one start,
     * both "shripal" and "postnuke" count one impression and "medical" equals "newsfeed".
     */
    private void showsOnTheMainScreen(String network, String unit) {
        storeConfig(config(line(network, 0, unit), "", "", ""));
        start();

        assertEquals(1, impressions("shripal"));
        assertEquals(1, impressions("postnuke"));
        assertEquals(setting("newsfeed"), setting("medical"));
    }

    @Test
    public void admobLoadsAndShowsOnTheMainScreen() {
        showsOnTheMainScreen("bypass", "admob-main");
    }

    @Test
    public void facebookLoadsAndShowsOnTheMainScreen() {
        showsOnTheMainScreen("paris", "facebook-main");
    }

    @Test
    public void unityLoadsAndShowsOnTheMainScreen() {
        // The unit id carries a '#'; a second start counts a second impression for the same day.
        showsOnTheMainScreen("tired", "game#unity-main");

        start();
        assertEquals(2, impressions("shripal"));
    }

    /**
     * Asks the adapter for 26 views, which is enough browsing in these tests to reach the point
     * where the preload is shown.
     */
    private static void browse(WallpaperActivity activity) {
        Gallery gallery = activity.findViewById(R.id.devadas);
        for (int i = 0; i < 26; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
    }

    @Test
    public void browsingShowsThePreloadAndResumeLoadsANewOne() {
        storeConfig(config("", line("bypass", 0, "admob-preload"), "", ""));
        ActivityController<WallpaperActivity> controller = start();
        WallpaperActivity activity = controller.get();
        assertEquals(0, impressions("alot"));
        assertTrue(coke.isPreloadReady(activity));

        browse(activity);
        assertEquals(1, impressions("alot"));
        assertFalse(coke.isPreloadReady(activity));

        // Pausing and resuming loads a fresh preload once the first one has been shown.
        controller.pause().resume();
        idle();
        assertTrue(coke.isPreloadReady(activity));
    }

    @Test
    public void aUnityPreloadCountsItsClicksUnderItsOwnPlacement() {
        storeConfig(config("", line("tired", 0, "game#unity-preload"), "", ""));
        WallpaperActivity activity = start().get();
        // A COMPLETED outcome is what makes the shown Unity preload count one click; finally puts
        // SKIPPED back even if browsing throws, so later tests see it.
        UnityAds.outcome = UnityAds.FinishState.COMPLETED;
        try {
            browse(activity);
        } finally {
            UnityAds.outcome = UnityAds.FinishState.SKIPPED;
        }
        assertEquals(1, impressions("alot"));
        assertEquals(1, coke.clicksToday(activity, setting("alot")));
    }

    @Test
    public void nothingLoadsPastTheDayCapForAnUnknownNetworkOffTheDrawOrInTestMode() {
        // Five impressions already today meets the line's cap of 5, so the main ad neither loads
        // nor shows.
        setImpressions("shripal", 5);
        storeConfig(config(line("bypass", 0, "admob-main"), "", "", ""));
        start();
        assertEquals(5, impressions("shripal"));
        assertEquals(0, impressions("postnuke"));

        setImpressions("shripal", 0);
        // An ad type that matches no network.
        storeConfig(config("5,0,5,0,1,100,unknown,unit", "", "", ""));
        start();
        assertEquals(0, impressions("postnuke"));

        Config offTheDraw = config(line("bypass", 0, "admob-main"), "", "", "");
        // With joke 0 instead of 100, the start stores "jayaprakash" as false and shows nothing.
        offTheDraw.joke = 0;
        storeConfig(offTheDraw);
        start();
        assertFalse(prefs().getBoolean("jayaprakash", true));
        assertEquals(0, impressions("postnuke"));

        Config testMode = config(line("bypass", 0, "admob-main"), "", "", "");
        // prudential set to the "arlington" setting leads the start to store "tell" as true, and
        // nothing shows.
        testMode.prudential = setting("arlington");
        storeConfig(testMode);
        start();
        assertTrue(prefs().getBoolean("tell", false));
        assertEquals(0, impressions("postnuke"));
    }

    @Test
    public void frequencyRuleAndRequestCap() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        boolean[] shown = new boolean[9];
        for (int i = 0; i < 9; i++) {
            // With the arguments 2, 3 and 5, nine calls return true only on the 3rd, 6th and 9th.
            shown[i] = coke.shouldShow(activity, "place", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false, false, true}, shown);

        // Setting "lortabplace" to 5 meets the cap: the two calls after it are the 10th and 11th,
        // and the 12th, which the pattern would allow, is refused.
        prefs().edit().putLong("lortabplace", 5).commit();
        coke.shouldShow(activity, "place", 2L, 3L, 5L);
        coke.shouldShow(activity, "place", 2L, 3L, 5L);
        assertFalse(coke.shouldShow(activity, "place", 2L, 3L, 5L));
    }

    @Test
    public void parsesAGoodConfigLine() {
        // " 1500" loses its space and reads 1500, "AdMob" is lowercased, and frequency 0 is raised
        // to 1.
        ConfigLine line = new ConfigLine("3, 1500,4,2,0,9,AdMob,unit-1");

        assertEquals(3, line.impressionCap);
        assertEquals(1500, line.unlock);
        assertEquals(4, line.clickCap);
        assertEquals(2, line.firstView);
        assertEquals(1, line.frequency);
        assertEquals(9, line.requestCap);
        assertEquals("admob", line.adType);
        assertEquals("unit-1", line.unitId);
    }

    @Test
    public void rejectsShortLinesAndNonNumbers() {
        // Seven fields fail the length check, and "x" in the second field fails the numeric check;
        // both leave every field at 0 or empty.
        for (String settings : new String[]{"3,0,4,2,1,9,admob", "3,x,4,2,1,9,admob,unit-1"}) {
            ConfigLine line = new ConfigLine(settings);
            assertEquals(0, line.impressionCap + line.unlock + line.clickCap + line.firstView + line.frequency + line.requestCap);
            assertEquals("", line.adType + line.unitId);
        }
    }
}
