package com.milatec.monkanseowon.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.milatec.frame.app.BaseApplication;

/**
 * Choices of the user that are kept on the device.
 */
public class ProjectCache {

    private static final String PREFERENCES = "project_cache";
    private static final String KEY_CONSENT_UPLOAD_PROTOCOL = "consent_upload_protocol";

    /**
     * Whether the user has agreed to the upload agreement; false until saved.
     */
    public static boolean isConsentUploadProtocol() {
        return preferences().getBoolean(KEY_CONSENT_UPLOAD_PROTOCOL, false);
    }

    public static void saveConsentUploadProtocolStatus(boolean consent) {
        preferences().edit().putBoolean(KEY_CONSENT_UPLOAD_PROTOCOL, consent).apply();
    }

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
