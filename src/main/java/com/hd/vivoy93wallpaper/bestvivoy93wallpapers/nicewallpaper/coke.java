/*
 * Runs interstitial ads for one chosen network in two flows that share static state. init reads
 * the three network ids and the request code once, and setAdType names the network that every
 * later call compares against those ids, in the order AdMob, Facebook, Unity. In the first flow,
 * loadAndShow loads an ad and its load callback hands it to countAndShow. countAndShow counts an
 * impression and then shows the ad at once, or starts the heap countdown first, whose RESULT_OK
 * must come back through handleResult to reach show. In the second flow, preload, isPreloadReady
 * and showPreload do the same work in separate steps on a second set of ad objects. The showOnLoad
 * flag tells show which set to use, and the latest call's activity and placement overwrite earlier
 * ones.
 */
package com.hd.vivoy93wallpaper.bestvivoy93wallpapers.nicewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Loads, shows and counts interstitials of the configured network (AdMob, Facebook or Unity).
 * Impressions and clicks are counted per day and placement in the "latex" preferences.
 */

public class coke
{
    /**
     * The "latex" preference store. Nearly every method reassigns it from its activity argument,
     * and listener callbacks use whatever it holds when they fire.
     */
    private static SharedPreferences prefs;
    /**
     * Network ids read from preferences by init. Every branching method compares adType with these
     * in the order AdMob, Facebook, Unity, so the first equal one wins.
     */
    private static String facebookType;
    private static String adMobType;
    /**
     * Network name set by setAdType. While it is null, loadAndShow, preload, isPreloadReady and
     * show hit a NullPointerException that their catch blocks print, log or toast, and release
     * does nothing.
     */
    private static String adType;
    private static String unityType;
    /**
     * Game and placement ids split from a "gameId#placementId" unit id by loadAndShow.
     * isPreloadReady clears them.
     */
    public static String unityGameId="";
    /**
     * The matching pair for the preload flow, set by preload.
     */
    public static String unityPreloadGameId="";
    public static String unityPreloadPlacement="";
    public static String unityPlacement="";
    /**
     * Ad objects of the show-on-load flow and of the preload flow. Each load call replaces the
     * matching object, and show picks between the two sets by showOnLoad.
     */
    private static com.google.android.gms.ads.InterstitialAd admobShowAd;
    private static com.facebook.ads.InterstitialAd facebookShowAd;
    public static com.google.android.gms.ads.InterstitialAd admobPreloadAd;
    private static com.facebook.ads.InterstitialAd facebookPreloadAd;
    private static AdRequest adRequest;
    /**
     * Request code for the heap countdown activity, parsed in init. handleResult shows an ad only
     * for this code.
     */
    private static int requestCode;
    /**
     * Number of loadAndShow and preload calls since the first init. While it is zero,
     * isPreloadReady answers false.
     */
    private static int loadCount;
    /**
     * True makes show use the loadAndShow objects and false makes it use the preload objects.
     * countAndShow and showPreload set it.
     */
    private  static boolean showOnLoad;
    /**
     * Context of the latest loadAndShow or preload call. countAndShow builds the countdown intent
     * from it, and it is used for toasts in the load callbacks.
     */
    private static Context currentContext;
    public static String lastPlacement;
    public static String showPlacement;
    public static String preloadPlacement;
    public static String shownPlacement;
    /**
     * Activity of the latest load call. countAndShow starts the countdown from it rather than from
     * its own argument, and its class name is the reference for the preload class checks.
     */
    private static Activity currentActivity;
    /**
     * Activity that last called showPreload, which starts the countdown in that case.
     */
    private static Activity requestingActivity;
    /**
     * Application context set only by showPreload. Toasts in showPreload, isPreloadReady and show
     * use it, and it stays null until showPreload runs.
     */
    private static Context appContext;
    /**
     * Strings read in init. emptyValue is the fallback for most preference reads and replaces
     * dateSeparator when day keys are built, and errorSuffix is appended to reported load errors.
     */
    private static String midstValue;
    private static String emptyValue;
    private static String dateSeparator;
    private static String errorSuffix;
    /**
     * Lowercases the name so it matches ConfigLine's lowercased adType. The ids from init are
     * compared exactly as stored, so only lowercase ids can ever match.
     */
    public static void setAdType(String network)
    {
        adType=network.toLowerCase();
    }
    /**
     * Runs its body once. getString returns its default rather than null when "paris" is absent,
     * so facebookType is non-null after the first call and later calls change nothing. It must run
     * before any counting method, because dateSeparator and emptyValue are set only here, and a
     * null in the day-key replace throws a NullPointerException.
     */
    public static void init(Activity context)
    {
        if (facebookType==null)
        {
            prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
            loadCount=0;
            emptyValue ="";
            errorSuffix =prefs.getString("som",emptyValue);
            midstValue =prefs.getString("midst","");
            facebookType =prefs.getString("paris","");
            adMobType =prefs.getString("bypass","");
            unityType=prefs.getString("tired","");
            // Falls back to the "midst" value when "breeding" is absent. If neither holds an
            // integer, parseInt throws NumberFormatException out of init, which has no catch.
            requestCode= Integer.parseInt(prefs.getString("breeding",midstValue));
            dateSeparator="-";
        }

    }
    /**
     * Builds the key as "charitable" + the date as yyyymmdd + placement. java.sql.Date.toString
     * gives yyyy-mm-dd in the default time zone, and its dashes are removed. Counts from earlier
     * days sit under other keys, so each new day starts at 0.
     */
    public static long impressionsToday(Activity context,String placement)
    {
        Long ret;
        String key = "charitable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+placement;
        prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
        ret = prefs.getLong(key,0);
        return ret;
    }
    /**
     * Same as impressionsToday, but returns today's click count, which is stored under the "portable"
     * prefix.
     */
    public static long clicksToday(Activity context,String placement)
    {
        String key = "portable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+placement;
        prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
        return  prefs.getLong(key,0);
    }
    /**
     * Counts one more view for the position and decides whether this view gets an ad. After the
     * first feedNum views, every frequency-th view qualifies while the "lortab" count for the
     * position is below requests. Example: feedNum 2 and frequency 3 give true on views 3, 6, 9
     * and so on, because (3-2-1)%3 and (6-2-1)%3 are both 0.
     */
    public static  Boolean shouldShow(Activity context,String position, Long feedNum, Long frequency, Long requests)
    {
        prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        String key="sudhakar"+position;
        Long viewNum=prefs.getLong(key,0);
        // The view is counted on every call, true or false, and the key has no date, so the count
        // keeps growing across days.
        viewNum+=1;
        editor.putLong(key,viewNum);
        editor.apply();
        prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
        // This method only reads the "lortab" count and never raises it, so the requests cap
        // compares against whatever value is stored for the position.
        Long currentKey=prefs.getLong("lortab"+position,0);
        Long  moduloResult=viewNum-feedNum-1;
        // A frequency of zero throws ArithmeticException, and a null argument throws
        // NullPointerException on unboxing. Neither is caught here.
        if ((viewNum>feedNum && moduloResult%frequency==0 && currentKey<requests))
        {
            return true;
        }
        else
        return false;
    }
    /**
     * Loads an interstitial for the configured network and shows it as soon as it loads, through
     * countAndShow. Nothing happens if adType matches none of the three ids. Every exception,
     * including one from a null adType, is printed, and toasted when "tell" is true.
     */
    public static void loadAndShow(final String unitId, final Activity context, final Long unlockDuration, String placement)
    {
        prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);

