package com.milatec.monkanseowon.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.milatec.frame.app.BaseApplication;
import com.milatec.frame.web.ApiTool;
import com.milatec.monkanseowon.R;

/**
 * Where the app's server is. The address is a setting: the string resource base_url until another
 * one is set, which is kept on the device.
 */
public class Urls {

    private static final String PREFERENCES = "urls";
    private static final String KEY_BASE_URL = "base_url";

    private static final Urls INSTANCE = new Urls();

    private Urls() {
    }

    public static Urls getInstance() {
        return INSTANCE;
    }

    /**
     * The server's address, ending with "/"; a route's path follows it (e.g. "Index/getIndexData").
     */
    public String getBaseUrl() {
        Context context = BaseApplication.getInstance();
        return preferences().getString(KEY_BASE_URL, context.getString(R.string.base_url));
    }

    /**
     * Keeps the server's address and hands it to the frame's requests.
     */
    public void setBaseUrl(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        preferences().edit().putString(KEY_BASE_URL, baseUrl).apply();
        ApiTool.setBaseUrl(baseUrl);
    }

    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
