/*
 * Carries the details screen's logic between the activity and the network layer. It keeps the
 * video id given at construction and the last detail bean received, and later steps read that
 * bean: play checks ownership, payment passes its price on, and collect toggles its flag. Play,
 * collect and pay each check login first and send a logged-out user to the login screen instead.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import android.os.Bundle;

import com.milatec.frame.config.LoginStatus;
import com.milatec.monkanseowon.bean.pay.PayBean;
import com.milatec.monkanseowon.bean.video.VideoDetailBean;
import com.milatec.monkanseowon.bean.video.VideoPlayBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.payment.PaymentAty;

public class VideoDetailsPresenterImpl extends VideoDetailsPresenter<VideoDetailsView> implements VideoDetailsInteractor.OnRequestFinishedListener {

    private final VideoDetailsInteractor interactor = new VideoDetailsInteractorImpl();
    private final String videoId;
    /**
     * Replaced by each successful details load; play, onPaySucceed and onCollectSucceed read it.
     */
    private VideoDetailBean detailBean;


    public VideoDetailsPresenterImpl(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onGainDetailsSucceed(VideoDetailBean detailBean) {
        this.detailBean = detailBean;
        view.showDetails(detailBean);
    }

    /**
     * Any details failure, including the reload after payment, shows the message and closes the
     * screen.
     */
    @Override
    public void onGainDetailsError(String msg) {
        view.showToast(msg);
        view.finishAty();
    }

    @Override
    public void onPlaySucceed(VideoPlayBean playBean) {
        view.videoPlay(playBean.getUrl());
    }

    @Override
    public void onPaySucceed(PayBean payBean) {
        // The payment screen gets the sn from this response and the price from the cached details;
        // starting it with REQUEST_PAYMENT is what makes a success trigger a reload on return.
        Bundle bundle = new Bundle();
        bundle.putString("sn", payBean.getSn());
        bundle.putString("price", detailBean.getPrice());
        view.startAtyForReq(PaymentAty.class, bundle, VideoDetailsAty.REQUEST_PAYMENT);
    }

    @Override
    public void onCollectSucceed(String msg) {
        view.showToast(msg);
        // Flips the cached flag locally instead of reloading: "0" becomes "1" and any other value
        // becomes "0"; e.g. "1" gives "0" and the view receives false.
        String collect = "0".equals(detailBean.getIs_collect()) ? "1" : "0";
        detailBean.setIs_collect(collect);
        view.changeCollectStatusSucceed("1".equals(detailBean.getIs_collect()));
    }

    @Override
    public void onOperateError(String msg) {
        view.showToast(msg);
    }

    @Override
    public void gainDetails() {
        // Progress is shown only on this path; the reload after payment calls refreshDetails
        // directly.
        view.showProgress();
        refreshDetails();
    }

    @Override
    public void refreshDetails() {
        interactor.videoDetail(videoId, getMId(), this);
    }

    @Override
    public void play() {
        // Checked in order: logged in and not owned gives the purchase hint, logged in otherwise
        // requests the play URL, logged out opens login.
        if (isLogin() && "0".equals(detailBean.getIs_mine())) {
            // A video not bought is not played; the member is offered the purchase instead.
            view.videoPlayNoPaymentHint();
        } else if (isLogin()) {
            interactor.videoPlay(getMId(), videoId, this);
        } else {
            view.startAty(LoginAty.class, null);
        }
    }

    @Override
    public void collect() {
        if (isLogin()) {
            interactor.videoCollect(getMId(), videoId, this);
        } else {
            view.startAty(LoginAty.class, null);
        }
    }

    @Override
    public void pay() {
        if (isLogin()) {
            interactor.beforePay(getMId(), videoId, this);
        } else {
            view.startAty(LoginAty.class, null);
        }
    }

    private String getMId() {
        // Logged-out callers get an empty string rather than null.
        return isLogin() ? DataSet.getInstance().getUser().getM_id() : "";
    }

    private boolean isLogin() {
        return LoginStatus.isLogin();
    }

}
