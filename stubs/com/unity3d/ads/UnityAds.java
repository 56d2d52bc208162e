// Stand-in for Unity Ads (the SDK is served by no registry here): nothing is drawn and no network
// is used. Answers come later on the main thread, as the SDK's do: initialisation and loads
// succeed; showing a loaded placement reports the ad started, then completed, and spends it, so
// a show of a placement not loaded since fails. `shown` counts the ads shown, for tests.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Set<String> loaded = new HashSet<>();

    public static int shown;

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!loaded.remove(placementId)) {
            handler.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not loaded"));
            return;
        }
        shown++;
        handler.post(() -> listener.onUnityAdsShowStart(placementId));
        handler.post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }
}
