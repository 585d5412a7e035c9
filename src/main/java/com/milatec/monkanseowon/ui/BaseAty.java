/*
 * Base activity for the app's screens: after the framework's onCreate it reports app start to
 * PushAgent and, unless turned off, tints the status bar. changeStatusBar picks the colour by
 * manufacturer and API level. For two manufacturers it also calls a reflection helper that asks
 * the window for dark status-bar icons. backBtn and hideDivider are helpers that subclasses call
 * when they need them.
 */
package com.milatec.monkanseowon.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.zero.android.common.util.StatusBarUtil;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.monkanseowon.R;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    /**
     * 是否修改状态栏
     */
    private boolean isChangeStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // The flag is read only here, so setChangeStatusBar(false) must run before this check; a
        // later call leaves an already tinted bar as it is.
        if (isChangeStatusBar) {
            changeStatusBar();
        }
    }


    /**
     * 设置是否修改状态栏
     */
    public void setChangeStatusBar(boolean changeStatusBar) {
        this.isChangeStatusBar = changeStatusBar;
    }


    /**
     * 返回键
     *
     * @param resid 返回键按钮
     */
    protected void backBtn(int resid) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme provides no action bar, and then
        // nothing is set.
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(resid);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * 隐藏分割线
     */
    protected void hideDivider() {
        try {
            // The field is looked up on the runtime class with getDeclaredField, so it must be
            // declared in that exact subclass; a missing field is only logged.
            Field field = getClass().getDeclaredField("divider");
            field.setAccessible(true);
            View view = (View) field.get(this);
            view.setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变状态栏
     * 小米  魅族  特殊处理
     * 版本>=6.0的手机 系统处理
     * 其他为改变 通过遮罩布局
     */
    public void changeStatusBar() {
        // Devices from the two manufacturers named here, and any device on API 23 (M) or later,
        // get action_bg with 0 as the third argument; older devices from other makers get black
        // with 255.
        if (Build.MANUFACTURER.equals("Xiaomi") || Build.MANUFACTURER.equals("Meizu") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.action_bg), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 255);
        }
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            setMiuiStatusBarDarkMode(true);
        }
        if (Build.MANUFACTURER.equals("Meizu")) {
            setMeizuStatusBarDarkIcon(true);
        }
    }


    private boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // This class and constant exist only on some vendor builds; elsewhere Class.forName
            // throws, the catch logs it and the method returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Passes the flag, or 0 when darkmode is false, with the flag itself as the second
            // argument.
            extraFlagField.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean setMeizuStatusBarDarkIcon(boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The constant is static, so it is read with a null instance; the instance field is
            // read from the window's current attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit and keeps the others; for example, value 0b0100 with
            // bit 0b0001 gives 0b0101 when dark and stays 0b0100 when not.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // setAttributes is what makes the window apply the changed flags.
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
