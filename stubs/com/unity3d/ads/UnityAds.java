package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads service: it keeps the game id and test mode it is initialised
 * with and shows no ads.
 */
public class UnityAds {
    public static String gameId;
    public static boolean testMode;

    public static void initialize(Activity activity, String id, boolean test) {
        gameId = id;
        testMode = test;
    }
}
