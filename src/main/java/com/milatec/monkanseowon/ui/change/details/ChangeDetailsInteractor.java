/*
 * Contract for the screen's three network calls: fetch details, fetch a payment SN and confirm
 * receipt. Each call reports through the same listener, which has a success and an error callback
 * per call.
 */
package com.milatec.monkanseowon.ui.change.details;

import com.milatec.monkanseowon.bean.composition.CompositionDetailBean;
import com.milatec.monkanseowon.bean.pay.PayBean;

/**
 * Description : 修改文稿详情的Interactor
 */
public interface ChangeDetailsInteractor {

    /**
     * One interface receives all six outcomes, so the presenter implements it once and passes
     * itself to every call.
     */
    interface OnRequestFinishedListener {

        /**
         * 获取详情成功
         * @param bean
         */
        void onAcquireDetailsSucceed(CompositionDetailBean bean);

        /**
         * 获取详情错误
         * @param error
         */
        void onAcquireDetailsError(String error);

        /**
         * 获取支付信息成功
         */
        void onBeforePaySucceed(PayBean bean);

        /**
         * 获取支付信息错误
         */
        void onBeforePayError(String error);

        /**
         * 确认签收成功
         * @param msg
         */
        void onReceiveSucceed(String msg);

        /**
         * 确认签收错误
         * @param error
         */
        void onReceiveError(String error);
    }

    /**
     * 获取文稿详情
     */
    void compositionDetail(String mId, String comId, OnRequestFinishedListener listener);

    /**
     * 获取支付SN号
     */
    void beforePay(String mId, String compositionId, OnRequestFinishedListener listener);

    /**
     * 确认签收
     */
    void receive(String mId, String comId, OnRequestFinishedListener listener);
}
