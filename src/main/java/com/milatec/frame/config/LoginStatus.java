/*
 * Keeps the logged-in flag in its own preferences file through the running BaseApplication, so
 * calls need that application's onCreate to have run.
 */
package com.milatec.frame.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.milatec.frame.app.BaseApplication;

/**
 * Whether a member is logged in, kept across starts. Logging out also forgets the stored member.
 */
public final class LoginStatus {

    private static final String PREFS = "milatec_frame_login";
    private static final String KEY_LOGIN = "is_login";

    private LoginStatus() {
    }

    public static boolean isLogin() {
        // Reads as false until a value has been saved.
        return prefs().getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean(KEY_LOGIN, login).apply();
        // Logging out clears the member in memory and its saved JSON; logging in leaves the member
        // untouched.
        if (!login) {
            BaseApplication.getInstance().setUserInfo(null);
        }
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
