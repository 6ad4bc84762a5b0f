// Stand-in for the Unity Ads SDK (the ad service is not rebuilt here): initialize makes each
// placement asked about ready, with no network, and show displays nothing but reports the
// viewer's outcome: skipped, unless a test sets another.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    public static FinishState outcome = FinishState.SKIPPED;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        Handler main = new Handler(Looper.getMainLooper());
        for (String placementId : asked) {
            main.post(() -> {
                ready.add(placementId);
                unityAdsListener.onUnityAdsReady(placementId);
            });
        }
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) return;
        if (!ready.contains(placementId)) {
            listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, outcome);
    }
}
