// Stand-in for the Umeng push SDK's PushAgent: no push server here; it keeps the app's
// registrations (message handler, click handler, push service class) and the aliases in memory.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Marks an app start for the push statistics; there are none here.
     */
    public void onAppStart() {
    }

    public synchronized void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> set = aliases.get(type);
        if (set == null) {
            set = new LinkedHashSet<>();
            aliases.put(type, set);
        }
        set.add(alias);
        callBack.onMessage(true, "alias added");
    }

    public synchronized void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> set = aliases.get(type);
        if (set != null) {
            set.remove(alias);
        }
        callBack.onMessage(true, "alias deleted");
    }

    /**
     * The aliases of that type currently bound to this device.
     */
    public synchronized Set<String> getAliases(String type) {
        Set<String> set = aliases.get(type);
        return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(set);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /**
     * The service a push message is delivered to: it is started with the message JSON in the
     * "body" extra (see UmengMessageService).
     */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> pushIntentServiceClass) {
        this.pushIntentServiceClass = pushIntentServiceClass;
    }

    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }
}
