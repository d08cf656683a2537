/*
 * Both methods read the app's private preferences: BG_TIMER_KEYS lists timer keys separated by
 * commas, and each key's value holds a wall-clock trigger time in milliseconds as its second
 * comma-separated field. SetTrigger gives each usable key an RTC_WAKEUP alarm, and onReceive posts
 * notifications for timers that have come due. Both stop early when the SETTING_NOTIFICTION value
 * is not 1. LASTTIME_ entries remember trigger times already notified, per kind and globally.
 */
package com.velvolin.sniper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yx.general.AbsAlarmReceiver;
import com.yx.general.NotificationHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Turns game timers saved in preferences into local notifications. SetTrigger schedules the
 * wake-ups and onReceive decides what to show.
 */
public class GameAlarmReceiver extends AbsAlarmReceiver {
    // Static Constants //
    public static String SETTING_NOTIFICTION = "setting_notify";
    public static String TIMER_SESSION = "TIMER_SESSION";
    public static String TIMER_ENERGY = "TIMER_ENERGY";
    /**
     * Prefix of remembered trigger times: used bare for the global gate, and with a kind name
     * appended for each kind.
     */
    public static String LASTTIME_ = "LASTTIME_";
    public static String WEAPONUPGRADE = "WeaponUpgrade_";

    /**
     * Used as the SharedPreferences file name, so it has to match the file the timers are stored
     * in.
     */
    public static String PACKAGE_NAME = "com.velvolin.sniper";



    public static NotificationInfo[] N_DAILY = new NotificationInfo[]{
            new NotificationInfo("Daily Gift", "Agent, a daily gift and new missions are waiting."),
            new NotificationInfo("Daily Gift", "Don't miss your Daily Gift. Come back and get it!"),
            new NotificationInfo("Screat Mission", "A high level terrorist appeared. Can you take him down?")
    };

    public static NotificationInfo[] N_RECALL = new NotificationInfo[]{
            new NotificationInfo("Soldier Never Stop", "Come back and be ready for the new challenge."),
            new NotificationInfo("Call of Sniper", "The world needs you. Protect it from terrorism.")
    };

    public static void SetTrigger(Context context){
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("com.yx.android.intent.action.ALARM");
        // Lets the broadcast reach the app even while its package is in the stopped state.
        intentBroadcast.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        try {
            // Get Notification Time & Trigger //
            SharedPreferences sp = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
            String keysStr = sp.getString("BG_TIMER_KEYS", "");
            boolean settingNotification = sp.getInt(SETTING_NOTIFICTION, 1) == 1;
            if (keysStr == null || keysStr.equals("") || !settingNotification)
                return;
            String[] keys = keysStr.split(",");
            for (int i = 0; i < keys.length; i++) {
                try {
                    // Get Unique Key //
                    String key = keys[i];

                    // Keys with no stored value read as "0", which has no comma and is skipped
                    // like any value without one.
                    String spValue = sp.getString(key, "0");
                    if (!spValue.contains(","))
                        continue;

                    // Get Trigger Time //
                    String timeStr = spValue.split(",")[1];
                    // Example: "x,1200.75" yields "1200.75" and then "1200"; the fraction is cut,
                    // not rounded, and the dot is escaped because split takes a regex.
                    if (timeStr.contains("."))
                        timeStr = timeStr.split("\\.")[0];
                    // A field that is still not a number throws here, and the inner catch skips
                    // only that key.
                    long time = Long.parseLong(timeStr);

                    // Each key has its own PendingIntent, so every timer keeps its own alarm.
                    PendingIntent alarmSender = PendingIntent.getBroadcast(context, i, intentBroadcast, 0);
                    // Setting an alarm on a PendingIntent that already has one replaces it, so
                    // repeated calls reschedule instead of adding alarms.
                    am.set(AlarmManager.RTC_WAKEUP, time, alarmSender);
                } catch (Exception ex) {

                }
            }
        }catch (Exception ex){

        }
    }

