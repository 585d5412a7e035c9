/*
 * Presenter that links the activity to the interactor and implements the interactor's listener
 * itself. It caches the last loaded detail bean, and payment and onBeforePaySucceed read the
 * status and price from that bean. Confirming receipt reloads details so the screen re-renders
 * under the new status. A failed detail load closes the screen.
 */
package com.milatec.monkanseowon.ui.change.details;

import android.os.Bundle;

import com.milatec.monkanseowon.bean.composition.CompositionDetailBean;
import com.milatec.monkanseowon.bean.pay.PayBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.payment.PaymentAty;

/**
 * Description : 修改文稿的Presenter
 */
public class ChangeDetailsPresenterImpl extends ChangeDetailsPresenter<ChangeDetailsView> implements ChangeDetailsInteractor.OnRequestFinishedListener {

    private ChangeDetailsInteractor interactor = new ChangeDetailsInteractorImpl();
    private final String comId;
    /**
     * Null until the first detail load succeeds, so payment and onBeforePaySucceed depend on a
     * prior successful load.
     */
    private CompositionDetailBean bean;

    public ChangeDetailsPresenterImpl(String comId) {
        this.comId = comId;
    }

    @Override
    public void onAcquireDetailsSucceed(CompositionDetailBean bean) {
        this.bean = bean;
        view.showDetails(this.bean);
    }

    /**
     * Progress is shown again because the detail reload that follows is started here, not through
     * initDetails.
     */
    @Override
    public void onReceiveSucceed(String msg) {
        view.showToast(msg);
        view.showProgress();
        interactor.compositionDetail(getMId(), comId, this);
    }

    /**
     * Without details there is nothing to render, so the screen is closed after the toast.
     */
    @Override
    public void onAcquireDetailsError(String error) {
        view.showToast(error);
        view.finishAty();
    }

    /**
     * The price comes from the cached detail bean and the sn from the pre-pay response. PaymentAty
     * reads them under "price" and "sn", and its OK result triggers the activity's refresh.
     */
    @Override
    public void onBeforePaySucceed(PayBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("price", this.bean.getPrice());
        bundle.putString("sn", bean.getSn());
        view.startAtyForReq(PaymentAty.class, bundle, ChangeDetailsAty.REQUEST_CODE_PAYMENT);    }

    @Override
    public void onBeforePayError(String error) {
        view.showToast(error);
    }

    @Override
    public void onReceiveError(String error) {
        view.removeProgress();
        view.showToast(error);
    }

    @Override
    public void initDetails() {
        view.showProgress();
        refreshDetails();
    }

    @Override
    public void refreshDetails() {
        interactor.compositionDetail(getMId(), comId, this);
    }

    @Override
    public void payment() {
        //  订单状态(状态 0：待审核，1：待支付，2：已付款，已支付待接单；3：已接单，待确认签收)
        switch (bean.getOrder_status()){
            // 待审核
            case "0":
                break;
            // 待支付
            case "1":
                interactor.beforePay(getMId(), comId, this);
                break;
            // 已付款，已支付待接单
            case "2":
                break;
            // 已接单，待确认签收
            case "3":
                view.showConfirmSignDialog();
                break;
            case "4":
                break;
        }
    }

    @Override
    public void confirmSign() {
        view.showProgress();
        interactor.receive(getMId(), comId, this);
    }

    private String getMId(){
        // Every request identifies the user by the current user's m_id from DataSet.
        return DataSet.getInstance().getUser().getM_id();
    }
}
