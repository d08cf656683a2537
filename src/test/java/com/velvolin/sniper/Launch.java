/*
 * Plays the whole flow once and prints the outcome of each step instead of asserting. Each of four
 * rounds saves one timer into the game's preferences and launches GameActivity from the launcher
 * intent. It then pauses the activity to schedule a wake-up, fires that alarm, prints the
 * notifications posted and clears them. The first round also prints the orientation, the settings
 * each service kept and checkPermission. Finally it initialises AdiverAd, asks for one
 * interstitial, runs the main looper and prints the placements Adivery.shown lists.
 */
package com.velvolin.sniper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.adivery.sdk.Adivery;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Date;

/**
 * The start: plays Android and the game's scripts around GameActivity and prints what comes of
 * each job. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    static final long DAY = 86400000L;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long now = System.currentTimeMillis();
        // The game saves one timer at a time; each round is one visit that ends in a wake-up.
        String[][] timers = {{"TIMER_ENERGY", "2"}, {"TIMER_SESSION", "2"}, {"TIMER_SESSION", "4"}, {"WeaponUpgrade_1", "5"}};
        for (String[] timer : timers) {
            // timer[1] counts days in the past: "2" gives now minus 172800000 ms.
            long time = now - Long.parseLong(timer[1]) * DAY;
            // BG_TIMER_KEYS is overwritten each round, so only this round's timer is listed;
            // earlier entries stay in the file but are no longer named. The value ends in ".5", a
            // decimal time.
            app.getSharedPreferences("com.velvolin.sniper", 0).edit().putString("BG_TIMER_KEYS", timer[0]).putString(timer[0], "1," + time + ".5").commit();
            System.out.println("game saved " + timer[0] + " due " + timer[1] + " days ago");

            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            // Reference comparison, true only for the first row, so the setup report prints once.
            if (timer == timers[0]) {
                GameActivity activity = game.get();
                // SCREEN_ORIENTATION_LANDSCAPE is 0, hence the note in the printed text.
                System.out.println("launched " + activity.getLocalClassName() + ", requested orientation " + activity.getRequestedOrientation() + " (0 is landscape)");
                System.out.println("Unity Ads: game id " + UnityAds.gameId + ", test mode " + UnityAds.testMode);
                System.out.println("Flurry session active: " + FlurryAgent.isSessionActive());
                System.out.println("billing: key " + InAppBilling.publicKey + ", products " + Arrays.toString(InAppBilling.productIds));
                System.out.println("Tapjoy: app id " + TapjoyConnect.appId + ", secret key " + TapjoyConnect.secretKey);
                System.out.println("AdMob: " + MobileAds.adUnitId + "; Google Analytics tracker: " + GoogleAnalytics.tracker);
                System.out.println("checkPermission(): " + activity.checkPermission());
            }
            // Pausing stands for leaving the game; the next line throws NullPointerException if no
            // alarm was scheduled.
            game.pause();
            System.out.println("left the game: wake-up at " + new Date(shadowOf(am).peekNextScheduledAlarm().triggerAtTime));

            // Fires the alarm at once rather than at its time; idle then runs the queued
            // broadcast, so its notifications exist before they are listed.
            shadowOf(am).peekNextScheduledAlarm().operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : shadowOf(nm).getAllNotifications())
                System.out.println("  notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT)
                        + " -> opens " + shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
            // Cleared so that the next round prints only its own notifications.
            nm.cancelAll();
        }

        // The ad answers through the main looper, so idle must run before Adivery.shown is read;
        // the activity passed in has been fully set up.
        AdiverAd.init(app);
        AdiverAd.showInterstitial(Robolectric.buildActivity(GameActivity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Adivery interstitials shown: " + Adivery.shown);
    }
}
