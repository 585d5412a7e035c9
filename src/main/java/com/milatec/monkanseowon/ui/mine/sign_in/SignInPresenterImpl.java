/*
 * Drives the check-in screen. It keeps the page counter and the accumulated record list, asks
 * SignInInteractorImpl for pages, and pushes every result into SignInView. A refresh resets page
 * to 1 and replaces the list, while a load increments page and appends. A successful check-in
 * triggers a refresh, so the button and the records update. A failed list request rolls the page
 * back.
 */
package com.milatec.monkanseowon.ui.mine.sign_in;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.bean.index.SignListBean;
import com.milatec.monkanseowon.config.DataSet;

import java.util.ArrayList;
import java.util.List;

public class SignInPresenterImpl extends SignInPresenter<SignInView> implements SignInInteractor.OnRequestFinishedListener {
    /**签到记录列表*/
    private List<SignListBean.SignListItemBean> signInRecord;
    private SignInInteractor interactor;

    /**页码*/
    private int page = 1;

    public SignInPresenterImpl(){
        // Each presenter creates its own interactor.
        interactor = new SignInInteractorImpl();
    }

    @Override
    public void initData() {
        view.showProgress();
        // Only the first load shows progress; pull to refresh relies on the swipe indicator
        // instead.
        refreshData();
    }

    @Override
    public void refreshData() {
        page = 1;
        interactor.signList(getMId(),page + "", this);
    }

    @Override
    public void loadData() {
        // Incremented before the request goes out. For example, after a refresh page is 1, a load
        // asks for "2", and onError steps it back to 1.
        page++;
        interactor.signList(getMId(),page + "", this);
    }

    @Override
    public void signIn() {
        view.showProgress();
        interactor.sign(getMId(), this);
    }

    @Override
    public void onRefreshSucceed(SignListBean signListBean) {
        if (null == signInRecord){
            signInRecord = new ArrayList<>();
        }

        // Cleared and refilled rather than replaced, so the same list object keeps being handed to
        // the view.
        signInRecord.clear();
        signInRecord.addAll(signListBean.getSign_list());

        view.stopRefreshOrLoad();
        view.isSignInRecordEmpty(ListUtils.isEmpty(signInRecord));
        // Only today_sign "1" counts as checked in; any other value, null included, shows the
        // button as not yet signed.
        view.refreshSignInBtnStatus("1".equals(signListBean.getToday_sign()), signListBean.getSign_point());
        view.showSignInRecord(signInRecord);
        view.showSignLog(signListBean.getSign_log());
    }

    @Override
    public void onLoadSucceed(SignListBean signListBean) {
        if (null == signInRecord){
            signInRecord = new ArrayList<>();
        }

        signInRecord.addAll(signListBean.getSign_list());

        view.stopRefreshOrLoad();
        // Checks the accumulated list, so an empty later page does not bring back the footer while
        // earlier records exist.
        view.isSignInRecordEmpty(ListUtils.isEmpty(signInRecord));
        view.refreshSignInBtnStatus("1".equals(signListBean.getToday_sign()), signListBean.getSign_point());
        view.showSignInRecord(signInRecord);
        view.showSignLog(signListBean.getSign_log());
    }

    @Override
    public void onSignInSucceed(String message) {
        view.showToast(message);
        // Reloading page 1 brings the new today_sign and points into the button and replaces the
        // record list.
        refreshData();
    }

    @Override
    public void onSignInError(String message) {
        view.showToast(message);
    }

    @Override
    public void onError(String message) {
        // A failed load-more asks for the same page again next time.
        if (page > 1) page--;
        // Also stops the refresh and load indicators, since the request that failed may have been
        // either.
        view.stopRefreshOrLoad();
    }

    /**获取会员id*/
    private String getMId(){
        // The member id sent with every request comes from the current user held by DataSet.
        return DataSet.getInstance().getUser().getM_id();
    }
}
