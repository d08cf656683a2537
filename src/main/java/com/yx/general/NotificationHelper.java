/*
 * Builds a local notification and posts it; tapping it opens the given activity and then clears
 * it. The resource-id overload looks up its title and text strings and posts with number 0. Both
 * overloads use id as the notification id and as the PendingIntent request code. Posting again
 * with the same id therefore replaces the earlier notification instead of adding a second one.
 */
package com.yx.general;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Posts local notifications that open an activity when tapped.
 */
public class NotificationHelper {
    public static void showNotification(Context context, int id, int iconId, int titleId, int contentId, Class<?> activity){
        showNotification(context, id, iconId, 0, context.getString(titleId), context.getString(contentId), activity);
    }

    /**
     * number is shown beside the notification; 0 shows none.
     */
    public static void showNotification(Context context, int id, int iconId, int number, String title, String content, Class<?> activity){
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, new Intent(context, activity), 0);
        // With auto-cancel set, the notification is removed as soon as it is tapped, so it does
        // not linger after opening the activity.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(iconId)
                .setNumber(number)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);
    }
}
