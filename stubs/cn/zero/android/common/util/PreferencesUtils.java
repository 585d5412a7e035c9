// Stand-in for cn.zero.android.common.util.PreferencesUtils (not served here): flags kept in the app's
// default SharedPreferences.
package cn.zero.android.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesUtils {

    public static boolean putBoolean(Context context, String key, boolean value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
