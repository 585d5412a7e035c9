/*
 * Presenter contract for the points screen: first load, next-page load and refresh.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import com.milatec.frame.ui.BasePresenter;

public abstract class MyIntegralPresenter<T> extends BasePresenter<T> {

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 刷新数据
     */
    public abstract void refreshData();
}
