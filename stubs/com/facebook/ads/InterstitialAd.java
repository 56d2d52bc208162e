// Stand-in for Audience Network's interstitial: nothing is drawn and no network is used. Answers
// come later on the main thread, as the SDK's do: a load succeeds; show reports the ad displayed,
// its impression, then its dismissal.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        handler.post(() -> {
            adLoaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        adLoaded = false;
        handler.post(() -> listener.onInterstitialDisplayed(this));
        handler.post(() -> listener.onLoggingImpression(this));
        handler.post(() -> listener.onInterstitialDismissed(this));
    }

    // The load settings, and their own builder.
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
