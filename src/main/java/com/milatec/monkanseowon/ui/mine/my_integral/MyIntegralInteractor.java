/*
 * Contract for fetching one page of point data for a member, with the results reported through a
 * callback listener.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import com.milatec.monkanseowon.bean.member.MyCreditBean;

import java.util.List;

public interface MyIntegralInteractor {
    void requestMyCredit(String mId, String page, OnRequestFinishedListener onRequestFinishedListener);

    /**
     * A successful reply reports the total and then exactly one of refresh or load; a failure
     * reports error.
     */
    interface OnRequestFinishedListener {
        void onGetTotalSucceed(String total);

        void onRefreshLogSucceed(List<MyCreditBean.LogBean> logBeans);

        void onLoadLogSucceed(List<MyCreditBean.LogBean> logBeans);

        void error(String msg);
    }
}
