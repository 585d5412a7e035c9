// Stand-in for cn.zero.android.common.util.GSONUtils (not served here): hands JSON parsing on to Gson.
package cn.zero.android.common.util;

import com.google.gson.Gson;

public class GSONUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
