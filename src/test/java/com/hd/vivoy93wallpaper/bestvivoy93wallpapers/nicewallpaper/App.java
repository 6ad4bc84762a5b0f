package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helpers: start the app's screens as the program does, and read what they stored. */
final class App {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("latex", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture of the activity's whole window, drawn as the screen shows it. */
    static Bitmap picture(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        return picture;
    }

    static void online(boolean online) {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Runs the app's own start once offline, so that "latex" holds the bundled settings, and
     * empties the database's config record, which lives as long as the process.
     */
    static void loadSettings() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        online(false);
        Robolectric.buildActivity(WallpaperActivity.class).setup().pause().stop().destroy();
        online(true);
        FirebaseDatabase.getInstance().getReference(path()).setValue(null);
    }

    static String path() {
        return setting("peers") + setting("siege");
    }

    static long version() {
        return Long.parseLong(setting("deliver"));
    }

    /** A config in which ads are on for every start, with the given ad lines. */
    static Config config(String numeric21, String numeric22, String numeric31, String numeric32) {
        Config config = new Config();
        config.joke = 100;
        config.mess = 20;
        config.rock = 100;
        config.ibiza = 3;
        config.hottest = setting("cert");
        config.cigars = setting("roger");
        config.clapton = setting("theater");
        config.prudential = setting("sleepy");
        config.numeric21 = numeric21;
        config.numeric22 = numeric22;
        config.numeric31 = numeric31;
        config.numeric32 = numeric32;
        return config;
    }

    /** An ad line: caps of 5, first view 0, every view, request cap 100. */
    static String line(String network, long unlock, String unit) {
        return "5," + unlock + ",5,0,1,100," + setting(network) + "," + unit;
    }

    static ConfigRecord record(long version, Config config) {
        ConfigRecord record = new ConfigRecord();
        record.muhammad = version;
        record.partition = config;
        return record;
    }

    /** Stores the config as the app's own, and the same version in the database. */
    static void storeConfig(Config config) {
        prefs().edit().putString("textures", new Gson().toJson(config)).putLong("load", version()).commit();
        FirebaseDatabase.getInstance().getReference(path()).setValue(record(version(), config));
    }

    static ActivityController<WallpaperActivity> start() {
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        idle();
        return controller;
    }

    private static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /** Today's impressions for the placement named by the setting. */
    static long impressions(String placement) {
        return prefs().getLong("charitable" + today() + setting(placement), 0);
    }

    static void setImpressions(String placement, long count) {
        prefs().edit().putLong("charitable" + today() + setting(placement), count).commit();
    }
}
