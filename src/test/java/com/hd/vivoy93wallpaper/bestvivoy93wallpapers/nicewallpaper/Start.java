/*
 * Resolves the app's launcher intent, builds the activity it names under Robolectric with
 * background tasks run inline, lets the main looper drain, then draws the whole window into a
 * bitmap and writes it as a PNG. The test passes as long as nothing throws, so it serves as a
 * smoke run plus a picture of the first screen to inspect by eye.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as its launcher would, and saves a picture of its window to
 * target/start.png. Not part of the default test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console, so the app's own log lines appear in the
        // run.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // AsyncTask work runs at once on the calling thread, so loading finishes before the looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The activity class comes from the launch intent rather than being named here, so the run
        // follows whichever activity the manifest marks as launcher.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs posted main-thread work, such as layout and callbacks, before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap picture = App.picture(activity);
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png: " + activity.getClass().getName() + " started");
    }
}
