/*
 * Exercises the main wallpaper screen under Robolectric: the settings a plain start leaves,
 * picking a thumbnail, and setting, saving and sharing the wallpaper. It also covers how the
 * config stored in the "latex" preferences is reconciled with the record in the realtime database.
 * Every test begins from loadSettings, and most pick the second gallery entry, whose top-left
 * pixel they expect to be GREEN. Keys and texts are read back from preferences rather than written
 * out, so the asserts follow whatever the bundled settings hold.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import static com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /**
     * Top-left pixel colour of the second wallpaper, used wherever a bitmap must be shown to be
     * that wallpaper.
     */
    static final int GREEN = Color.rgb(46, 125, 50);

    /**
     * Runs before each test, so every test starts with the bundled settings stored and the
     * database record emptied.
     */
    @Before
    public void settings() {
        loadSettings();
    }

    /**
     * Gallery position 1 is the second thumbnail; idling runs the selection handling the Gallery
     * posts, so the large image is updated before the test looks at it.
     */
    private WallpaperActivity startOnSecond() {
        WallpaperActivity activity = start().get();
        ((Gallery) activity.findViewById(R.id.devadas)).setSelection(1);
        idle();
        return activity;
    }

    /**
     * Starting from the real launch intent checks that the manifest points at WallpaperActivity
     * and that startup leaves every listed setting filled.
     */
    @Test
    public void launcherStartsWithTheBundledSettings() {
        PackageManager pm = app().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app().getPackageName());
        WallpaperActivity activity = (WallpaperActivity) Robolectric.buildActivity(WallpaperActivity.class, launch).setup().get();

        assertEquals(WallpaperActivity.class.getName(), launch.getComponent().getClassName());
        long deliver = version();
        // The stored version must be a number from 1 to 100.
        assertTrue(deliver >= 1 && deliver <= 100);
        // Each of these keys must hold text that parses as a long; parseLong throws and fails the
        // test otherwise.
        for (String key : new String[]{"folio", "midst", "breeding", "pulp", "solvent", "wwii", "deepit", "satyaprakash"}) {
            Long.parseLong(setting(key));
        }
        for (String key : new String[]{"bypass", "paris", "tired", "shripal", "alot", "soldiers", "consortium", "postnuke",
                "tarachand", "races", "bent", "newsfeed", "launches", "career", "nations", "gregg", "dance", "peers", "siege"}) {
            assertFalse(key, setting(key).isEmpty());
        }
        // After a start with no ad lines, "medical" equals "tarachand", and "hubbard" is stored as
        // 0 rather than missing, since a missing key would return the default -1.
        assertEquals(setting("tarachand"), setting("medical"));
        assertEquals(0, prefs().getLong("hubbard", -1));
        Gallery gallery = activity.findViewById(R.id.devadas);
        // The gallery shows one entry per item of the simply string array.
        assertEquals(activity.getResources().getStringArray(R.array.simply).length, gallery.getAdapter().getCount());
    }

    @Test
    public void selectingTheSecondThumbnailShowsItsWallpaper() {
        WallpaperActivity activity = startOnSecond();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.gameplay)).getDrawable()).getBitmap();
        // Reads the bitmap behind the large image view; the cast holds only if the view was given
        // a BitmapDrawable.
        assertEquals(GREEN, shown.getPixel(0, 0));
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDevicesAndOpensTheFollowUp() {
        WallpaperActivity activity = startOnSecond();
        activity.findViewById(R.id.manifesto).performClick();

        // Robolectric's WallpaperManager shadow keeps the bitmap per flag; only the system slot is
        // checked here.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(GREEN, wallpaper.getPixel(0, 0));
        assertEquals(steering.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The set click also stores the "gregg" setting under "medline".
        assertEquals(setting("gregg"), setting("medline"));
    }

    /**
     * Path the save button writes to: the public Downloads folder, with a name built from four
     * settings around the drawable name wall_green.
     */
    private File savedFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), setting("chief")
                + setting("caesar") + "wall_green" + setting("skyline") + setting("jeanne"));
    }

    /**
     * Shared checks for both save tests: a byte-for-byte copy of the raw resource, a first
     * MediaStore insert whose column, named by joining two settings, holds the file's path, the
     * follow-up screen, and "medline" ending with the file name.
     */
    private void assertSaved(Activity activity) throws Exception {
        try (InputStream resource = activity.getResources().openRawResource(R.drawable.wall_green)) {
            assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(savedFile().toPath()));
        }
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(savedFile().getAbsolutePath(), row.getContentValues().getAsString(setting("caesar") + setting("recovery")));
        assertEquals(steering.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting("medline").endsWith(savedFile().getName()));
    }

    @Test
    public void saveCopiesTheWallpaperToDownloadsAndRegistersIt() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperActivity activity = startOnSecond();
        // With permission granted up front, the save button is clicked twice and the checks hold
        // after the second click.
        activity.findViewById(R.id.videos).performClick();
        activity.findViewById(R.id.videos).performClick();

        assertSaved(activity);
    }

    @Test
    public void saveWithoutPermissionAsksAndSavesOnceGranted() throws Exception {
        WallpaperActivity activity = startOnSecond();
        // Without the permission, the click only asks for it, so no file exists yet.
        activity.findViewById(R.id.videos).performClick();

        assertFalse(savedFile().exists());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        shadowOf(app()).grantPermissions(asked);
        // The permission result is delivered by calling the callback directly, with the request
        // code the activity asked with.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertSaved(activity);
    }

    @Test
    public void shareSendsAPngThroughTheFileProvider() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperActivity activity = startOnSecond();
        // Share goes through a chooser wrapping an ACTION_SEND of a PNG stream; the read-grant
        // flag lets the receiving app open the content URI.
        activity.findViewById(R.id.garbage).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the URI through the content resolver and decoding it proves the shared stream
        // holds the selected wallpaper.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals(GREEN, BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
    }

    /**
     * Reads the record at a database path synchronously: the single-value listener fills a
     * one-slot array, and idling the main looper delivers the callback before the slot is read; if
     * nothing is delivered, null is returned.
     */
    private static ConfigRecord read(String path) {
        ConfigRecord[] found = new ConfigRecord[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                found[0] = snapshot.getValue(ConfigRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return found[0];
    }

    @Test
    public void firstStartUploadsTheLocalConfig() {
        // A first start with an empty database path writes the local config there under the
        // current version, and records that version under "load".
        start();

        ConfigRecord uploaded = read(path());
        assertEquals(version(), uploaded.muhammad);
        // joke matching the bundled "solvent" setting and cigars matching "roger" show the bundled
        // values were the ones uploaded.
        assertEquals(Long.parseLong(setting("solvent")), uploaded.partition.joke);
        assertEquals(setting("roger"), uploaded.partition.cigars);
        assertEquals(version(), prefs().getLong("load", 0));
    }

    @Test
    public void newerRemoteRecordIsStoredAndApplied() {
        Config remote = config(line("bypass", 0, "unit-main"), "", "", "");
        // A remote record one version newer than the local one wins: its config is stored as the
        // same JSON under "textures", its version under "load", and its main ad line is acted on
        // at once, giving one impression.
        FirebaseDatabase.getInstance().getReference(path()).setValue(record(version() + 1, remote));
        start();

        assertEquals(version() + 1, prefs().getLong("load", 0));
        assertEquals(new Gson().toJson(remote), setting("textures"));
        assertEquals(1, impressions("shripal"));
    }

    @Test
    public void offlineTheStoredConfigApplies() {
        prefs().edit().putString("textures", new Gson().toJson(config(line("bypass", 0, "unit-main"), "", "", "")))
                .putLong("load", version()).commit();
        // This newer record has no ad lines, so one impression can only come from the stored
        // config; offline the record is never fetched and "load" keeps the local version.
        FirebaseDatabase.getInstance().getReference(path()).setValue(record(version() + 1, config("", "", "", "")));
        online(false);
        start();

        assertEquals(version(), prefs().getLong("load", 0));
        assertEquals(1, impressions("shripal"));
    }
}
