// Stand-in for Audience Network's interstitial listener.
package com.facebook.ads;

/**
 * Declares all six callbacks itself, unlike the SDK, where four come from AdListener.
 */
public interface InterstitialAdListener {
    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
