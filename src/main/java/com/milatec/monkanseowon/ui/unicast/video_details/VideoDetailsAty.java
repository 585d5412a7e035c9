/*
 * Shows one video's details screen and drives its player, layout and purchase flow as the view
 * half of a presenter pair. The presenter, built from the intent's video id, loads details into
 * showDetails. Taps on the poster image and on the collect and payment controls call into the
 * presenter, which answers through the VideoDetailsView methods. Playback waits for the presenter
 * to hand over a URL: videoPlay builds a local source, and the player's prepared callback starts
 * it. A successful payment sets isRefresh, and the next onResume reloads the details so the owned
 * state and button text update.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.c.a.a;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.video.VideoDetailBean;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.utils.TitleUtils;

import java.lang.reflect.Field;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VideoDetailsAty extends BaseAty<VideoDetailsView, VideoDetailsPresenterImpl> implements VideoDetailsView {

    /**
     * Intent extra key read by getPresenter; the caller must put the video id under it, otherwise
     * getStringExtra yields null as the id.
     */
    public static final String KEY_VIDEO_ID = "video_id";

    @BindView(R.id.video_details_view_video)
    AliyunVodPlayerView videoDetailsViewVideo;
    @BindView(R.id.video_details_tv_name)
    TextView videoDetailsTvName;
    @BindView(R.id.video_details_relay_title)
    RelativeLayout videoDetailsRelayTitle;
    @BindView(R.id.video_details_tv_price)
    TextView videoDetailsTvPrice;
    @BindView(R.id.video_details_tv_raw_price)
    TextView videoDetailsTvRawPrice;
    @BindView(R.id.video_details_tv_collect)
    TextView videoDetailsTvCollect;
    @BindView(R.id.video_details_tv_intro_title)
    TextView videoDetailsTvIntroTitle;
    @BindView(R.id.video_details_tv_intro)
    TextView videoDetailsTvIntro;
    @BindView(R.id.video_details_tv_total)
    TextView videoDetailsTvTotal;
    @BindView(R.id.video_details_tv_payment)
    TextView videoDetailsTvPayment;
    @BindView(R.id.video_details_scrv_content)
    ScrollView videoDetailsScrvContent;
    @BindView(R.id.video_details_tv_command)
    ConstraintLayout videoDetailsTvCommand;
    @BindView(R.id.video_details_conlay_introduce)
    ConstraintLayout videoDetailsConlayIntroduce;

    /**
     * Request code for the payment screen, used by the presenter's startAtyForReq call and checked
     * again in onActivityResult.
     */
    static final int REQUEST_PAYMENT = 1;

    /**
     * Set by a successful payment result and consumed once by onResume, which clears it before
     * reloading the details.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        initPlay();
        
        // Strikes through the original price and keeps the text antialiased; showDetails only
        // changes the text later, so the flags are set once here.
        isRefresh = false;
        videoDetailsTvRawPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Sets up the player before any source exists: both bars hidden, a prepared callback that
     * begins playback, and a tap handler that asks the presenter to play.
     */
    private void initPlay() {
        // 不显示控制条
        videoDetailsViewVideo.setControlBarCanShow(false);
        videoDetailsViewVideo.setTitleBarCanShow(false);
        // 准备完成回调
        videoDetailsViewVideo.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Runs once the source from preparePlay is ready: playback starts at once, and
                // only from here may the control bar appear.
                videoDetailsViewVideo.start();
                videoDetailsViewVideo.setControlBarCanShow(true);
            }
        });

        // Reads the player view's private field h and uses it as an ImageView; a tap routes to
        // presenter.play, which chooses between requesting playback, the purchase hint and login.
        ImageView ivCover = reflectField("h");
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.play();
            }
        });

        // Reads private field d as type a; the call is skipped when reflectField returns null.
        a menu = reflectField("d");
        if (null != menu) {
            menu.setMenuStatus(false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reuses the player's current layout params so only the height changes; when the view has
        // none, a full-width wrap-content set is made instead.
        ViewGroup.LayoutParams layoutParams = videoDetailsViewVideo.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int orientation = newConfig.orientation;
        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // as it is.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            //切换到横屏 1.隐藏标题栏和简介 2.添加全屏FLAG
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoDetailsRelayTitle.setVisibility(View.GONE);
            videoDetailsConlayIntroduce.setVisibility(View.GONE);

            videoDetailsViewVideo.setTitleBarCanShow(true);
            // 设置全屏
            layoutParams.height = getDisplayMetrics().heightPixels;
            // Applying the params is what resizes the view. The scroll view then gets a listener
            // that consumes every touch, so the fullscreen player cannot be scrolled away.
            videoDetailsViewVideo.setLayoutParams(layoutParams);

            // 禁止滑动
            videoDetailsScrvContent.setOnTouchListener((v, event) -> true);

        } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            // 切换到小屏 1.显示标题栏和简介 2.清除全屏FLAG
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoDetailsRelayTitle.setVisibility(View.VISIBLE);
            videoDetailsConlayIntroduce.setVisibility(View.VISIBLE);

            videoDetailsViewVideo.setTitleBarCanShow(false);

            // 设置固定高度
            layoutParams.height = AutoSizeUtils.dp2px(this, 255);
            // After the height is applied, the touch listener set in landscape is removed so the
            // content scrolls again.
            videoDetailsViewVideo.setLayoutParams(layoutParams);

            // 恢复可滑动
            videoDetailsScrvContent.setOnTouchListener(null);
        }
    }

    /**
     * Makes field h, the same one initPlay reads, visible and loads the poster URL into it;
     * nothing happens when the lookup returned null.
     */
    private void videoCover(String imgUrl) {
        ImageView ivCover = reflectField("h");
        if (null != ivCover) {
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl2Image(imgUrl, ivCover, 0);
        }
    }

    /**
     * Returns the value of a field declared directly on the player's runtime class, cast unchecked
     * to whatever type the caller assigns. getDeclaredField does not search superclasses. A
     * missing field or an access failure is printed and yields null; a wrong target type fails
     * only later, with a ClassCastException at the caller's assignment.
     */
    private <T> T reflectField(String name) {
        Class<? extends AliyunVodPlayerView> clazz = videoDetailsViewVideo.getClass();
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(videoDetailsViewVideo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the URL the presenter received into a local source; the prepared callback set in
     * initPlay starts playback once the player reports it ready.
     */
    private void preparePlay(String uri) {
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(uri);
        AliyunLocalSource localSource = asb.build();
        videoDetailsViewVideo.setLocalSource(localSource);

    }

    private void title() {
        setChangeStatusBar(false);
        mActionBar.hide();
        TitleUtils.initialize().setImmerseLayout(this, videoDetailsRelayTitle);
    }

    @Override
    protected VideoDetailsPresenterImpl getPresenter() {
        // The id comes from the launching intent; a missing extra gives null.
        return new VideoDetailsPresenterImpl(getIntent().getStringExtra(KEY_VIDEO_ID));
    }

    @Override
    protected void requestData() {
        // First load: gainDetails shows progress before requesting, unlike the quiet reload done
        // from onResume.
        presenter.gainDetails();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_video_details;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through VideoDetailsAty_ViewBinding
        // after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {

    }


    @OnClick({R.id.video_details_iv_back, R.id.video_details_tv_collect, R.id.video_details_tv_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_details_iv_back:
                finish();
                break;
            case R.id.video_details_tv_collect:
                presenter.collect();
                break;
            case R.id.video_details_tv_payment:
                // A selected payment button means showDetails found the video owned, so taps on it
                // are ignored.
                if (!view.isSelected()) {
                    presenter.pay();
                }
                break;
        }
    }

    @Override
    public void showDetails(VideoDetailBean detailBean) {
        videoCover(detailBean.getPoster());
        videoDetailsTvName.setText(detailBean.getTitle());
        videoDetailsTvPrice.setText("￥" + detailBean.getPrice());
        videoDetailsTvRawPrice.setText("￥" + detailBean.getOrig());
        // Collect is selected only when is_collect is exactly "1"; null or any other value leaves
        // it unselected.
        videoDetailsTvCollect.setSelected("1".equals(detailBean.getIs_collect()));

        videoDetailsTvIntro.setText(detailBean.getContent());

        videoDetailsTvTotal.setText("￥" + detailBean.getPrice());
        // Owned is anything but is_mine equal to "0": "1" or even null selects the button and
        // shows already_payment, while "0" shows immediately_payment and keeps it clickable.
        videoDetailsTvPayment.setSelected(!"0".equals(detailBean.getIs_mine()));
        videoDetailsTvPayment.setText(getStr(videoDetailsTvPayment.isSelected() ? R.string.already_payment : R.string.immediately_payment));
    }

    @Override
    public void changeCollectStatusSucceed(boolean status) {
        videoDetailsTvCollect.setSelected(status);
        // Marks the result as OK so a caller that started this screen for a result can tell the
        // collect status changed.
        setResult(RESULT_OK);
    }

    @Override
    public void startAty(Class<? extends Activity> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
    }

    @Override
    public void startAtyForReq(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(clazz, bundle, requestCode);
    }

    @Override
    public void finishAty() {
        finish();
    }

    @Override
    public void videoPlay(String src) {
        preparePlay(src);
    }

    @Override
    public void videoPlayNoPaymentHint() {
        // Confirming starts the same purchase flow as the payment button; cancel passes no
        // listener.
        showDialog(getStr(R.string.hint), getStr(R.string.video_no_have_payment_hint), getStr(R.string.confirm), getStr(R.string.cancel), (dialog, which) -> presenter.pay(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume when returning from the payment screen, so a
        // successful payment is reloaded here without the progress indicator.
        if (isRefresh) {
            isRefresh = false;
            presenter.refreshDetails();
        }
        videoDetailsViewVideo.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoDetailsViewVideo.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoDetailsViewVideo.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled payment or any other request leaves the details
        // unchanged.
        if (RESULT_OK == resultCode && REQUEST_PAYMENT == requestCode) {
            isRefresh = true;
        }
    }

    private String getStr(int resId) {
        return getResources().getString(resId);
    }

    private DisplayMetrics getDisplayMetrics() {
        // Fills fresh metrics from the default display; onConfigurationChanged reads heightPixels
        // from them after rotation.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
