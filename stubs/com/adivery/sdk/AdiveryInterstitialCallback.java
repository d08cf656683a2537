package com.adivery.sdk;

/**
 * Stand-in for the Adivery SDK's interstitial callback.
 */
public interface AdiveryInterstitialCallback {
    void onAdLoaded(AdiveryLoadedAd ad);

    void onAdLoadFailed(int errorCode);

    void onAdShown();

    void onAdShowFailed(int errorCode);

    void onAdClicked();

    void onAdClosed();
}
