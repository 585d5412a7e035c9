/*
 * Declares the screen calls the presenter makes: ending a refresh or load, drawing the row list or
 * one row, showing the total as text, the red dot from member data, clearing the check-all box,
 * the sign dialog, and opening another screen with a Bundle, which may be null.
 */
package com.milatec.monkanseowon.ui.change;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.composition.CompositionListBean;
import com.milatec.monkanseowon.bean.member.CompositionBean;

import java.util.List;

public interface CompositionChangesView extends BaseView {

    /**
     * 刷新或加载完后停止刷新或加载
     */
    void stopRefreshOrLoad();

    /**
     * 显示计件、提成-变更情况信息
     */
    void showComposition(List<CompositionListBean.ListBean> datas);

    /**
     * 显示总计金额
     */
    void showTotal(String totalCost);

    /**
     * 更新某个 position 的 item
     */
    void refreshItem(int position);

    /**
     * 显示小红点
     */
    void showRedDot(CompositionBean bean);

    /**
     * 取消全选
     */
    void cancelAllCheck();

    /**
     * 显示确认签收对话框
     */
    void showConfirmSignDialog();

    /**
     * @param aty 目标 Activity 的类
     */
    void startAty(Class<? extends Activity> aty, Bundle bundle);
}
