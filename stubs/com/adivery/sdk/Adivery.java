package com.adivery.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adivery ad SDK: it loads no real ad. A request answers later on the main
 * thread, as a network load would: it fails when nothing was configured, else it loads an ad
 * whose show() records the placement in shown.
 */
public class Adivery {
    public static final int ERROR_NOT_CONFIGURED = 1;
    public static final List<String> shown = new ArrayList<>();
    static String appId;

    public static void configure(Application application, String id) {
        appId = id;
    }

    public static void requestInterstitialAd(Activity activity, final String placementId, final AdiveryInterstitialCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    callback.onAdLoadFailed(ERROR_NOT_CONFIGURED);
                    return;
                }
                callback.onAdLoaded(new AdiveryLoadedAd() {
                    @Override
                    public void show() {
                        shown.add(placementId);
                        callback.onAdShown();
                    }
                });
            }
        });
    }
}
