package com.milatec.frame.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The frame's application: keeps the logged-in member, in memory and saved as JSON so that it
 * outlives the process. The app's own Application extends this one.
 */
public class BaseApplication extends Application {

    private static final String PREFS = "milatec_frame_user";
    private static final String KEY_USER = "user_info";

    private static BaseApplication instance;

    private final Gson gson = new Gson();
    private Object userInfo;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Keeps the member and saves it; null forgets both.
     */
    public void setUserInfo(Object user) {
        userInfo = user;
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, gson.toJson(user));
        }
        editor.apply();
    }

    /**
     * The kept member, else the one restored from what was saved, else null.
     */
    public <U> U getUserInfo(Class<U> type) {
        if (type.isInstance(userInfo)) {
            return type.cast(userInfo);
        }
        String json = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        U user = gson.fromJson(json, type);
        userInfo = user;
        return user;
    }
}
