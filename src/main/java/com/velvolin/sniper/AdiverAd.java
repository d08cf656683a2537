/*
 * Configures the Adivery SDK with the application context and requests interstitial ads that are
 * shown as soon as they load. The static isShow flag allows one request at a time:
 * showInterstitial clears it before requesting, calls made while it is false do nothing, and the
 * load-failed, shown, show-failed, clicked and closed callbacks each set it back to true.
 */
package com.velvolin.sniper;

import android.app.Activity;
import android.app.Application;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryInterstitialCallback;
import com.adivery.sdk.AdiveryLoadedAd;

public class AdiverAd {
    static boolean isShow = true;
    public static void init(Application ctx){
        Adivery.configure(ctx, "YOUR_ADIVERY_APP_ID");
    }

    public static void showInterstitial(final Activity ctx){
        if(isShow) {
            isShow = false;
            AdiveryInterstitialCallback callback = new AdiveryInterstitialCallback() {
                @Override
                public void onAdLoaded(AdiveryLoadedAd ad) {
                    // The loaded ad is shown at once and not kept for later.
                    ad.show();
                }

                @Override
                public void onAdLoadFailed(int errorCode) {
                    isShow = true;
                }

                @Override
                public void onAdShown() {
                    isShow = true;
                }

                @Override
                public void onAdShowFailed(int errorCode) {
                    isShow = true;
                }

                @Override
                public void onAdClicked() {
                    isShow = true;
                }

                @Override
                public void onAdClosed() {
                    isShow = true;
                }
            };
            Adivery.requestInterstitialAd(ctx, "YOUR_ADIVERY_PLACEMENT_ID", callback);
        }
    }
}
