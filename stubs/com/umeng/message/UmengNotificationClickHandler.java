// Stand-in for the Umeng push SDK's UmengNotificationClickHandler: a click opens what the message
// names (an activity class, a web address, or the app's launcher screen).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public UmengNotificationClickHandler() {
    }

    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }

    public void openActivity(Context context, UMessage uMessage) {
        if (TextUtils.isEmpty(uMessage.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, uMessage.activity);
        start(context, intent);
    }

    public void openUrl(Context context, UMessage uMessage) {
        if (TextUtils.isEmpty(uMessage.url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uMessage.url)));
    }

    public void launchApp(Context context, UMessage uMessage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent);
        }
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
