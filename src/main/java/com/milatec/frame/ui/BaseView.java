package com.milatec.frame.ui;

/**
 * What every presenter may ask of its screen. BaseActivity and BaseFragment implement these, so the
 * app's view interfaces extend this one without redeclaring them.
 */
public interface BaseView {

    /**
     * Shows the modal loading dialog. It is dismissed by removeProgress() or when a request made
     * through ApiTool finishes.
     */
    void showProgress();

    void removeProgress();

    void showToast(String message);
}
