// Stand-in for Umeng's Meizu channel receiver (org.android.agoo.mezu.MeizuPushReceiver): a message
// broadcast by the Meizu channel (JSON in the "body" extra) goes on to the app's push service.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageService;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        Class<? extends UmengMessageService> service = PushAgent.getInstance(context).getPushIntentServiceClass();
        if (body != null && service != null) {
            context.startService(new Intent(context, service).putExtra("body", body));
        }
    }
}
