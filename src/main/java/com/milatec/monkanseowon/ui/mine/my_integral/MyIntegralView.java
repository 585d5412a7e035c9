/*
 * Callbacks the points presenter uses to update the screen, on top of the base view's methods.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.member.MyCreditBean;

import java.util.List;

public interface MyIntegralView  extends BaseView {

    /**
     * 显示列表
     * @param logBeans
     */
    void showLog(List<MyCreditBean.LogBean> logBeans);
    /**
     * 显示没有数据
     * @param isEmpty true 没有数据
     */
    void showNull(boolean isEmpty);
    /**
     * 停止刷新和加载
     */
    void stopRefreshOrLoad();
    /**
     * 显示积分
     */
    void showIntegral(String integral);
}
