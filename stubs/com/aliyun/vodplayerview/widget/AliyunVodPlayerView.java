// Stand-in for the Aliyun player SDK's AliyunVodPlayerView: a player view with a cover image and no
// decoder; once a source is set it reports prepared (main thread), and playing hides the cover.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

    /** The cover shown until playing starts. */
    private final ImageView h;
    /** The more-menu controller. */
    private final com.aliyun.vodplayerview.c.a.a d = new com.aliyun.vodplayerview.c.a.a();

    private final Handler main = new Handler(Looper.getMainLooper());
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private boolean prepared;
    private boolean playing;
    /** Playing when onStop paused it: onResume plays again. */
    private boolean resumeOnResume;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        h = new ImageView(context);
        h.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This stand-in draws no control bar.
     */
    public void setControlBarCanShow(boolean canShow) {
    }

    /**
     * This stand-in draws no title bar.
     */
    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        main.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        main.post(() -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (prepared) {
            playing = true;
            h.setVisibility(View.GONE);
        }
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            start();
        }
    }

    public void onStop() {
        resumeOnResume = playing;
        playing = false;
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        prepared = false;
        playing = false;
    }
}
