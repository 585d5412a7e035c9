/*
 * Sets the opacity of an activity's whole window, for example to dim a screen while a popup is
 * shown.
 */
package com.milatec.monkanseowon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param context
     */
    public static void changedAlpha(Context context, float alpha) throws IllegalArgumentException {
        // The range is inclusive: 0 and 1 are accepted, while -0.1 or 1.5 throw before the window
        // is touched.
        if (0f > alpha || 1f < alpha)
            throw new IllegalArgumentException("alpha的值在0到1之间");

        // The context must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Changing the copy from getAttributes has no effect until it is set back on the window.
        activity.getWindow().setAttributes(lp);
    }
}
