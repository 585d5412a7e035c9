/*
 * Runs a countdown on a text view, usually a "get verification code" button. Each tick disables
 * the view, greys its text and shows the whole seconds left followed by a hint. When the timer
 * finishes, the view is enabled again and shows its normal label in the default colour. The timer
 * starts only when the caller calls start().
 */
package com.milatec.monkanseowon.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.milatec.monkanseowon.R;

import org.xutils.x;

public class CountDown<T extends TextView> extends CountDownTimer {

    /**
     * 默认总时间为60秒
     */
    private static final long defaultTotalTime = 60000;
    /**
     * Ticks every half second, so each whole-second label is usually written twice.
     */
    private static final long defaultInterval = 500;

    private T textView;
    /**
     * Reads a resource when the object is created, so the xUtils application must be set up before
     * any CountDown is built.
     */
    private int defaultTextColor = x.app().getResources().getColor(R.color.clr_main);
    /**
     * Text colour while counting, given as ARGB with full alpha.
     */
    private int countDownTextColor = 0xffb2b2b2;

    public CountDown(T t, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = t;
    }

    public CountDown(T t) {
        this(t, defaultTotalTime, defaultInterval);
    }

    public void setDefaultTextColor(int color) {
        this.defaultTextColor = color;
    }

    public void setCountDownTextColor(int color) {
        this.countDownTextColor = color;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on the first tick stops repeated taps until onFinish enables the view again.
        if (textView.isEnabled()) {
            textView.setEnabled(false);
        }
        textView.setTextColor(countDownTextColor);
        // Integer division drops the fraction: 59,500 ms left shows "59s", and 999 ms shows "0s".
        textView.setText(millisUntilFinished / 1000 + "s" + x.app().getResources().getString(R.string.regain_hint));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(defaultTextColor);
        textView.setText(x.app().getString(R.string.acquire_verify_code));
    }

}
