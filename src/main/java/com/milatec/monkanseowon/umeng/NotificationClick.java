/*
 * Handles taps on push notifications. Each callback logs the message's custom payload; the
 * open-activity, open-URL and launch-app actions then keep the SDK's default behaviour through
 * super, while a custom action only shows a long toast with the payload.
 */
package com.milatec.monkanseowon.umeng;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class NotificationClick extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        Log.e("-->", "dealWithCustomAction:" + uMessage.custom);
        // The toast is the only response to a custom action; nothing is opened.
        Toast.makeText(context, "dealWithCustomAction:" + uMessage.custom, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        Log.e("-->", "openActivity:" + uMessage.custom);
        super.openActivity(context, uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        Log.e("-->", "openUrl:" + uMessage.custom);
        super.openUrl(context, uMessage);
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        Log.e("-->", "launchApp:" + uMessage.custom);
        super.launchApp(context, uMessage);
    }

}
