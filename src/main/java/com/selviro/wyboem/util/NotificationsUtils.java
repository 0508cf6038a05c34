/*
 * Reports whether the user allows this app's notifications, asking NotificationManagerCompat,
 * which also answers on older platform versions.
 */
package com.selviro.wyboem.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

    /**
     * 本应用的通知是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
