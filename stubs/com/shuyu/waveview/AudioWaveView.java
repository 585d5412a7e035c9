// Stand-in for com.shuyu.waveview.AudioWaveView: draws the recorder's sample list as a waveform, one
// sample per dp, the newest on the right, redrawn while running.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AudioWaveView extends View {

    private static final long FRAME_MILLIS = 50;

    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private boolean pause;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running && !pause) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF3F8EF0);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * The samples to draw; the recorder appends to it.
     */
    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void startView() {
        synchronized (recList) {
            recList.clear();
        }
        running = true;
        pause = false;
        removeCallbacks(redraw);
        post(redraw);
    }

    public void stopView() {
        running = false;
        removeCallbacks(redraw);
        invalidate();
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        removeCallbacks(redraw);
        if (running && !pause) {
            post(redraw);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float step = getResources().getDisplayMetrics().density;
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        synchronized (recList) {
            float x = getWidth();
            for (int i = recList.size() - 1; i >= 0 && x >= 0; i--, x -= step) {
                float amplitude = Math.abs(recList.get(i)) / 32768f * mid;
                canvas.drawLine(x, mid - amplitude, x, mid + amplitude, paint);
            }
        }
    }
}
