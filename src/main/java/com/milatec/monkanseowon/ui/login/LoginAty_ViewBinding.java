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
    private LoginAty target;

    private View view;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public LoginAty_ViewBinding(LoginAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAty_ViewBinding(final LoginAty target, View source) {
        this.target = target;

        View view;
        target.loginEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_edt_phone, "field 'loginEdtPhone'", EditText.class);
        target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_fbtn_login, "method 'onViewClicked'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_protocol, "method 'onViewClicked'");
        view4 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEdtPhone = null;
        target.loginEdtPassword = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
