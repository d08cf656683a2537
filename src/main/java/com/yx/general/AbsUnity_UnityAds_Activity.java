/*
 * Sets up a Unity player activity from settings a subclass supplies through the abstract getters.
 * onCreate runs the parent setup first, then requests the orientation, then starts Unity Ads,
 * Flurry, Google Analytics, AdMob, in-app billing and Tapjoy in that order. Each service starts
 * only when its switch or id allows it. The getters are read only during onCreate, so changing
 * their answers later has no effect on this activity.
 */
package com.yx.general;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.android.vending.billing.InAppBilling;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.tapjoy.TapjoyConnect;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Hosts the Unity player and, on creation, starts the services that the game's settings
 * switch on.
 */
public abstract class AbsUnity_UnityAds_Activity extends UnityPlayerActivity {
    public abstract boolean isUnityAds();
    public abstract String getUnityAdsGameId();
    public abstract boolean isLandscape();
    public abstract boolean isFlurry();
    public abstract String getFlurryId();
    public abstract boolean isPlatform();
    public abstract boolean isShowAds();
    public abstract String getPurchaseId();
    public abstract String[] getSkuId();
    public abstract String getAdmobId();
    /**
     * Must not return null, because onCreate calls isEmpty on it; an empty id is the only way to
     * leave Google Analytics off.
     */
    public abstract String getGAId();
    public abstract boolean isTapjoy();
    public abstract String getTapjoyAppId();
    public abstract String getTapjoySecretKey();
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    public abstract boolean isTestTime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the parent onCreate to run; the player's content view is set there
        // before any service starts.
        super.onCreate(savedInstanceState);
        // Any answer other than true gives portrait, so sensor or reverse orientations are never
        // requested.
        setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (isUnityAds())
            UnityAds.initialize(this, getUnityAdsGameId(), isTestTime());
        if (isFlurry())
            new FlurryAgent.Builder().build(this, getFlurryId());
        String gaId = getGAId();
        if (!gaId.isEmpty())
            GoogleAnalytics.getInstance(this).newTracker(gaId);
        // AdMob has no switch of its own; isShowAds gates it, and getAdmobId is read only when
        // that is true.
        if (isShowAds())
            MobileAds.initialize(this, getAdmobId());
        if (isPlatform())
            InAppBilling.setup(this, getPurchaseId(), getSkuId());
        if (isTapjoy())
            TapjoyConnect.requestTapjoyConnect(this, getTapjoyAppId(), getTapjoySecretKey());
    }
}
