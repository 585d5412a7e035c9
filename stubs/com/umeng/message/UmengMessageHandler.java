// Stand-in for the Umeng push SDK's UmengMessageHandler: builds the default notification of a
// message from the app's umeng_push_notification_default_* drawables.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public UmengMessageHandler() {
    }

    /**
     * A message that carries no notification, only a custom payload.
     */
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
    }

    public Notification getNotification(Context context, UMessage uMessage) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setTicker(uMessage.ticker)
                .setSmallIcon(getSmallIconId(context, uMessage))
                .setAutoCancel(true);
        Bitmap largeIcon = getLargeIcon(context, uMessage);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.getNotification();
    }

    public Bitmap getLargeIcon(Context context, UMessage uMessage) {
        int id = drawable(context, "umeng_push_notification_default_large_icon");
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public int getSmallIconId(Context context, UMessage uMessage) {
        int id = drawable(context, "umeng_push_notification_default_small_icon");
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    private static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
