/*
 * Connects RegisterAty's view fields and click handler to its layout, and releases them again. The
 * one-argument constructor searches the window decor view. The two-argument constructor looks up
 * each id under the given root and fills the five typed fields. It then puts a debouncing click
 * listener on the acquire-verify text and on the confirm button, both forwarding to onViewClicked.
 * unbind clears everything and may be called only once.
 */
package com.milatec.monkanseowon.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class RegisterAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private RegisterAty target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View confirmView;
    private View acquireVerifyView;

    @UiThread
    public RegisterAty_ViewBinding(RegisterAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAty_ViewBinding(final RegisterAty target, View source) {
        this.target = target;

        View view;
        target.registerEdtAccount = Utils.findRequiredViewAsType(source, R.id.register_edt_account, "field 'registerEdtAccount'", EditText.class);
        target.registerEdtInputVerify = Utils.findRequiredViewAsType(source, R.id.register_edt_input_verify, "field 'registerEdtInputVerify'", EditText.class);
        // This view is both a field and a click source, so it is found as a plain View, then cast
        // for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.register_tv_acquire_verify, "field 'registerTvAcquireVerify' and method 'onViewClicked'");
        target.registerTvAcquireVerify = Utils.castView(view, R.id.register_tv_acquire_verify, "field 'registerTvAcquireVerify'", TextView.class);
        acquireVerifyView = view;
        // Ignores further clicks until a posted reset has run on the main looper, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerEdtPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_password, "field 'registerEdtPassword'", EditText.class);
        target.registerEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_confirm_password, "field 'registerEdtConfirmPassword'", EditText.class);
        // The confirm button has no field in the activity, so it is only found and never cast.
        view = Utils.findRequiredView(source, R.id.register_fbtn_confirm, "method 'onViewClicked'");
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
        RegisterAty target = this.target;
        // A second unbind throws IllegalStateException rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerEdtAccount = null;
        target.registerEdtInputVerify = null;
        target.registerTvAcquireVerify = null;
        target.registerEdtPassword = null;
        target.registerEdtConfirmPassword = null;

        // Detaching the listeners releases the anonymous classes, which hold the activity through
        // the captured target.
        acquireVerifyView.setOnClickListener(null);
        acquireVerifyView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
