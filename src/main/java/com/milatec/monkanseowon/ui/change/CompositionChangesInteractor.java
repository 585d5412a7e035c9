/*
 * Defines the data requests for the change-list screen: a composition summary, a paged list
 * filtered by type, a total cost, a pre-payment step and a receive step. Each request takes the
 * caller's OnRequestFinishedListener and reports through one of its callbacks.
 */
package com.milatec.monkanseowon.ui.change;

import com.milatec.monkanseowon.bean.composition.CompositionListBean;
import com.milatec.monkanseowon.bean.composition.TotalCostBean;
import com.milatec.monkanseowon.bean.member.CompositionBean;
import com.milatec.monkanseowon.bean.pay.PayBean;

import java.util.List;

public interface CompositionChangesInteractor {

    interface OnRequestFinishedListener {
        /**
         * Refresh and load-more results come through separate callbacks, so the caller can tell a
         * first page from a following one.
         */
        void onRefreshSucceed(List<CompositionListBean.ListBean> listBeans);

        void onLoadSucceed(List<CompositionListBean.ListBean> listBeans);

        /**
         * isToast says whether the message is shown to the user; a background request fails
         * silently.
         */
        void onElseError(boolean isToast, String message);

        void onError(String message);

        void onCompositionSucceed(CompositionBean compositionBean);

        void onTotalCostSucceed(TotalCostBean totalCostBean);

        void onBeforePaySucceed(PayBean payBean);

        /**
         * The receive request reports success and failure through its own pair of callbacks, each
         * carrying a string.
         */
        void onReceiveSucceed(String data);

        void onReceiveError(String data);
    }

    void composition(String mId, OnRequestFinishedListener onRequestFinishedListener);

    void compositionList(String mId, String page, String type, OnRequestFinishedListener onRequestFinishedListener);

    void totalCost(String mId, String comId, OnRequestFinishedListener onRequestFinishedListener);

    void beforePay(String mId, String comId, OnRequestFinishedListener onRequestFinishedListener);

    void receive(String mId, String comId, OnRequestFinishedListener onRequestFinishedListener);


}
