/*
 * Abstract presenter for the check-in screen. It declares the four actions the view triggers:
 * first load, refresh, next page and check-in.
 */
package com.milatec.monkanseowon.ui.mine.sign_in;

import com.milatec.frame.ui.BasePresenter;

public abstract class SignInPresenter<T> extends BasePresenter<T>{
    /**初始化数据*/
    public abstract void initData();

    /**刷新数据*/
    public abstract void refreshData();

    /**加载数据*/
    public abstract void loadData();

    /**签到*/
    public abstract void signIn();
}
