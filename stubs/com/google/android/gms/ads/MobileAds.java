package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob: it keeps the ad unit id it is initialised with and shows no ads.
 */
public class MobileAds {
    public static String adUnitId;

    public static void initialize(Context context, String id) {
        adUnitId = id;
    }
}
