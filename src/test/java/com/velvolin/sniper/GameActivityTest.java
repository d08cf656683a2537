/*
 * Runs GameActivity under Robolectric and checks what its launch sets up. The first test finds the
 * app's launcher activity and creates it. It then reads back the values each service's setup call
 * kept in static fields. It expects landscape, one content view, and Unity Ads, Flurry, billing
 * and Tapjoy started, with AdMob and Google Analytics not started. The second test checks that
 * checkPermission answers true.
 */
package com.velvolin.sniper;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBilling;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.tapjoy.TapjoyConnect;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void launchShowsPlayerAndStartsServicesFromSettings() {
        // getLaunchIntentForPackage answers null when no launcher activity is declared; the next
        // line would then throw NullPointerException instead of failing an assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velvolin.sniper");
        assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, launch).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The single child is the plain view the player activity sets as its content in onCreate.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals("YOUR_UNITY_ADS_GAME_ID", UnityAds.gameId);
        assertFalse(UnityAds.testMode);
        assertTrue(FlurryAgent.isSessionActive());
        assertEquals("YOUR_BILLING_PUBLIC_KEY", InAppBilling.publicKey);
        // assertSame: billing must hold the very array getSkuId returns, so getSkuId must hand
        // back the same instance on each call.
        assertSame(activity.getSkuId(), InAppBilling.productIds);
        assertEquals("YOUR_TAPJOY_APP_ID", TapjoyConnect.appId);
        assertEquals("YOUR_TAPJOY_SECRET_KEY", TapjoyConnect.secretKey);
        // Null here means MobileAds.initialize and newTracker never ran, which requires isShowAds
        // to be false and getGAId to be empty.
        assertNull(MobileAds.adUnitId);
        assertNull(GoogleAnalytics.tracker);
    }

    @Test
    public void checkPermissionGrants() {
        // No setup here, so the activity is constructed but onCreate has not run when
        // checkPermission is called.
        assertTrue(Robolectric.buildActivity(GameActivity.class).get().checkPermission());
    }
}
