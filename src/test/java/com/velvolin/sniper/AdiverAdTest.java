/*
 * Checks that AdiverAd shows at most one interstitial while a request is under way, and shows
 * another once that request has finished.
 */
package com.velvolin.sniper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adivery.sdk.Adivery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdiverAdTest {
    @Test
    public void showsOneInterstitialPerRequestUnderWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdiverAd.init(RuntimeEnvironment.getApplication());

        // Both calls come before the main looper runs. The ad answers later on the main thread, so
        // the second call arrives mid-request, and the test expects it to add nothing.
        AdiverAd.showInterstitial(activity);
        AdiverAd.showInterstitial(activity);
        // Running the queued main-thread work lets the pending request load and show its ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Adivery.shown.size());

        AdiverAd.showInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Adivery.shown.size());
    }
}
