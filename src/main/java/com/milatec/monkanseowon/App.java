package com.milatec.monkanseowon;

import com.milatec.frame.app.BaseApplication;
import com.milatec.frame.web.ApiTool;
import com.milatec.monkanseowon.config.Urls;
import com.milatec.monkanseowon.umeng.MessageHandler;
import com.milatec.monkanseowon.umeng.NotificationClick;
import com.milatec.monkanseowon.umeng.NotificationService;
import com.umeng.message.PushAgent;

import org.xutils.x;

/**
 * The app's Application: starts xUtils (x.app()), points the frame's requests at the server and
 * registers the app's push handlers.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        ApiTool.setBaseUrl(Urls.getInstance().getBaseUrl());

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new MessageHandler());
        pushAgent.setNotificationClickHandler(new NotificationClick());
        pushAgent.setPushIntentServiceClass(NotificationService.class);
    }
}
