/*
 * Connects ForgetPasswordAty's view fields and click handler to its layout, and releases them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor looks up each id under the given root and fills the five typed fields. It then puts
 * a debouncing click listener on the acquire-verify text and on the confirm button, and both
 * listeners forward to onViewClicked. unbind clears the fields, detaches both listeners, and may
 * be called only once.
 */
package com.milatec.monkanseowon.ui.login.forget_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ForgetPasswordAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ForgetPasswordAty target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View confirmView;
    private View acquireVerifyView;

    @UiThread
    public ForgetPasswordAty_ViewBinding(ForgetPasswordAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordAty_ViewBinding(final ForgetPasswordAty target, View source) {
        this.target = target;

        View view;
        target.forgetPasswordEdtAccount = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_account, "field 'forgetPasswordEdtAccount'", EditText.class);
        target.forgetPasswordEdtInputVerify = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_input_verify, "field 'forgetPasswordEdtInputVerify'", EditText.class);
        // This view is both a field and a click source, so it is found as a plain View first, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.forget_password_tv_acquire_verify, "field 'forgetPasswordTvAcquireVerify' and method 'onViewClicked'");
        target.forgetPasswordTvAcquireVerify = Utils.castView(view, R.id.forget_password_tv_acquire_verify, "field 'forgetPasswordTvAcquireVerify'", TextView.class);
        acquireVerifyView = view;
        // DebouncingOnClickListener ignores further clicks until a posted reset has run on the
        // main looper, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.forgetPasswordEdtPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_password, "field 'forgetPasswordEdtPassword'", EditText.class);
        target.forgetPasswordEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_confirm_password, "field 'forgetPasswordEdtConfirmPassword'", EditText.class);
        // The confirm button has no field in the activity, so it is only found and never cast.
        view = Utils.findRequiredView(source, R.id.forget_password_fbtn_confirm, "method 'onViewClicked'");
        confirmView = view;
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
        ForgetPasswordAty target = this.target;
        // A second call throws IllegalStateException rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetPasswordEdtAccount = null;
        target.forgetPasswordEdtInputVerify = null;
        target.forgetPasswordTvAcquireVerify = null;
        target.forgetPasswordEdtPassword = null;
        target.forgetPasswordEdtConfirmPassword = null;

        // Removing the listeners drops the anonymous classes, which hold the activity through the
        // captured target.
        acquireVerifyView.setOnClickListener(null);
        acquireVerifyView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
