package com.milatec.monkanseowon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The parent's height limit is always replaced, so the height is never clamped and the view grows
 * to its full content height.
 */
public class MeasureWebView extends WebView {
    public MeasureWebView(Context context) {
        super(context);
    }

    public MeasureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureWebView(Context context, AttributeSet attrs,  int defStyle) {
        super(context, attrs, defStyle);
    }
    // Measure with a very large AT_MOST height so the view takes the full height of its content
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size part of a MeasureSpec has only 30 bits, so shifting keeps the size from
        // spilling into the mode bits (536,870,911).
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
