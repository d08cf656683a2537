/*
 * Tests the wake-up path. The game keeps timers in shared preferences, and pausing GameActivity
 * schedules RTC_WAKEUP alarms from them. Delivering an alarm makes GameAlarmReceiver post a
 * notification. saveTimers writes the comma-separated key list BG_TIMER_KEYS plus one value per
 * key: two comma-separated fields, the second an epoch time in milliseconds. wakeUp clears old
 * notifications, leaves the game, fires the next scheduled alarm and returns the first
 * notification posted. shown checks that notification's icon and target, then reduces it to
 * "title: text" for comparison with string resources.
 */
package com.velvolin.sniper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAlarmReceiverTest {
    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    static final long DAY = 86400000L;
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. This must be the file the game reads, or the saved timers would go
     * unseen.
     */
    final SharedPreferences sp = context.getSharedPreferences("com.velvolin.sniper", 0);
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Values pair with keys by position, and extra keys get no entry: keys "A,B" with one value
     * writes A only. Entries of keys from earlier calls are not removed; only the key list is
     * replaced.
     */
    void saveTimers(String keys, String... values) {
        SharedPreferences.Editor editor = sp.edit().putString("BG_TIMER_KEYS", keys);
        String[] names = keys.split(",");
        for (int i = 0; i < values.length; i++)
            editor.putString(names[i], values[i]);
        editor.commit();
    }

    void leaveGame() {
        // setup runs create, start and resume; the tests expect the following pause to schedule
        // the alarms.
        Robolectric.buildActivity(GameActivity.class).setup().pause();
    }

    /** Leaves the game, delivers the alarm it scheduled, and answers the notification shown. */
    Notification wakeUp() throws Exception {
        // Cleared first so a notification left over from an earlier wake-up is not returned as
        // this one's.
        notifications.cancelAll();
        leaveGame();
        // Fires the alarm's PendingIntent at once without waiting for its trigger time; this
        // throws NullPointerException if nothing was scheduled.
        alarms.peekNextScheduledAlarm().operation.send();
        // The broadcast is delivered through the main looper; idle runs it so the receiver has
        // posted before notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Checks that the notification has the app icon and opens GameActivity; answers "title: text". */
    String shown(Notification notification) {
        assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
        assertEquals(GameActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification.extras.getString(Notification.EXTRA_TITLE) + ": " + notification.extras.getString(Notification.EXTRA_TEXT);
    }

    String text(int titleId, int contentId) {
        return context.getString(titleId) + ": " + context.getString(contentId);
    }

    /**
     * Uses the same "title: content" form as shown, so a posted notification can be looked up
     * among several possible messages.
     */
    List<String> texts(NotificationInfo[] infos) {
        List<String> texts = new ArrayList<>();
        for (NotificationInfo info : infos)
            texts.add(info.title + ": " + info.content);
        return texts;
    }

    @Test
    public void leavingSchedulesAWakeUpForEachParsableTimer() {
        // The first two values parse; the decimal time 2100000000000.7 is expected to be cut to
        // 2100000000000. "5" has no time field and "1,x" no number, so both are expected to be
        // skipped without an exception.
        saveTimers("TIMER_ENERGY_1,TIMER_SESSION,WeaponUpgrade_3,BROKEN", "1,2000000000000", "1,2100000000000.7", "5", "1,x");
        leaveGame();
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            times.add(alarm.triggerAtTime);
        }
        // List equality checks order as well, so the alarms must come out as 2000000000000 and
        // then 2100000000000.
        assertEquals(List.of(2000000000000L, 2100000000000L), times);
    }

    @Test
    public void leavingSchedulesNothingWhenOffOrNoTimers() {
        // Two leaves: one with a valid timer but setting_notify 0, one with setting_notify 1 but
        // an empty key list; neither may schedule anything.
        saveTimers("TIMER_ENERGY", "1,2000000000000");
        sp.edit().putInt("setting_notify", 0).commit();
        leaveGame();
        sp.edit().putInt("setting_notify", 1).putString("BG_TIMER_KEYS", "").commit();
        leaveGame();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void wakeUpShowsEachDueKindOnce() throws Exception {
        long now = System.currentTimeMillis();
        saveTimers("TIMER_ENERGY", "1," + (now - 2 * DAY));
        assertEquals(text(R.string.txt_notification_energy_title, R.string.txt_notification_energy_content), shown(wakeUp()));
        // The saved time is unchanged from the previous round, and the test expects a given
        // trigger time to be notified only once.
        assertNull("same trigger time", wakeUp());

        // A session timer due just over two days back must give one of the N_DAILY messages; at
        // four days back it must give one of N_RECALL.
        saveTimers("TIMER_SESSION", "1," + (now - 2 * DAY - 1));
        assertTrue(texts(GameAlarmReceiver.N_DAILY).contains(shown(wakeUp())));
        saveTimers("TIMER_SESSION", "1," + (now - 4 * DAY));
        assertTrue(texts(GameAlarmReceiver.N_RECALL).contains(shown(wakeUp())));

        saveTimers("WeaponUpgrade_1", "1," + (now - 5 * DAY));
        assertEquals(text(R.string.txt_notification_upgrade_title_1, R.string.txt_notification_upgrade_content_1), shown(wakeUp()));
    }

    @Test
    public void wakeUpShowsNothingWithinADayOfTheLast() throws Exception {
        long now = System.currentTimeMillis();
        // LASTTIME_ is a long, set half a day before now; even with a timer due one second ago, no
        // notification may appear.
        sp.edit().putLong("LASTTIME_", now - DAY / 2).commit();
        saveTimers("TIMER_ENERGY", "1," + (now - 1000));
        assertNull(wakeUp());
    }
}
