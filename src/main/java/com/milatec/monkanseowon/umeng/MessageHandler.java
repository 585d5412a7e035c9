/*
 * Supplies the push SDK with callbacks for incoming messages. Custom (non-notification) messages
 * are only logged. For notification messages, builder_id picks the look: 1 builds a notification
 * from the app's own notification_view layout, and any other id falls back to the SDK's default
 * style.
 */
package com.milatec.monkanseowon.umeng;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import com.milatec.monkanseowon.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MessageHandler extends UmengMessageHandler {

    /**
     * 消息到达回调
     *
     * @param context
     * @param uMessage
     */
    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        Log.e("-->", "dealWithCustomMessage:" + uMessage.custom);
    }

    /**
     * 自定义消息的样式（只有通知栏样式的消息可以自定义样式）
     *
     * @param context
     * @param uMessage
     * @return
     */
    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Log.e("-->", "getNotification:" + uMessage.custom);
        // Example: a message with builder_id 1 gets the custom layout below; builder_id 0 or 2
        // goes to the default branch.
        switch (uMessage.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                // The layout is filled from the message's title and text plus the large and small
                // icons the base handler picks for this message.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                remoteViews.setTextViewText(R.id.notification_title, uMessage.title);
                remoteViews.setTextViewText(R.id.notification_text, uMessage.text);
                remoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
                remoteViews.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, uMessage));
                // The small icon is set on the builder as well as in the layout, because the
                // status bar shows only the builder's small icon. Auto-cancel removes the
                // notification once it is tapped.
                builder.setContent(remoteViews)
                        .setSmallIcon(getSmallIconId(context, uMessage))
                        .setTicker(uMessage.ticker)
                        .setAutoCancel(true);
                return builder.getNotification();
            default:
                //其他builder_id使用默认样式
                return super.getNotification(context, uMessage);
        }
    }

}
