/*
 * Posts one push message as a system notification whose tap fires the caller's intent. On Android
 * 8.0 and later it first registers a high-importance channel; on older versions it sets high
 * priority on the notification itself. Title and text come from the message, and the icons are the
 * push SDK's default drawables.
 */
package com.milatec.monkanseowon.umeng.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.milatec.monkanseowon.R;
import com.umeng.message.entity.UMessage;

public class SendNotification {

    /**
     * A fixed request code makes each call reuse the same PendingIntent slot; FLAG_UPDATE_CURRENT
     * then replaces its extras with those of the newest intent.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * A fixed id means each new notification replaces the one shown before, so at most one from
     * this class is visible.
     */
    private static final int NOTIFICATION_ID = 2;

    private static final String NOTIFICATION_CHANNEL_ID = "monkan_seowon_channel";
    private static final String NOTIFICATION_CHANNEL_TITLE = "应用动态通知";
    private static final String NOTIFICATION_CHANNEL_DESCRIPTION = "应用动态通知";

    public static void createNotification(Context context, Intent mIntent, UMessage uMessage) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification must belong to a channel; creating a channel that
        // already exists does not add a second one, so this runs safely on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_TITLE, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(NOTIFICATION_CHANNEL_DESCRIPTION);
            mNotifyManager.createNotificationChannel(mChannel);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            // Before channels existed, importance was set per notification, so high priority is
            // applied here instead.
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }

        mBuilder.setContentTitle(uMessage.title);
        mBuilder.setContentText(uMessage.text);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.umeng_push_notification_default_large_icon));
        mBuilder.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
        mBuilder.setContentIntent(pendingIntent);
        // Uses the system's default sound, vibration and lights.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = mBuilder.build();
        // Dismisses the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotifyManager.notify(NOTIFICATION_ID, notification);
    }

}
