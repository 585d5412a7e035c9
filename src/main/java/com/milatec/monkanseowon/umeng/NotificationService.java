/*
 * Receives raw push messages, turns each into a system notification and sets it to open MainAty on
 * the composition tab when tapped. The message JSON comes from the intent's "body" extra;
 * SendNotification builds and posts the notification.
 */
package com.milatec.monkanseowon.umeng;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.umeng.utils.SendNotification;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        // The message JSON is read from the "body" extra; a body that is not valid JSON ends in
        // the catch below, and no notification is shown.
        String message = intent.getStringExtra("body");
        try {
            UMessage uMessage = new UMessage(new JSONObject(message));
            Log.e("-->", uMessage.custom);

            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            // Opens on the composition tab, like the "compositionList" rule in RuleSkip and
            // MiPushAty.
            mainIntent.putExtra(MainAty.KEY_SHOW_POSITION, MainAty.FGT_COMPOSITION_CHANGES);
            // The intent is launched from outside an activity, so it must start in a new task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The explicit component fixes the target as MainAty in this package, whatever other
            // activities match the main action and launcher category.
            ComponentName cmp = new ComponentName("com.milatec.monkanseowon", "com.milatec.monkanseowon.ui.MainAty");
            mainIntent.setComponent(cmp);

            Log.e("-->", "NotificationService:Send Succeed"
                    + "\nTitle:" + uMessage.title
                    + "\ntext:" + uMessage.text);

            SendNotification.createNotification(context, mainIntent, uMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
