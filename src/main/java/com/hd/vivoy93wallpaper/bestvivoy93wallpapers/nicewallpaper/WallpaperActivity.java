/*
 * Shows a gallery of bundled wallpaper images with a large preview, and lets the user set one as
 * wallpaper, save it to Downloads or share it. It also runs ad placements through coke under a
 * configuration kept in the "latex" preferences. onCreate loads default preferences from an
 * encoded raw resource and reads their keys into fields. It then builds the views and picks the
 * Config to use: the cached JSON in "textures", a default built from preferences, or a copy
 * fetched from a Firebase Realtime Database path when the version numbers differ. applyConfig,
 * showInterstitialIfReady, onResume and the adapter's getView reread that Config to gate ad calls,
 * while a Gallery selection drives BitmapLoadTask, which decodes the full image off the main
 * thread into the preview.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Listens to its own Gallery for selection and to its three buttons for clicks. Gallery positions
 * index both thumbnailIds and resourceIds, so the two lists must keep the same length and order.
 */
public class WallpaperActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    String newsfeedKey;

    private ImageView preview;
    private Gallery gallery;

    /**
     * Full-size bitmap now shown in preview; BitmapLoadTask recycles it just before putting a
     * newer one in its place.
     */
    private Bitmap currentBitmap;


    /**
     * Decode task in flight, or null once its result has been shown. onItemSelected stops an
     * unfinished one before starting another, and onDestroy cancels it.
     */
    private BitmapLoadTask loaderTask;

    /**
     * Drawable ids for the gallery thumbnails and, at the same positions, for the full images used
     * by the preview, wallpaper, save and share paths.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;

    long folioValue;
    long resumeCount;
    /**
     * Remembers which button asked for storage permission, 1 for save and 2 for share, so
     * onRequestPermissionsResult can finish that action once the grant arrives.
     */
    int pendingAction;

    String folderName,prudentialValue, fileName, fileSuffix, fileExtension,extensionSuffix;

    /**
     * When true, selections no longer start BitmapLoadTask and the preview keeps its current
     * image.
     */
    boolean loadingDisabled;

    private SharedPreferences.Editor editor;

    String cacheDirName, selectedName, basePath, pathSeparator, dateTakenColumn, mimeTypeColumn;
    String titleColumn, resourceType, expectedPackage, chooserTitle;

    int permissionRequestCode, maxValue;
    /**
     * storedVersion is the version of the cached Config held in "load"; serverVersion is the one
     * read from the database and compared with it in onCreate.
     */
    Long storedVersion, serverVersion;
    Config config;
    Config currentConfig;

    String teenagersKey;
    /**
     * Random draw in 1..maxValue, made once per onCreate and compared with config.joke in
     * applyConfig.
     */
    long randomDelay;
    long defaultVersion;
    /**
     * Number of interstitial attempts triggered from getView. At 0 the first threshold,
     * config.mess, applies; at any higher value the repeat threshold, config.rock, applies.
     */
    long switchCount;

    FirebaseDatabase database;
    DatabaseReference childRef;
    ConfigRecord remoteConfig;
    ConfigRecord cachedConfig;

    String  virusKey, chathamKey, towelsKey;
    String emptyDefault;
    String printableKey, physKey, discloseKey, creamyKey, cookwareKey, midtownKey;String emptyString;
    SharedPreferences prefs;
    String signaturesKey;
    String secondaryKey;
    String emersonKey;
    String mineralsKey;
    String opticKey;
    String youthsKey;

    String scarKey;

    String carrieKey;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        resumeCount = 0;

        switchCount = 0;

        // Every read and write in this activity goes to the private preference file "latex".
        prefs = getSharedPreferences("latex", 0);
        editor = prefs.edit();

        // Fills the preferences from the bundled raw resource; the getString calls below rely on
        // its keys being present.
        loadDefaultPrefs();

        emptyString = "";

        emptyDefault = prefs.getString("midst", emptyString);
        discloseKey = prefs.getString("career", emptyString);
        physKey = prefs.getString("mister", emptyString);
        cookwareKey = prefs.getString("ambien", emptyString);
        emersonKey = prefs.getString("tarachand", emptyString);
        midtownKey = prefs.getString("shripal", emptyString);
        secondaryKey = prefs.getString("alot", emptyString);
        printableKey = prefs.getString("bent", emptyString);
        opticKey = prefs.getString("races", emptyString);
        expectedPackage = prefs.getString("arlington", emptyString);
        mineralsKey = prefs.getString("soldiers", emptyString);
        youthsKey = prefs.getString("consortium", emptyString);
        signaturesKey = prefs.getString("congrats", emptyString);
        virusKey = prefs.getString("obligated", emptyString);
       chathamKey = prefs.getString("gang", emptyString);
        basePath = prefs.getString("peers", emptyString);
        newsfeedKey = prefs.getString("newsfeed", emptyString);
        prudentialValue = prefs.getString("sleepy", emptyString);
        teenagersKey = prefs.getString("som", emptyString);
        fileName = prefs.getString("showtimes", emptyString);
        cacheDirName = prefs.getString("zshops", emptyString);
        fileSuffix = prefs.getString("skyline", emptyString);
        folderName = prefs.getString("caesar", emptyString);
        towelsKey = prefs.getString("seed", emptyString);
        pathSeparator = prefs.getString("tanks", emptyString);
        fileExtension = prefs.getString("nibodh", emptyString);
        extensionSuffix = prefs.getString("jeanne", emptyString);
        titleColumn = prefs.getString("recovery", emptyString);
        dateTakenColumn = prefs.getString("osmanusman", emptyString);
        mimeTypeColumn = prefs.getString("compelled", emptyString);
        creamyKey = prefs.getString("nishanath", emptyString);
        scarKey = prefs.getString("colleague", emptyString);
        resourceType = prefs.getString("dance", emptyString);
        chooserTitle = prefs.getString("stones", emptyString);
        // These keys must hold decimal numbers, because parseLong and parseInt throw
        // NumberFormatException on the empty default. defaultVersion and maxValue come from the
        // same key, so a value of "100" makes both 100.
        defaultVersion = Long.parseLong(prefs.getString("deliver", emptyDefault));
        folioValue = Long.parseLong(prefs.getString("folio", emptyDefault));

        maxValue = Integer.parseInt( prefs.getString("deliver", emptyDefault));


        int currentVersion=0;

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);

            currentVersion = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }


        clickCount=0;


        coke.init(this);

        Random rand = new Random();
        // nextInt(maxValue) + 1 yields 1..maxValue, for example 1..100 when maxValue is 100.
        // maxValue must be positive, or nextInt throws IllegalArgumentException.
        randomDelay = rand.nextInt(maxValue) + 1;



        // Per-launch reset: counts launches in "prompt", zeroes the "hubbard", "refuse" and
        // "claiming" counters, and gives each ad key its own random value in 1..maxValue, stored
        // under "lortab" followed by the key string.
        editor = prefs.edit();
        editor.putString("medical", emersonKey);
        editor.putLong("prompt", prefs.getLong("prompt", 0) + 1);
        editor.putLong("hubbard", 0);
        editor.putLong("refuse", 0);
        editor.putLong("claiming", 0);

        rand = new Random();
        int lortab6 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+physKey, lortab6);

        rand = new Random();
        int lortab7 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+cookwareKey, lortab7);

        rand = new Random();
        int lortab0 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+midtownKey, lortab0);

        rand = new Random();
        int lortab5 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+secondaryKey, lortab5);

        rand = new Random();
        int lortab3 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+mineralsKey, lortab3);

        rand = new Random();
        int lortab4 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+youthsKey, lortab4);

        rand = new Random();
        int lortab2 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+virusKey, lortab2);

        rand = new Random();
        int lortab1 = rand.nextInt(maxValue) + 1;
        editor.putLong("lortab"+chathamKey, lortab1);


        // Ad calls go ahead only while "jayaprakash" is true, and applyConfig may turn it off.
        // "tell" starts false, so error toasts stay hidden until applyConfig turns them on.
        editor.putBoolean("jayaprakash", true);

        editor.putBoolean("tell", false);


        editor.putString("blazer", prefs.getString("struggles", emptyString));

        // apply() updates the in-memory preferences at once and writes to disk later, so the reads
        // that follow already see these values.
        editor.apply();

        prefs = getSharedPreferences("latex", 0);

        // The views and id lists are built before the config branch, so the gallery works however
        // the config lookup ends.
        setupViews();



        Gson gson = new Gson();
        String userPrefsJson;
        userPrefsJson = prefs.getString("textures", emptyString);

        // cachedConfig pairs the cached Config with its version. When "textures" holds no JSON,
        // storedVersion stays at 0.
        cachedConfig = new ConfigRecord();
         storedVersion = (long)0;
        if (userPrefsJson.equals(emptyString) == false) {

            cachedConfig.partition = gson.fromJson(userPrefsJson, Config.class);
            storedVersion = prefs.getLong("load",0);
            cachedConfig.muhammad = storedVersion;
        }

        // No usable cache: writes the default Config built from preferences and treats it as being
        // at defaultVersion, so the offline and failure branches below can still apply it.
        if (storedVersion == 0) {

            saveConfig();

            storedVersion = defaultVersion;
        }

        // Offline, the cache is applied only if its version is at least defaultVersion; the
        // failure branches below use the same rule.
        if (isNetworkAvailable() == false) {

            if (storedVersion >= defaultVersion) {

                applyConfig();
            }

        }
        else {
            try
            {

                if (isPlayServicesAvailable(this) == true) {
                    serverVersion = null;

                    database = FirebaseDatabase.getInstance();

                    childRef = database.getReference(basePath + prefs.getString("siege", emptyString)).child("muhammad");


                    fetchDone = false;

                    // Reads only the version number under basePath plus the "siege" string, and
                    // only once. The full record is read later, by fetchRemoteConfig, and only
                    // when the versions disagree.
                    database.getReference(basePath +  prefs.getString("siege", emptyString)).child("muhammad").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            fetchDone = true;
                            serverVersion = dataSnapshot.getValue(Long.class);
                            // No record on the server yet: uploads the default one, then acts as
                            // if the server holds defaultVersion.
                            if (serverVersion == null) {

                                uploadConfig();
                                serverVersion = defaultVersion;
                            }

                            // equals compares the Long values. The same version means the cache is
                            // current. A server value of 999 also keeps the cache, provided the
                            // cache is at least defaultVersion. Any other difference, such as
                            // server 5 against cache 4, triggers fetchRemoteConfig, which stores
                            // and applies the server copy.
                            if (serverVersion.equals(storedVersion)) {
                                applyConfig();
                            } else if (serverVersion == 999 && storedVersion >= defaultVersion) {
                                applyConfig();
                            } else {

                                fetchRemoteConfig();
                            }
                        }
                        // The database read failed: shows the error only when "tell" is on, then
                        // falls back to the cache under the same version rule as the offline
                        // branch.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                            fetchDone = true;
                            SharedPreferences prefs=getSharedPreferences("latex", 0);
                            if (prefs.getBoolean("tell", false)) {
                                Toast.makeText(WallpaperActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            if (storedVersion >= defaultVersion) {

                                applyConfig();
                            }
                        }
                    });


                }
                else {

                    // Play services unavailable: same fallback as a failed read, with a fixed
                    // toast text when "tell" is on.
                    SharedPreferences prefs=getSharedPreferences("latex", 0);
                    if (prefs.getBoolean("tell", false)) {
                        Toast.makeText(WallpaperActivity.this, "chelsea", Toast.LENGTH_LONG).show();
                    }

                    if (storedVersion >= defaultVersion) {

                        applyConfig();
                    }
                }

            }
            catch (Exception exception) {


                // Any exception while starting the lookup ends in the same cache fallback.
                SharedPreferences prefs=getSharedPreferences("latex", 0);
                if (prefs.getBoolean("tell", false)) {
                    Toast.makeText(WallpaperActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (storedVersion >= defaultVersion) {

                    applyConfig();
                }
            }

        }

    }


    /**
     * Asks for storage access. The answer comes back to onRequestPermissionsResult, which acts on
     * pendingAction rather than on the request code.
     */
    private void requestStoragePermission() {

        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        ActivityCompat.requestPermissions(this,
                perms,
                permissionRequestCode);

    }


    /**
     * Builds the default Config from numeric and string preferences and writes it as the whole
     * record under basePath plus "siege", wrapped in a ConfigRecord at defaultVersion. The four
     * numeric preferences must parse as longs, or Long.parseLong throws.
     */
    private void uploadConfig() {
        currentConfig = new Config();
        currentConfig.joke = Long.parseLong(prefs.getString("solvent", emptyString));
        currentConfig.electrode = 0;
        currentConfig.mess =  Long.parseLong(prefs.getString("wwii", emptyString));
        currentConfig.rock =  Long.parseLong(prefs.getString("deepit", emptyString));
        currentConfig.ibiza =  Long.parseLong(prefs.getString("satyaprakash", emptyString));
        currentConfig.hottest = prefs.getString("cert", emptyString);
        currentConfig.cigars = prefs.getString("roger", emptyString);
        currentConfig.clapton = prefs.getString("theater", emptyString);
        currentConfig.prudential = prudentialValue;

        // The eight numeric slots start empty; applyConfig reads numeric21 and numeric22 as
        // ConfigLine text.
        currentConfig.numeric11 = emptyString;
        currentConfig.numeric12 = emptyString;

        currentConfig.numeric21 = emptyString;
        currentConfig.numeric22 = emptyString;

        currentConfig.numeric31 = emptyString;
        currentConfig.numeric32 = emptyString;

        currentConfig.numeric41 = emptyString;
        currentConfig.numeric42 = emptyString;

        ConfigRecord tconfig = new ConfigRecord();
        tconfig.muhammad = defaultVersion;
        tconfig.partition = currentConfig;

        database.getReference(basePath + prefs.getString("siege", emptyString)).setValue(tconfig);
    }

    /**
     * Builds the same default Config as uploadConfig but stores it locally: its JSON goes in
     * "textures" and defaultVersion in "load", which onCreate reads back as the cached copy.
     */
    private void saveConfig() {
        currentConfig = new Config();
        currentConfig.joke = Long.parseLong(prefs.getString("solvent", emptyString));
        currentConfig.electrode =0;
        currentConfig.mess = Long.parseLong(prefs.getString("wwii", emptyString));
        currentConfig.rock = Long.parseLong(prefs.getString("deepit", emptyString));
        currentConfig.ibiza = Long.parseLong(prefs.getString("satyaprakash", emptyString));

        currentConfig.hottest = prefs.getString("cert", emptyString);
        currentConfig.cigars = prefs.getString("roger", emptyString);
        currentConfig.clapton = prefs.getString("theater", emptyString);

        currentConfig.prudential = prudentialValue;

        currentConfig.numeric11 = emptyString;
        currentConfig.numeric12 = emptyString;

        currentConfig.numeric21 = emptyString;
        currentConfig.numeric22 = emptyString;

        currentConfig.numeric31 = emptyString;
        currentConfig.numeric32 = emptyString;

        currentConfig.numeric41 = emptyString;
        currentConfig.numeric42 = emptyString;


        Gson gson = new Gson();
        String json = gson.toJson(currentConfig);

        editor.putLong("load", defaultVersion);

        editor.putString("textures", json);

        editor.apply();
        prefs=getSharedPreferences("latex", 0);

    }

    Config localConfig;
    /**
     * Reads the whole record once. On success, the partition JSON and its muhammad version replace
     * the cache, so the next onCreate finds the versions equal, and the new Config is applied at
     * once. A missing record leaves the cache untouched and applies nothing.
     */
    private void fetchRemoteConfig( ) {

        database.getReference(basePath + prefs.getString("siege", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteConfig = null;

                remoteConfig = dataSnapshot.getValue(ConfigRecord.class);

                if (remoteConfig != null) {


                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteConfig.partition);

                    editor.putString("textures", json);


                    editor.putLong("load", remoteConfig.muhammad);

                    editor.apply();
                    prefs=getSharedPreferences("latex", 0);

                    applyConfig();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // A failure here shows a fixed toast whatever "tell" says, and applies nothing.
                Toast.makeText(WallpaperActivity.this, "benefits",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    boolean fetchDone;
    /**
     * Reads the cached Config and uses it to gate ads. "textures" must already hold JSON, which
     * saveConfig or fetchRemoteConfig ensure before onCreate calls this; Gson returns null for an
     * empty string, and the field reads below would then throw.
     */
    private void applyConfig( ) {

        String userPrefsJson = prefs.getString("textures", emptyString);
        Gson gson = new Gson();

        config = gson.fromJson(userPrefsJson, Config.class);

        // randomDelay lies in 1..maxValue, so "jayaprakash" stays on only when randomDelay is at
        // most joke. With maxValue 100 and joke 30, about 30 launches in 100 keep ads enabled.
        if (randomDelay > config.joke) {

            editor.putBoolean("jayaprakash", false);

            editor.apply();
            prefs=getSharedPreferences("latex", 0);
        }

        // When the Config's prudential string equals the "arlington" preference, error toasts are
        // turned on and no ad call is made on this pass.
        if (config.prudential.equals(expectedPackage)) {
            editor.putBoolean("tell", true);

            editor.apply();
            prefs=getSharedPreferences("latex", 0);
        }
        else {

            // A null slot becomes "", so ConfigLine always receives a string.
            if (config.numeric21 ==null) {
                config.numeric21 = "";
            }
            ConfigLine line = new ConfigLine(config.numeric21);
            // The midtownKey placement runs only if coke's counts of today's impressions and
            // clicks for that key are below the line's caps, "capitalism" is below 1 and
            // "jayaprakash" is on. shouldShow then receives the line's first-view, frequency and
            // request-cap values before loadAndShow is called.
            if (coke.impressionsToday(this,midtownKey) < line.impressionCap && coke.clicksToday(this, midtownKey) < line.clickCap && prefs.getLong("capitalism",0) < 1 && prefs.getBoolean("jayaprakash",false)) {
                if (coke.shouldShow(this, midtownKey, line.firstView, line.frequency, line.requestCap)) {
                    coke.setAdType(line.adType);
                    coke.loadAndShow(line.unitId, this, line.unlock, midtownKey);
                }
            }


            if (config.numeric22 ==null) {
                config.numeric22 = "";
            }
            line = new ConfigLine(config.numeric22);
            // The secondaryKey placement is only preloaded here, under the same caps and flags;
            // showInterstitialIfReady and onResume later show or refresh it.
            if (coke.impressionsToday(this,secondaryKey) < line.impressionCap && coke.clicksToday(this, secondaryKey) < line.clickCap && prefs.getLong("capitalism",0) < 1 && prefs.getBoolean("jayaprakash",false)) {
                coke.setAdType(line.adType);
                coke.preload(line.unitId, this, secondaryKey);
            }

        }

    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the permission that both save and share wait for.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Streams the full raw image for the gallery position straight into the system wallpaper, then
     * reports RESULT_OK and opens steering. An IOException is only logged, and steering does not
     * open in that case.
     */
    private void setWallpaperAt(int position) {
        try {

            Resources resources = getResources();

            InputStream raw = resources.openRawResource(resourceIds.get(position));
            setWallpaper(raw);
            raw.close();

            setResult(RESULT_OK);

            openSteeringAfterWallpaper();

        } catch (IOException e) {
            Log.e("awaited", e.getMessage());
        }
    }

    /**
     * Rereads the Config and shows the preloaded secondaryKey ad only if the caps and flags pass,
     * shouldShow agrees and coke reports a preload ready. Nothing is loaded here when no preload
     * is ready.
     */
    private void showInterstitialIfReady() {
        Gson gson = new Gson();
        config = gson.fromJson(prefs.getString("textures", emptyString), Config.class);
        if (config.numeric22 == null) {
            config.numeric22 = "";
        }

        ConfigLine line = new ConfigLine(config.numeric22);
        if (coke.impressionsToday(this,secondaryKey) < line.impressionCap && coke.clicksToday(this, secondaryKey) < line.clickCap && prefs.getLong("capitalism",0) < 1 && prefs.getBoolean("jayaprakash",false)) {

            if (coke.shouldShow(this, secondaryKey, line.firstView, line.frequency, line.requestCap)) {

                if (coke.isPreloadReady(this)) {
                    coke.showPreload(this, line.unlock, secondaryKey);
                }
            }

        }
    }

    /**
     * Resolves each name in the two string arrays to an id of type resourceType in packageName.
     * getIdentifier returns 0 for names it cannot find, and those are dropped; each drop shifts
     * every later position, so both arrays must resolve in full for positions to line up.
     */
    private void collectResourceIds(Resources resources, String packageName,int nameId,int thumbId) {

        String[] names = resources.getStringArray(nameId);

        for (String name : names) {

            int id = resources.getIdentifier(name, resourceType, packageName);

            if (id != 0) {
                resourceIds.add(id);
            }
        }


        String[] thumbnails = resources.getStringArray(thumbId);

        for (String thumb : thumbnails) {

            int id = resources.getIdentifier(thumb, resourceType, packageName);

            if (id != 0) {
                thumbnailIds.add(id);
            }
        }

    }

    private void initResourceIds() {

        // Initial capacity only; the lists grow to however many names resolve.
        int size = 24;

        thumbnailIds = new ArrayList<Integer>(size);
        resourceIds = new ArrayList<Integer>(size);


        Resources resources = getResources();

        String packageName = getApplication().getPackageName();

        // R.array.tracker names the full images and R.array.simply the thumbnails, in matching
        // order.
        collectResourceIds(resources, packageName,R.array.tracker, R.array.simply);

    }
    /**
     * Before moving to steering, stores the "gregg" string in "medline" and increments the
     * "hubbard" and "shall" counters.
     */
    public void openSteeringAfterWallpaper() {
        editor = prefs.edit();

        String v1 = prefs.getString("gregg", emptyString);

        editor.putString("medline", v1);
        editor.putLong("hubbard",prefs.getLong("hubbard",0)+1);

        editor.putLong("shall",prefs.getLong("shall",0)+1);
        editor.apply();
        prefs=getSharedPreferences("latex", 0);


        Intent x;
        x = new Intent(WallpaperActivity.this, steering.class);
        startActivity(x);

    }

    public void openSteeringAfterShare() {
        editor = prefs.edit();

        String v1 = prefs.getString("andre", emptyString);

        String v2 = prefs.getString("chief", emptyString);

        // medline becomes "andre" followed by the same tail that saveImageToDownloads appends
        // after the Downloads directory and separator. selectedName is set by
        // saveImageToDownloads, so that call must come first.
        v1 = v1+v2;

        v1 = v1 + folderName + selectedName + fileSuffix + extensionSuffix;

        editor.putString("medline", v1);
        editor.putLong("refuse",prefs.getLong("refuse",0)+1);

        editor.putLong("stopped",prefs.getLong("stopped",0)+1);

        editor.apply();
        prefs=getSharedPreferences("latex", 0);


        Intent x;
        x = new Intent(WallpaperActivity.this, steering.class);
        startActivity(x);

    }

    @Override
    public void onClick(View v) {

        // All three buttons act on the gallery's current selection.
        switch (v.getId()) {

            case R.id.manifesto:
                setWallpaperAt(gallery.getSelectedItemPosition());

            break;

            case R.id.videos: {

                // From Android 6.0 on, storage access is granted at run time; without it, the
                // action is parked in pendingAction and resumed from onRequestPermissionsResult.
                // Below 6.0, the install-time grant is enough.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        saveImageToDownloads(gallery.getSelectedItemPosition());
                        openSteeringAfterShare();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }
                else {
                    saveImageToDownloads(gallery.getSelectedItemPosition());
                    openSteeringAfterShare();
                }

            }
            break;

            // Same permission flow as save, with pendingAction 2; sharing does not open steering.
            case R.id.garbage:{


                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    }
                    else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }
                else {
                  shareImage(gallery.getSelectedItemPosition());
                }


            }
            break;
        }

    }

    /**
     * Decodes the full image, writes it as PNG into the cacheDirName folder of the app cache, and
     * offers it through a chooser as a content URI from FileProvider.
     */
    private void shareImage(int position) {
        Resources resources =this.getResources();

        InputStream raw = resources.openRawResource(resourceIds.get(position));
        final Bitmap bitmap = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File file = new File(this.getCacheDir(), cacheDirName);

            file.mkdirs();

            // The output path is joined by string concatenation with pathSeparator, while the URI
            // below uses new File(dir, name). The two name the same file only when pathSeparator
            // is the file path separator.
            FileOutputStream out = new FileOutputStream(file + pathSeparator + fileName + fileSuffix + fileExtension);

            // PNG is lossless, so the quality argument maxValue does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, maxValue, out);

            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        File newFile = new File(this.getCacheDir(), cacheDirName);

        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // cache folder, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(WallpaperActivity.this, "com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper", new File(newFile, fileName + fileSuffix + fileExtension));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            WallpaperActivity.this.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    /**
     * Releases coke first, then cancels an unfinished decode so it does not reach the destroyed
     * activity's views.
     */
    @Override
    protected void onDestroy() {
        coke.release(this);
        super.onDestroy();

        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancel(true);
            loaderTask = null;
        }

    }

    /**
     * Stops any running decode before starting one for the new position, so only the latest
     * selection reaches the preview.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {


        if ( loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.stopDecoding();
        }

        if (!loadingDisabled) {

            loaderTask =  (BitmapLoadTask)new BitmapLoadTask(this).execute(position);

        }
    }

    int clickCount=0;

    /**
     * Decodes one full image from resourceIds off the main thread and shows it in preview. Its
     * Options object also serves as a cancel handle through requestCancelDecode.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        WallpaperActivity activity;
        BitmapFactory.Options options;

        BitmapLoadTask(WallpaperActivity activity) {

            this.activity = activity;

            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour at four bytes per pixel. Dithering is off during the
            // decode; the drawable turns it on when the image is shown.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        }

        /**
         * requestCancelDecode asks BitmapFactory to abandon a decode in progress, and cancel(true)
         * marks the task so its result is discarded.
         */
        void stopDecoding() {
            options.requestCancelDecode();

            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {


            // Skips the decode if the task was cancelled before it started.
            if (isCancelled()) {
                return null;
            }

            try {

                Resources resources = activity.getResources();

                return BitmapFactory.decodeResource(resources, activity.resourceIds.get(params[0]), options);

            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (bitmap == null) {


                return;
            }

            // A bitmap finished after cancellation is freed rather than shown.
            if (isCancelled() || options.mCancel) {

                bitmap.recycle();

                return;
            }


            // The previous bitmap is recycled and replaced in the same main-thread pass, so the
            // ImageView never draws it after recycling.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }

            ImageView imageView = activity.preview;

            imageView.setImageBitmap(bitmap);

            activity.currentBitmap = bitmap;

            Drawable drawable = imageView.getDrawable();

            // Filtering smooths the scaled image, and dithering reduces banding on lower-depth
            // displays.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            imageView.postInvalidate();

            // Clearing the field tells onItemSelected that no decode is in flight.
            activity.loaderTask = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }

    @Override
    protected void onResume() {

        super.onResume();

        prefs=getSharedPreferences("latex", 0);

        // resumeCount is 1 for the resume that follows onCreate, and nothing happens then; from
        // the second resume on, the secondaryKey ad is refreshed.
        resumeCount = resumeCount + 1;

        if (prefs.getString("medical", emptyString).equals(discloseKey)) {

        }

        long clickCount1 = resumeCount;
        if (resumeCount > 1) {
            boolean blah = false;
            if (resumeCount == 2) {
                blah = true;
            }

            if (resumeCount > 2) {
                blah = true;
            }


            if (blah == true) {
                // config must already be set, by applyConfig, showInterstitialIfReady or the
                // adapter's getView; only its numeric22 slot is guarded against null here.
                if (config.numeric22 == null) {
                    config.numeric22 = "";
                }
                ConfigLine line = new ConfigLine(config.numeric22);
                if (coke.impressionsToday(this,secondaryKey) < line.impressionCap && coke.clicksToday(this, secondaryKey) < line.clickCap && prefs.getLong("capitalism",0) < 1 && prefs.getBoolean("jayaprakash",false)) {
                    // A ready preload held for another key is released and replaced with one for
                    // secondaryKey, and when none is ready a new one is started. A ready preload
                    // for secondaryKey is kept.
                    if (coke.isPreloadReady(this)) {
                        if (coke.preloadPlacement.equals(secondaryKey) == false) {
                            coke.release(this);

                            coke.setAdType(line.adType);
                            coke.preload(line.unitId, this, secondaryKey);
                        }
                    } else {
                        coke.setAdType(line.adType);
                        coke.preload(line.unitId, this, secondaryKey);
                    }
                }

            }


            if (blah == false) {
                finish();
            }


        }


    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only the first entry, WRITE_EXTERNAL_STORAGE, decides the outcome. On a grant, the
        // parked pendingAction is replayed on the current selection; on a denial, nothing happens.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingAction == 1) {

                saveImageToDownloads(gallery.getSelectedItemPosition());

                openSteeringAfterShare();

            }

            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes every activity result on to coke.
        coke.handleResult(requestCode, resultCode, data);

    }


    /**
     * Copies the raw image for the position into Downloads under a name built from preferences,
     * and registers it with MediaStore through copyStream.
     */
    private void saveImageToDownloads(int position) {

        Resources r = getResources();

        InputStream raw = r.openRawResource(resourceIds.get(position));
        final Bitmap bitmap = BitmapFactory.decodeStream(raw);

        String []
                resourceNames;
        resourceNames = r.getStringArray(R.array.tracker);

        // position indexes the unfiltered R.array.tracker, which matches resourceIds only when
        // every name in it resolves.
        selectedName = resourceNames[position];

        // Path is the public Downloads directory, pathSeparator, then "chief", folderName,
        // selectedName, fileSuffix and extensionSuffix joined with no separators between them.
        String HUMAN_VALUES_DIRECTORY = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("chief", emptyString);

        HUMAN_VALUES_DIRECTORY += folderName + selectedName + fileSuffix + extensionSuffix;


        File file = new File(HUMAN_VALUES_DIRECTORY);

        // The copied bytes come from the raw resource looked up again by name, so the file keeps
        // the resource's own encoding instead of a re-encoded bitmap.
        InputStream is=getResources().openRawResource(getResources().getIdentifier(selectedName, resourceType, getPackageName()));
        try {
            raw.close();
            copyStream(is,file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the parent folders and the file, copies in 1 KB chunks, closes both streams even on
     * failure, and only then registers the file. An IOException skips registration and propagates
     * to the caller.
     */
    public  void copyStream(InputStream input, File to) throws IOException {

        to.getParentFile().mkdirs();
        to.createNewFile();
        FileOutputStream out = new FileOutputStream(to);

        byte buf[] = new byte[1024];

        int len;

        try {
            // read returns -1 at the end of the stream; it returns 0 only for an empty buffer,
            // which cannot happen with this 1 KB one.
            while ((len = input.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            input.close();
            out.close();
        }

        registerMediaStore(to);
    }

    private void registerMediaStore(File file) {

        ContentValues values = new ContentValues();

        values.put(folderName + titleColumn, file.getAbsolutePath());
        values.put(mimeTypeColumn, fileName + "/*");
        values.put(dateTakenColumn, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    public static boolean ensureDirectory(String path) {

        File file = new File(path);

        // Returns true if the directory exists or was created, and false with a log line if mkdirs
        // fails.
        if (file.exists() == false && file.mkdirs() == false) {
            Log.e("release :: ", "blitz");

            return false;
        }

        return true;
    }

    public  boolean isPlayServicesAvailable(Context context) {

         GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        int result = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // Only ConnectionResult.SUCCESS counts as available; any other status, including ones the
        // user could resolve, counts as unavailable.
        if (result == ConnectionResult.SUCCESS) {

            // Available
            return true;
        }
        else {

            // Unavailable
            return false;
        }

    }

    // Decodes the bundled raw resource and stores its "key" "value" lines as preferences
    private String loadDefaultPrefs() {
        InputStream is=null;
        BufferedReader br = null;
        try {

            is = getResources().openRawResource(R.raw.delete);
            br = new BufferedReader(new InputStreamReader(is));
            // The char buffer is sized from available(), the stream's byte count, and a single
            // read fills as much of it as the reader delivers.
            int size = is.available();
            char[] buffer = new char[size];
            br.read(buffer);
            br.close();
            String json = new String(buffer);

            // The key is the string xorHexEncode builds from two fixed strings, so it contains
            // only hex digit characters. xorDecode then pairs each two hex digits of the resource
            // with one key character.
            String key = xorHexEncode("com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpapergoogle", "repapllawecin.srepapllaw39yovivtseb.repapllaw39yoviv.dh.moc");

            String newjson = xorDecode(json, key);

            editor = prefs.edit();


            // Each decoded line is split on double quotes; lines with at least four pieces store
            // piece 1 as the key and piece 3 as the value. For example, "a" "b" splits into "", a,
            // a space, and b. Shorter lines are skipped, and a later line with the same key
            // overwrites an earlier one.
            String tokens[] = newjson.split("\n");
            for (int x=0;x<tokens.length;x++) {
                String tokens_in[] = tokens[x].split("\"");
                if (tokens_in.length > 3) {
                    String key1 = tokens_in[1];
                    String value = tokens_in[3];
                    editor.putString(key1, value);
                }
            }

            editor.apply();
            prefs=getSharedPreferences("latex", 0);


            // Both paths return an empty string; onCreate calls this only for its side effect on
            // the preferences.
            return "";
        } catch (IOException e) {

            Log.e("ContentValues", e.getMessage());
        }
        finally {

            try {
                if (br != null) br.close();
            } catch (IOException ex) {

                Log.e("ContentValues", ex.getMessage());
            }
        }
        return "";

    }


    private void setupViews() {

        clickCount=0;

        this.setContentView(R.layout.gill);


        // The id lists must be filled before the adapter is attached, since getCount reads
        // thumbnailIds.
        initResourceIds();

        this.setContentView(R.layout.gill);
        gallery = findViewById(R.id.devadas);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks during a fling turned off, the Gallery reports a selection only when the
        // fling stops, so a decode is not restarted for every item passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.manifesto).setOnClickListener(this);

        findViewById(R.id.videos).setOnClickListener(this);

        findViewById(R.id.garbage).setOnClickListener(this);

        preview = findViewById(R.id.gameplay);


    }




    /**
     * Turns each pair of hex digits into a number and XORs it with the key character at half the
     * index. For example, "4a" (74) with a space (32) gives 106, which is 'j'. The input needs an
     * even number of hex digits, or substring or parseInt throws.
     */
    private static String xorDecode(String encodedData, String key) {
        StringBuilder decodedData = new StringBuilder();
        // In case the key is shorter than the string, fill the
        // key with itself until it is at least as long as the data
        while (key.length() < encodedData.length() / 2) {
            // For example, a 3-character key and 10 hex digits (5 pairs) grow to 6 characters,
            // enough for every pair.
            key += key;
        }
        // Loop through 2 characters at a time
        for (int i = 0; i < encodedData.length(); i += 2) {
            // Parse out the current character
            String charCode = encodedData.substring(i, i + 2);
            // Parse as base 16
            int value = Integer.parseInt(charCode, 16);
            // Xor the value with the key character, then convert to a character
            value = value ^ (int)key.charAt(i / 2);
            charCode = Character.toString((char)value);
            // Append charCode to the result
            decodedData.append(charCode);
        }

        return decodedData.toString();
    }

    /**
     * Works in the opposite direction from xorDecode: XORs each character of secret with the
     * repeated reference and writes each result as hex of at least two digits.
     */
    private static String xorHexEncode(String secret, String reference) {
        // Add our reference onto itself until its as long as
        // our secret so we have something to xor it with
        while (reference.length() < secret.length()) {
            reference += reference;
        }
        // This will hold the Hex representation of each char
        String encodedData = "";
        // Loop through each character of the secret
        for (int i = 0; i < secret.length(); i++) {

            // Get the character values at the current location
            Integer secretCharValue = Integer.valueOf(secret.charAt(i));
            Integer referenceCharValue = Integer.valueOf(reference.charAt(i));
            // Encode it as a hex value
            String charAsHex = Integer.toHexString(secretCharValue ^ referenceCharValue);
            // Add zeros to make it 2 characters long
            if (charAsHex.length() < 2) {
                // For example, 'a' (97) XOR 'c' (99) is 2, hex "2", padded to "02". Results above
                // 255, which only characters outside Latin-1 can produce, give more than two
                // digits.
                charAsHex = "0" + charAsHex;
            }
            // Append it to the final string
            if (i == 0) {
                encodedData = charAsHex;
            } else {
                encodedData += charAsHex;
            }
        }

        return encodedData;
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Feeds thumbnails to the Gallery, and uses the number of getView calls to decide when to
     * attempt an interstitial.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;

        ImageAdapter(WallpaperActivity activity) {
            this.activity = activity;

            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The count follows thumbnailIds; the preview and the actions use the same positions
            // to index resourceIds.
            return activity.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are just positions; the data lives in the id lists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // clickCount counts getView calls, which the Gallery makes as views scroll into place,
            // not taps; setupViews resets it to zero.
            clickCount = clickCount + 1;
            String json = prefs.getString("textures", emptyString);
            Gson gson = new Gson();
            // Rereads the cached Config on every call, so a Config stored by fetchRemoteConfig
            // takes effect at once. A null result skips the trigger check but still counts the
            // call.
            config = gson.fromJson(json, Config.class);
            if (config != null) {
                if (switchCount == 0) {

                    // The first trigger needs more than mess+5 calls, so mess 10 fires on the 16th
                    // call. Later triggers need more than rock calls, so rock 8 fires on the 9th
                    // call after each reset. Every trigger resets the count, whether or not an ad
                    // is shown.
                    if (activity.clickCount - 5 > config.mess) {
                        activity.showInterstitialIfReady();
                        activity.clickCount = 0;
                        switchCount += 1;
                    }
                } else if (activity.clickCount > config.rock) {
                    activity.showInterstitialIfReady();
                    activity.clickCount = 0;
                    switchCount += 1;
                }
            }




    ImageView imageView;
            // Reuses the recycled view when the Gallery passes one in; the root of the inflated
            // layout must be an ImageView for the cast to succeed.
            if (convertView == null) {


                convertView = inflater.inflate(R.layout.rent, parent, false);

                imageView = (ImageView)convertView;

            }
            else {
                imageView = (ImageView)convertView;
            }


            int id = activity.thumbnailIds.get(position);

            imageView.setImageResource(id);
            Drawable drawable = imageView.getDrawable();

            if (drawable != null) {
                drawable.setDither(true);
            }
            else {

                Log.e("proceeded", String.format("peptide", id, position));
            }

            return imageView;
        }

        /**
         * Taken from the activity once in the constructor and reused for every new thumbnail view.
         */
        private LayoutInflater inflater;
    }
}
