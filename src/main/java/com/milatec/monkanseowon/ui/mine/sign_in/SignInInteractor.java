/*
 * Contract for the check-in network calls. signList fetches one page of a member's check-in data
 * and sign records today's check-in. Both report through OnRequestFinishedListener, which
 * SignInPresenterImpl implements. The implementation tells refresh from load results by the page
 * value passed in.
 */
package com.milatec.monkanseowon.ui.mine.sign_in;

import com.milatec.monkanseowon.bean.index.SignListBean;

public interface SignInInteractor {
    interface OnRequestFinishedListener {
        void onRefreshSucceed(SignListBean signListBean);
        void onLoadSucceed(SignListBean signListBean);
        void onSignInSucceed(String message);
        void onSignInError(String message);

        void onError(String message);
    }

    /**
     * 签到列表
     * @param page   页码
     * @param listener   数据请求监听
     */
    void signList(String mId, String page, OnRequestFinishedListener listener);

    /**
     * 签到
     * @param listener   数据请求监听
     */
    void sign(String mId, OnRequestFinishedListener listener);
}
