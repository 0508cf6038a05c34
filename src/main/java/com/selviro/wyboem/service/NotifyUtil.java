/*
 * Builds the foreground notification that carries the current reading text and hands it to the
 * service through startForeground. On API 26 and later a low-importance channel is created on each
 * call before the notification is built, since notifications there need a channel.
 */
package com.selviro.wyboem.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.selviro.wyboem.R;

/**
 * 悬浮窗服务的前台通知, 内容是当前读数. 服务由 startForegroundService 启动, 所以这里必须 startForeground.
 */
public class NotifyUtil {
    private static final int NOTIFY_ID = 20;
    private static final String CHANNEL_ID = "float_window";

    public static void sendNotify(Context context, Service service, String text) {
        // Channels exist only from API 26; below it the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            // 已存在的渠道不会改变; 每秒刷新几次, 用低重要性不发声
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.float_window), NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps repeated updates of the same notification from alerting again.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .build();
        // 同一 id, 每次更新同一条通知
        service.startForeground(NOTIFY_ID, notification);
    }
}