        try {
            currentActivity =context;
            currentContext=context;
            // Click callbacks read showPlacement when they fire. A click is therefore credited to the
            // placement of the latest loadAndShow call, which need not be the one whose ad was
            // clicked.
            showPlacement=placement;
            lastPlacement=placement;
            loadCount+=1;
            if (adType.equals(adMobType))
            {
                // Each call replaces admobShowAd, so the null check in onAdLoaded tests the newest
                // object, not necessarily the one this listener belongs to.
                admobShowAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobShowAd.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                admobShowAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded()
                    {
                        // Goes through countAndShow so the impression is counted and the optional
                        // countdown runs before the ad shows. countAndShow receives currentActivity as
                        // it is at load time, which is the activity of the latest load call.
                        if (admobShowAd!=null)
                            countAndShow(currentActivity, unlockDuration,placement);
                    }
                    @Override
                    public void onAdFailedToLoad(int loadAdError)
                    {
                        // Code to be executed when an ad request fails.
                        System.out.println(loadAdError + errorSuffix);
                        // A true "tell" preference turns on these error toasts, and Unity test
                        // mode further down.
                        if (prefs.getBoolean("tell", false))
                            Toast.makeText(currentContext,loadAdError+errorSuffix,Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onAdOpened()
                    {
                    }
                    @Override
                    public void onAdClosed()
                    {
                        // Code to be executed when the ad is closed
                    }
                    @Override
                    public void onAdLeftApplication()
                    {
                        // Count a click for this placement and for the "postnuke" key
                        SharedPreferences.Editor editor=coke.prefs.edit();
                        String key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+showPlacement;
                        Long clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+coke.prefs.getString("postnuke",emptyValue);
                        clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        editor.apply();
                        // apply has already updated the in-memory values, so counts read through
                        // the reassigned prefs include this click.
                        coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                    }
                });
                // loadAd only starts the request. On success the ad shows later from onAdLoaded;
                // on failure only the error report follows.
                admobShowAd.loadAd(adRequest);
            }
            else if (adType.equals(facebookType))
            {
                // The Facebook unit id goes to the constructor, and loadAd below starts the
                // request without a separate request object.
                facebookShowAd=new com.facebook.ads.InterstitialAd(context,unitId);
                com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("tell", false))
                            Toast.makeText(currentContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Goes through countAndShow, as the AdMob path does, so the impression is
                        // counted and the optional countdown runs before the ad shows.
                        if (facebookShowAd != null)
                        countAndShow(currentActivity, unlockDuration, placement);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor=coke.prefs.edit();
                        String key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+showPlacement;
                        Long clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+coke.prefs.getString("postnuke",emptyValue);
                        clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        editor.apply();
                        coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                    }

                };
                facebookShowAd.setAdListener(interstitialAdListener);
                facebookShowAd.loadAd();

             }
            else
                if (adType.equals(unityType))
                    {
                        // Unit id is "gameId#placementId"
                        String[] accessors=unitId.split("#");
                        unityPlacement = "";
                        unityGameId = "";
                        // Any other number of '#'-separated parts, such as a unit id with no '#',
                        // loads nothing and toasts the "gaurinath" preference text when "tell" is
                        // set.
                        if (accessors.length==2)
                            {
                                unityGameId = accessors[0];unityPlacement = accessors[1];
                                // An already ready placement is counted and shown at once.
                                // Otherwise Unity is initialised with a listener that shows the ad
                                // once it reports this placement ready.
                                if (!UnityAds.isReady(unityPlacement)) {
                                    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {

                                        @Override
                                        public void onUnityAdsReady(String s) {
                                            // This callback fires for every placement that becomes
                                            // ready, but only the one held in unityPlacement is shown,
                                            // through countAndShow as on the other networks.
                                            if (s.equals(unityPlacement)) {
                                                countAndShow(currentActivity, unlockDuration, placement);

                                            }
                                        }

                                        @Override
                                        public void onUnityAdsStart(String s) {
                                        }

                                        @Override
                                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                            // A completed view and an error both raise the
                                            // "portable" click keys that clicksToday reads, while
                                            // a skip raises nothing.
                                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                                SharedPreferences.Editor editor = coke.prefs.edit();
                                                String key = "portable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + showPlacement;
                                                Long clicks = coke.prefs.getLong(key, 0);
                                                editor.putLong(key, clicks + 1);
                                                key = "portable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + coke.prefs.getString("postnuke", emptyValue);
                                                clicks = coke.prefs.getLong(key, 0);
                                                editor.putLong(key, clicks + 1);
                                                editor.apply();
                                                coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                                            } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                                SharedPreferences.Editor editor = coke.prefs.edit();
                                                String key = "portable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + showPlacement;
                                                Long clicks = coke.prefs.getLong(key, 0);
                                                editor.putLong(key, clicks + 1);
                                                key = "portable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + coke.prefs.getString("postnuke", emptyValue);
                                                clicks = coke.prefs.getLong(key, 0);
                                                editor.putLong(key, clicks + 1);
                                                editor.apply();
                                                coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                                            }
                                        }

                                        @Override
                                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                            System.out.println(s);
                                            if (prefs.getBoolean("tell", false))
                                                Toast.makeText(currentContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    };
                                    // Test mode follows the "tell" preference, the same switch as
                                    // the error toasts.
                                    Boolean enableTestMode = prefs.getBoolean("tell", false);
                                    // initialize runs on every call that finds the placement not
                                    // ready, with a new listener each time.
                                    UnityAds.initialize(currentActivity, unityGameId, unityAdsListener, enableTestMode);

                                }
                                else
                                    countAndShow(currentActivity, unlockDuration, placement);
                            }
                        else {
                                if (prefs.getBoolean("tell", false))
                                    Toast.makeText(currentContext, prefs.getString("gaurinath", emptyValue), Toast.LENGTH_LONG).show();

                            }
            }


        }
        catch (Exception e)
        {
            // An error has occurred.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("tell", false))
                Toast.makeText(currentContext,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Preloads an interstitial without showing it. isPreloadReady reports when it is ready and showPreload shows
     * it.
     */
    public static void preload(String unitId, final Activity context, final String placement)
    {   prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
        try
        {
            // Overwrites the shared activity, so the class-name checks in isPreloadReady and
            // showPreload compare against the activity of the latest preload or loadAndShow call.
            currentActivity=context;
            currentContext=context;
            // Click callbacks read preloadPlacement, so, as with showPlacement, clicks are credited to the
            // placement of the latest preload call.
            preloadPlacement=placement;
            lastPlacement=placement;
            loadCount+=1;
            if (adType.equals(adMobType))
            {   admobPreloadAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobPreloadAd.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                admobPreloadAd.setAdListener(new AdListener(){
                    // Unlike in loadAndShow, a finished load shows nothing. The ad waits in
                    // admobPreloadAd until showPreload.
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("controlled", errorCode +errorSuffix);
                        if (prefs.getBoolean("tell", false))
                            Toast.makeText(currentContext,errorCode+errorSuffix ,Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the ad is closed
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Clicks are credited to preloadPlacement, the placement of the latest
                        // preload call. When it equals the "postnuke" string, the same single
                        // increment occurs as in loadAndShow.
                        SharedPreferences.Editor editor=coke.prefs.edit();
                        String key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+preloadPlacement;
                        Long clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+coke.prefs.getString("postnuke",emptyValue);
                        clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        editor.apply();
                        coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                    }

                });
                admobPreloadAd.loadAd(adRequest);

            }
            else if (adType.equals(facebookType))
            {facebookPreloadAd=new com.facebook.ads.InterstitialAd(context,unitId);
                com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.e("controlled",adError.getErrorMessage() +errorSuffix);
                        if (prefs.getBoolean("tell", false))
                            Toast.makeText(currentContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor=coke.prefs.edit();
                        String key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+preloadPlacement;
                        Long clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+coke.prefs.getString("postnuke",emptyValue);
                        clicks=coke.prefs.getLong(key,0);
                        editor.putLong(key,clicks+1);
                        editor.apply();

                        coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                     }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }
                };
                facebookPreloadAd.setAdListener(interstitialAdListener);
                facebookPreloadAd.loadAd();
            }
            else if (adType.equals(unityType))
            {
                // Unit id is "gameId#placementId"
                String[] accessors=unitId.split("#");
                unityPreloadGameId ="";
                unityPreloadPlacement="";
                if (accessors.length==2)
                {
                    unityPreloadGameId =accessors[0];
                    unityPreloadPlacement =accessors[1];
                    // When the preload placement is already ready, nothing more is done here, and
                    // isPreloadReady can report it at once.
                    if (!UnityAds.isReady(unityPreloadPlacement))
                    {
                        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {

                            // Nothing is shown here. The preloaded placement in unityPreloadPlacement is shown
                            // later by show.
                            @Override
                            public void onUnityAdsReady(String s)
                                {
                                }

                            @Override
                            public void onUnityAdsStart(String s)
                                {
                                }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
                                {
                                    // Counted under the click keys for preloadPlacement, as in
                                    // loadAndShow.
                                    if (finishState == UnityAds.FinishState.COMPLETED)
                                    {
                                        SharedPreferences.Editor editor=coke.prefs.edit();
                                        String key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+preloadPlacement;
                                        Long clicks=coke.prefs.getLong(key,0);
                                        editor.putLong(key,clicks+1);
                                        key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+coke.prefs.getString("postnuke",emptyValue);
                                        clicks=coke.prefs.getLong(key,0);
                                        editor.putLong(key,clicks+1);
                                        editor.apply();
                                        coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                                    }
                                    else if (finishState == UnityAds.FinishState.SKIPPED)
                                    {

                                    }
                                    else if (finishState == UnityAds.FinishState.ERROR)
                                    {
                                        SharedPreferences.Editor editor=coke.prefs.edit();
                                        String key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+preloadPlacement;
                                        Long clicks=coke.prefs.getLong(key,0);
                                        editor.putLong(key,clicks+1);
                                        key="portable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+coke.prefs.getString("postnuke",emptyValue);
                                        clicks=coke.prefs.getLong(key,0);
                                        editor.putLong(key,clicks+1);
                                        editor.apply();
                                        coke.prefs = currentActivity.getSharedPreferences("latex", Context.MODE_PRIVATE);
                                    }
                                }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s)
                                {
                                    System.out.println(s);
                                    if (prefs.getBoolean("tell", false))
                                        Toast.makeText(currentContext,s,Toast.LENGTH_LONG).show();
                                }
                        };
                        Boolean enableTestMode=prefs.getBoolean("tell",false);
                        // Starts Unity with the preload game id. The placement becomes showable
                        // only after Unity reports it ready.
                        UnityAds.initialize(currentActivity, unityPreloadGameId, unityAdsListener, enableTestMode);
                    }
                }
            }
            else
            {
                // A network name matching none of the ids only raises the "gaurinath" toast when
                // "tell" is set.
                if (prefs.getBoolean("tell", false))
                    Toast.makeText(currentContext, currentContext.getSharedPreferences("latex", Context.MODE_PRIVATE).getString("gaurinath",emptyValue), Toast.LENGTH_LONG).show();

            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            Log.e("controlled",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tell", false))
                Toast.makeText(currentContext,e.getMessage() ,Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Answers false when no load has happened, when either activity is missing, or when the
     * activity's class differs from the one that last called preload or loadAndShow. Any exception
     * also yields false.
     */
    public static boolean isPreloadReady(Activity activity)
    {
        if (currentActivity==null)
            return  false;
        if (activity==null)
            return  false;
        prefs = activity.getSharedPreferences("latex", Context.MODE_PRIVATE);
        // Class names are compared rather than instances, so a new instance of the same activity
        // class still passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
            return false;
        try
        {if (loadCount==0)
            {  return false;   }
            // AdMob and Facebook report their own loaded state. A loadAndShow in between leaves
            // the preload objects alone but changes currentActivity for the class check above.
            if (adType.equals(adMobType))
            {
                if (admobPreloadAd==null)
                    return false;
                else
                        return admobPreloadAd.isLoaded();
            }
            else if (adType.equals(facebookType))
            {
                if (facebookPreloadAd==null)
                    return false;
                else
                    return facebookPreloadAd.isAdLoaded();
            }
            else if (adType.equals(unityType))
            {
                // Clears the show-on-load Unity ids as a side effect. Readiness is checked only
                // for the preloaded placement in unityPreloadPlacement.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(unityPreloadPlacement);
            }
            else
            {
                if (prefs.getBoolean("tell", false))
                    Toast.makeText(appContext, prefs.getString("gaurinath",emptyValue), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        catch (Exception e)
        {
            Log.e("controlled",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tell", false))
                Toast.makeText(appContext,e.getMessage() ,Toast.LENGTH_LONG).show();
            return  false;
        }
    }
    /**
     * Shows the preloaded ad only if context has the same class as the activity of the latest load
     * call. Otherwise it only toasts the "kanan" text when "tell" is set. The impression is
     * counted before any countdown, so a countdown that does not end in RESULT_OK leaves an
     * impression counted with nothing shown.
     */
    public static void showPreload( Activity context, final long unlockDuration, final String placement)
    {
        prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
        // false makes show pick the preloaded objects: admobPreloadAd, facebookPreloadAd or unityPreloadPlacement.
        showOnLoad=false;
        try {
            requestingActivity=context;
            appContext=context.getApplicationContext();
            // currentActivity is null before any load call. The resulting NullPointerException
            // goes to the catch below, which logs it.
            if (!currentActivity.getLocalClassName().equals(requestingActivity.getLocalClassName()))
            {
                if (prefs.getBoolean("tell",false))
                    Toast.makeText(appContext,prefs.getString("kanan",emptyValue),Toast.LENGTH_LONG).show();
            }
            else
            {
                shownPlacement=placement;
                // Count an impression for this placement and for the "postnuke" key
                SharedPreferences.Editor editor=prefs.edit();
                // Impression keys use "charitable", the prefix impressionsToday reads. The key
                // built from the "postnuke" preference is raised on every impression counted in
                // this class, whatever the placement.
                String key="charitable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+placement;
                Long clicks = prefs.getLong(key,0);
                editor.putLong(key,clicks+1);
                key="charitable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+prefs.getString("postnuke",emptyValue);
                clicks=prefs.getLong(key,0);
                editor.putLong(key,clicks+1);
                editor.apply();
                prefs = context.getSharedPreferences("latex", Context.MODE_PRIVATE);
                // A non-zero unlockDuration first opens heap with the duration as "rutgers". The
                // ad is shown only when heap returns RESULT_OK for requestCode through handleResult.
                if (unlockDuration!=0)
                {
                    Intent intent=new Intent(appContext,heap.class);
                    intent.putExtra("rutgers",unlockDuration);
                    intent.putExtra("blazer",prefs.getString("blazer",emptyValue));
                    // The countdown is started from the requesting activity, so its result arrives
                    // in that activity's onActivityResult. It reaches show only if it is passed on
                    // to handleResult.
                    requestingActivity.startActivityForResult(intent,requestCode);
                }
                else{
                    // With no countdown, the preloaded ad shows at once.
                    show();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("controlled",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tell", false))
                Toast.makeText(appContext,e.getMessage() ,Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Counts an impression and then shows the ad loaded by loadAndShow, after the optional heap
     * countdown.
     */
    public static void countAndShow(Activity activity,final long unlockDuration, final String placement)
    {
        // The activity parameter is used only to read prefs. The countdown below starts from
        // currentActivity and currentContext, which the latest load call set.
        prefs = activity.getSharedPreferences("latex", Context.MODE_PRIVATE);
        // true makes show pick admobShowAd, facebookShowAd or unityPlacement.
        showOnLoad =true;
        try
        {
            shownPlacement=placement;
            SharedPreferences.Editor editor=prefs.edit();
            String key="charitable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+placement;
            Long clicks = prefs.getLong(key,0);
            editor.putLong(key,clicks+1);
            key="charitable"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue)+prefs.getString("postnuke",emptyValue);
            clicks=prefs.getLong(key,0);
            editor.putLong(key,clicks+1);
            editor.apply();
            prefs = activity.getSharedPreferences("latex", Context.MODE_PRIVATE);
            // Before the countdown starts, "medical" is set from "bent". show later overwrites it
            // with "newsfeed" when it shows.
            if (unlockDuration!=0)
            {   prefs.edit().putString("medical",prefs.getString("bent",emptyValue)).apply();
                Intent intent=new Intent(currentContext,heap.class);
                intent.putExtra("rutgers",unlockDuration);
                intent.putExtra("blazer",prefs.getString("blazer",emptyValue));
                currentActivity.startActivityForResult(intent,requestCode);

            }
            else{

                show();
            }
        }
        catch (Exception e)
        {
            // Failures here are only toasted when "tell" is set, never logged or printed.
            if (prefs.getBoolean("tell", false))
                Toast.makeText(currentContext,e.getMessage() ,Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Touches only the ads of the current network. AdMob references are set to null. Facebook ads
     * are destroyed but stay in their fields. Unity holds nothing here to release.
     */
    public static void release(Activity activity)
    {
        try{
            if (adType!=null)
            {
                if (adType.equals(adMobType))
                {
                    if (admobPreloadAd!=null)
                    {
                        admobPreloadAd=null;
                    }
                    if (admobShowAd!=null)
                    {
                        admobShowAd=null;
                    }
                }
                else if (adType.equals(facebookType))
                {
                    if (facebookPreloadAd!=null)
                    {
                        facebookPreloadAd.destroy();
                    }

                    if (facebookShowAd!=null)
                    {
                        facebookShowAd.destroy();
                    }

                }
                else if (!adType.equals(unityType))
                    {
                        // A name matching no network only toasts the "gaurinath" text when "tell"
                        // is set.
                        if (prefs.getBoolean("tell", false))
                            Toast.makeText(activity,prefs.getString("gaurinath",emptyValue),Toast.LENGTH_LONG).show();
                    }
            }
        }
        catch (Exception e)
        {
            Log.e("controlled",e.getMessage());
            if (prefs.getBoolean("tell", false))
                Toast.makeText(activity,e.getMessage() ,Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows the pending ad only when the countdown ends with RESULT_OK for requestCode, and
     * ignores any other result or code. Which ad shows depends on showOnLoad at the moment this
     * runs.
     */
    static void handleResult(int requested, int result, Intent intent)
    {
        if (requested==requestCode && result== Activity.RESULT_OK)
        {
            show();
        }
    }
    /**
     * Shows the ad chosen by showOnLoad, which is set by whichever of showPreload or countAndShow ran last.
     * "newsfeed" is stored under "medical" right before each show, and null ad objects are skipped
     * without notice.
     */
    static void show()
    {
        try {
            // "newsfeed" is read once and copied to "medical" just before each show call below.
            String lastUnit=prefs.getString("newsfeed",emptyValue);
            if (adType.equals(adMobType))
            {
                // A null ad object means nothing is shown and no error is raised.
                if (showOnLoad)
                {
                    if (admobShowAd!=null)
                    {
                        prefs.edit().putString("medical",lastUnit).apply();
                        admobShowAd.show();
                    }
                }
                else
                {
                    if (admobPreloadAd!=null)
                    {
                        prefs.edit().putString("medical",lastUnit).apply();
                        admobPreloadAd.show();
                    }
                }
            }
            else if (adType.equals(facebookType))
            {
                if (showOnLoad)
                {   if (facebookShowAd!=null)
                  {
                    prefs.edit().putString("medical",lastUnit).apply();
                    facebookShowAd.show();
                    }
                }
                else {
                    if (facebookPreloadAd!=null)
                    {
                     prefs.edit().putString("medical",lastUnit).apply();
                    facebookPreloadAd.show();
                    }
                }
            }
            else if (adType.equals(unityType))
            {
                // Unity always receives a show call, with whichever placement id the flag selects,
                // even an empty one.
                if (showOnLoad)
                {       prefs.edit().putString("medical",lastUnit).apply();
                    // There is no readiness check here. Unity show is called with whatever id
                    // unityPlacement or unityPreloadPlacement holds.
                    UnityAds.show(currentActivity, unityPlacement);
                }
                else {
                    prefs.edit().putString("medical",lastUnit).apply();
                    UnityAds.show(currentActivity, unityPreloadPlacement);
                }
            }
            else
            {
                // An unmatched network name only toasts the "gaurinath" text when "tell" is set.
                if (prefs.getBoolean("tell", false))
                    Toast.makeText(appContext,prefs.getString("gaurinath",emptyValue),Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("controlled",e.getMessage());
            if (prefs.getBoolean("tell", false))
                Toast.makeText(appContext,e.getMessage() ,Toast.LENGTH_LONG).show();
        }
    }
}
