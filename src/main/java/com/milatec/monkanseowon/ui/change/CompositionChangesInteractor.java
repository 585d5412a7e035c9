package com.milatec.monkanseowon.ui.change;

import com.milatec.monkanseowon.bean.composition.CompositionListBean;
import com.milatec.monkanseowon.bean.composition.TotalCostBean;
import com.milatec.monkanseowon.bean.member.CompositionBean;
import com.milatec.monkanseowon.bean.pay.PayBean;

import java.util.List;

/**
 * Requests behind the changes screen. Every parameter is passed as a String and every result comes
 * back through the given OnRequestFinishedListener.
 */
public interface CompositionChangesInteractor {

    interface OnRequestFinishedListener {
        void onRefreshSucceed(List<CompositionListBean.ListBean> listBeans);

        void onLoadSucceed(List<CompositionListBean.ListBean> listBeans);

        /**
         * isRefresh says whether the failed list request was a refresh or a later page.
         */
        void onElseError(boolean isRefresh, String message);

        void onError(String message);

        void onCompositionSucceed(CompositionBean compositionBean);

        void onTotalCostSucceed(TotalCostBean totalCostBean);

        void onBeforePaySucceed(PayBean payBean);

        void onReceiveSucceed(String data);

        void onReceiveError(String data);
    }

    void composition(String is_red, OnRequestFinishedListener onRequestFinishedListener);

    void compositionList(String type, String page, String status, OnRequestFinishedListener onRequestFinishedListener);

    void totalCost(String ids, String order_kind, OnRequestFinishedListener onRequestFinishedListener);

    void beforePay(String ids, String pay_type, OnRequestFinishedListener onRequestFinishedListener);

    void receive(String id, String user_id, OnRequestFinishedListener onRequestFinishedListener);


}
