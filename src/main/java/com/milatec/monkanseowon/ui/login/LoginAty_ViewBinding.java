/*
 * ButterKnife.bind(LoginAty) builds this binding, and the one-argument constructor searches the
 * activity's decor view. It writes the two EditText fields straight into the activity, then keeps
 * each clickable view so unbind can later remove its listener. Every lookup is required, so a
 * layout missing any of the six ids fails at bind time with an exception naming the field or
 * method.
 */
package com.milatec.monkanseowon.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

/**
 * Binds the two fields of the login layout and routes the login button and the three links to
 * onViewClicked; unbind() reverses this.
 */
public class LoginAty_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private LoginAty target;

    /**
     * Held only so unbind can clear the listener; the activity has no field for these four views.
     */
    private View loginView;
    private View registerView;
    private View forgetPasswordView;
    private View protocolView;

    @UiThread
    public LoginAty_ViewBinding(LoginAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAty_ViewBinding(final LoginAty target, View source) {
        this.target = target;

        View view;
        // Fails at once if the id is missing or the view is not an EditText.
        target.loginEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_edt_phone, "field 'loginEdtPhone'", EditText.class);
        target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_fbtn_login, "method 'onViewClicked'");
        loginView = view;
        // ButterKnife's debouncing listener drops a click that arrives before its re-enable,
        // posted after the previous click, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "method 'onViewClicked'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_protocol, "method 'onViewClicked'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAty target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEdtPhone = null;
        target.loginEdtPassword = null;

        // Removing the listeners drops the inner classes' references to the activity.
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
