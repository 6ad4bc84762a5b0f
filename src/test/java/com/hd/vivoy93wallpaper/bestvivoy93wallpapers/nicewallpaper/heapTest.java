/*
 * Follows a main ad line whose unlock value is 1500 through the countdown screen heap. The main
 * screen starts heap for a result, heap shows the "struggles" text on a dark background, finishes
 * with RESULT_OK after 1500 ms, and handing that result back lets the ad show and count one
 * impression.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import static com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class heapTest {

    @Test
    public void countdownRunsBeforeTheAdAndHandsItsResultOn() {
        loadSettings();
        storeConfig(config(line("bypass", 1500, "admob-countdown"), "", "", ""));
        WallpaperActivity main = start().get();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(heap.class.getName(), started.intent.getComponent().getClassName());
        // The request code is the "breeding" setting read as an int.
        assertEquals(Integer.parseInt(setting("breeding")), started.requestCode);

        heap countdown = Robolectric.buildActivity(heap.class, started.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("struggles"), ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(setting("bent"), setting("medical"));
        Bitmap picture = picture(countdown);
        // Luminance below 0.2 at the left edge, halfway down, shows the dark background is drawn.
        assertTrue(Color.luminance(picture.getPixel(0, picture.getHeight() / 2)) < 0.2f);

        // Advancing the main looper clock by the unlock value ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());

        // The countdown's result is passed back to the main screen by hand, as Robolectric does
        // not route results between built activities.
        shadowOf(main).receiveResult(started.intent, shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
        assertEquals(setting("newsfeed"), setting("medical"));
        assertEquals(1, impressions("shripal"));
    }
}