    // Overrides //
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Get Notification Time & Trigger //
            SharedPreferences sp = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
            String keysStr = sp.getString("BG_TIMER_KEYS", "");
            boolean settingNotification = sp.getInt(SETTING_NOTIFICTION, 1) == 1;
            if (keysStr == null || keysStr.equals("") || !settingNotification)
                return;
            long now = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
            String[] keys = keysStr.split(",");
            for (int i = 0; i < keys.length; i++) {
                // Get Unique Key //
                String key = keys[i];

                String spValue = sp.getString(key, "0");
                if (!spValue.contains(","))
                    continue;

                // Get Trigger Time //
                String timeStr = spValue.split(",")[1];
                if (timeStr.contains("."))
                    timeStr = timeStr.split("\\.")[0];
                // Unlike SetTrigger, this loop has no per-key catch, so a value that fails to
                // parse ends the loop and keys after it are not checked.
                long time = Long.parseLong(timeStr);

                long lastAllTime = sp.getLong(LASTTIME_, 0);

                // Nothing shows until a day after the trigger time stored
                // by the last notification. LASTTIME_ is re-read per key, so one recent
                // notification blocks the remaining keys.
                if (now - lastAllTime > AlarmManager.INTERVAL_DAY) {
                    // Kinds are matched by substring in the order energy, session, weapon upgrade;
                    // a key naming several is handled only as the first.
                    if (key.contains(TIMER_ENERGY)) {
                        long lastTime = sp.getLong(LASTTIME_ + TIMER_ENERGY, 0);
                        // Fires once per trigger time: the timer must be due and differ from the
                        // last one notified for this kind. Example: time 1000, now 1500, stored 0
                        // shows it and stores 1000, so the same value later shows nothing.
                        if (lastTime != time && now - time >= 0) {
                            NotificationHelper.showNotification(context, 2, R.drawable.app_icon, R.string.txt_notification_energy_title, R.string.txt_notification_energy_content, GameActivity.class);
                            sp.edit().putLong(LASTTIME_ + TIMER_ENERGY, time).commit();
                            sp.edit().putLong(LASTTIME_, time).commit();
                        }
                    } else if (key.contains(TIMER_SESSION)) {
                        long lastTime = sp.getLong(LASTTIME_ + TIMER_SESSION, 0);
                        if (lastTime != time && now - time >= 0) {
                            // Math.random() is below 1, so r runs from 0 to length minus 1.
                            int r = (int) (Math.random() * N_DAILY.length);
                            NotificationInfo notificationInfo = N_DAILY[r];
                            NotificationHelper.showNotification(context, 2, R.drawable.app_icon, 1, notificationInfo.title, notificationInfo.content, GameActivity.class);
                            sp.edit().putLong(LASTTIME_ + TIMER_SESSION, time).commit();
                            sp.edit().putLong(LASTTIME_, time).commit();
                        }

                        // The recall keeps its own record under the "3" suffix, so it can fire for
                        // a trigger time the daily message already used, even in the same pass.
                        lastTime = sp.getLong(LASTTIME_ + TIMER_SESSION + "3", 0);
                        // 259200000 ms is three days: with time 0, the recall appears only once
                        // now reaches 259200000, while the daily message was due from 0.
                        if (lastTime != time && now - time >= 259200000) {
                            int r = (int) (Math.random() * N_RECALL.length);
                            NotificationInfo notificationInfo = N_RECALL[r];
                            NotificationHelper.showNotification(context, 2, R.drawable.app_icon, 1, notificationInfo.title, notificationInfo.content, GameActivity.class);
                            sp.edit().putLong(LASTTIME_ + TIMER_SESSION + "3", time).commit();
                            sp.edit().putLong(LASTTIME_, time).commit();
                        }
                    } else if (key.contains(WEAPONUPGRADE)) {
                        long lastTime = sp.getLong(LASTTIME_ + WEAPONUPGRADE, 0);
                        if (lastTime != time && now - time >= 0) {
                            NotificationHelper.showNotification(context, 2, R.drawable.app_icon, R.string.txt_notification_upgrade_title_1, R.string.txt_notification_upgrade_content_1, GameActivity.class);
                            sp.edit().putLong(LASTTIME_ + WEAPONUPGRADE, time).commit();
                            sp.edit().putLong(LASTTIME_, time).commit();
                        }
                    }
                }
            }
        }catch (Exception ex){

        }
    }
}
