// Stand-in for cn.zero.android.common.util.StatusBarUtil (not served here): colours the window's
// status bar, with statusBarAlpha (0-255) as a black overlay on the colour (0 = the exact colour).
package cn.zero.android.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private static final String STATUS_BAR_TAG = "StatusBarUtil.statusBar";

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        float keep = 1 - statusBarAlpha / 255f;
        int mixed = Color.argb(255, (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mixed);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar with a view of its height painted underneath.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View bar = decor.findViewWithTag(STATUS_BAR_TAG);
            if (bar == null) {
                int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
                bar = new View(activity);
                bar.setTag(STATUS_BAR_TAG);
                decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                if (content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(true);
            }
            bar.setBackgroundColor(mixed);
        }
    }
}
