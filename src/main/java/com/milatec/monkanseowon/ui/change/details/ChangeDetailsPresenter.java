/*
 * Abstract presenter for the screen, declaring the four actions the activity calls on top of
 * BasePresenter.
 */
package com.milatec.monkanseowon.ui.change.details;

import com.milatec.frame.ui.BasePresenter;

/**
 * Description : 修改文稿的presenter
 */
public abstract class ChangeDetailsPresenter<T> extends BasePresenter<T> {
    public abstract void initDetails();

    public abstract void refreshDetails();

    /**
     * 立即结算
     */
    public abstract void payment();

    /**
     * 确认签收
     */
    public abstract void confirmSign();
}
