package com.adivery.sdk;

/**
 * Stand-in for an ad the Adivery SDK has loaded.
 */
public interface AdiveryLoadedAd {
    void show();
}
