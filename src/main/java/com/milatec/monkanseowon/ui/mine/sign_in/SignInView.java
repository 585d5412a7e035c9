package com.milatec.monkanseowon.ui.mine.sign_in;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.index.SignListBean;

import java.util.List;

/**
 * 签到
 */
public interface SignInView extends BaseView{
    /**
     * 当前月签到情况
     * @param signLog   当前月签到情况
     */
    void showSignLog(List<SignListBean.SignLogBean> signLog);

    /**
     * 签到记录
     * @param signInRecord   签到记录
     */
    void showSignInRecord(List<SignListBean.SignListItemBean> signInRecord);

    /**
     * 签到记录是否为空
     * @param empty   是否为空
     */
    void isSignInRecordEmpty(boolean empty);

    /**
     * 刷新签到按钮状态
     * @param haveSigned   今日是否签到
     * @param todaySignPoint   今日签到得到的积分
     */
    void refreshSignInBtnStatus(boolean haveSigned, String todaySignPoint);

    /**
     * 加载或刷新结束
     */
    void stopRefreshOrLoad();
}
