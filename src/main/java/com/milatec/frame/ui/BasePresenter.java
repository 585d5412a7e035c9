package com.milatec.frame.ui;

/**
 * Base of the app's presenters. BaseActivity and BaseFragment set {@link #view} to the screen that
 * created the presenter before that screen's initialized() runs. The view stays set for the
 * presenter's whole life, because replies of requests still running may reach it after the screen
 * has closed.
 */
public class BasePresenter<V> {

    protected V view;

    public BasePresenter() {
    }
}
