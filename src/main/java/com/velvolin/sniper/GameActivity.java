/*
 * Overrides the settings methods of its base class AbsUnity_UnityAds_Activity: landscape
 * orientation, Unity Ads and its game id, the Flurry, Tapjoy, AdMob and GA ids, the billing key
 * with its product list, and the platform, ads and test-time switches. Each of these returns a
 * constant except isFlurry, which also checks AndroidVersion.IsHigherThan23. The lifecycle
 * overrides add one step: every pause hands the scheduling of notification alarms to
 * GameAlarmReceiver.
 */
package com.velvolin.sniper;

import android.os.Bundle;

import com.yx.general.AbsUnity_UnityAds_Activity;
import com.yx.hardware.AndroidVersion;

public class GameActivity extends AbsUnity_UnityAds_Activity {
    // Constants //
    private static final boolean sIsTestTime = false;

    private static final String sAdmobId = "YOUR_ADMOB_AD_UNIT_ID";
    private static final String sGAId = "";

    private static final boolean sIsLandScape = true;
    private static final boolean sIsFlurry = true;
    private static final String sFlurryId = "YOUR_FLURRY_API_KEY";

    private static final boolean sIsPlatform = true;
    private static final boolean sIsShowAds = false;
    private static final String sPurchaseId = "YOUR_BILLING_PUBLIC_KEY";
    /**
     * Sixteen product ids: six bucks, six golds and four lto; getSkuId hands out this same array
     * instance, not a copy.
     */
    private static final String[] sSkuId = new String[]{"bucks_01", "bucks_02", "bucks_03", "bucks_04", "bucks_05", "bucks_06",
            "golds_01", "golds_02", "golds_03", "golds_04", "golds_05", "golds_06",
            "lto_01", "lto_02", "lto_03", "lto_04"};

    private static final boolean sIsTapjoy = true;
    private static final String sTapjoyAppId = "YOUR_TAPJOY_APP_ID";
    private static final String sTapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";

    // Overrides //
    @Override
    public boolean isUnityAds() {
        return true;
    }

    @Override
    public String getUnityAdsGameId() {
        return "YOUR_UNITY_ADS_GAME_ID";
    }

    @Override
    public boolean isLandscape() {
        return sIsLandScape;
    }

    @Override
    public boolean isFlurry() {
        // Both conditions must hold; since sIsFlurry is true, the result follows the version check
        // alone.
        return AndroidVersion.IsHigherThan23() && sIsFlurry;
    }

    @Override
    public String getFlurryId() {
        return sFlurryId;
    }

    @Override
    public boolean isPlatform() {
        return sIsPlatform;
    }

    @Override
    public boolean isShowAds() {
        // Returns false even though isUnityAds returns true; the two switches are independent
        // here.
        return sIsShowAds;
    }

    @Override
    public String getPurchaseId() {
        return sPurchaseId;
    }

    @Override
    public String[] getSkuId() {
        return sSkuId;
    }

    @Override
    public String getAdmobId() {
        return sAdmobId;
    }

    @Override
    public String getGAId() {
        return sGAId;
    }

    @Override
    public boolean isTapjoy() {
        return sIsTapjoy;
    }

    @Override
    public String getTapjoyAppId() {
        return sTapjoyAppId;
    }

    @Override
    public String getTapjoySecretKey() {
        return sTapjoySecretKey;
    }

    @Override
    public boolean isTestTime() {
        return sIsTestTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs after the base pause handling, so the timers in preferences at each pause get their
        // alarms.
        GameAlarmReceiver.SetTrigger(this);
    }

    public boolean checkPermission() {
        return true;
    }
}
