/*
 * Wires LoginPasswordAty's three password fields and the confirm-button click to the views of its
 * layout, and releases them on unbind. The constructor looks up each view by id from the given
 * root, and a missing required view makes the lookup throw. unbind clears the fields and the
 * listener and may be called only once.
 */
package com.milatec.monkanseowon.ui.mine.user_info.login_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class LoginPasswordAty_ViewBinding implements Unbinder {
    private LoginPasswordAty target;

    /**
     * Only the confirm button is held here, because it is the one view with a listener to remove
     * later.
     */
    private View view7f08013e;

    @UiThread
    public LoginPasswordAty_ViewBinding(LoginPasswordAty target) {
        // The decor view of the activity's window is the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPasswordAty_ViewBinding(final LoginPasswordAty target, View source) {
        this.target = target;

        View view;
        target.loginPasswordEdtRawPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edt_raw_password, "field 'loginPasswordEdtRawPassword'", EditText.class);
        target.loginPasswordEdtNewestPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edt_newest_password, "field 'loginPasswordEdtNewestPassword'", EditText.class);
        target.loginPasswordEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edt_confirm_password, "field 'loginPasswordEdtConfirmPassword'", EditText.class);
        // The button has no field on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.login_password_fbtn_confirm, "method 'onViewClicked'");
        view7f08013e = view;
        // Debouncing drops a click that arrives right after one just handled, so a quick double
        // tap runs changePassword once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPasswordAty target = this.target;
        // Throws if an earlier call has already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginPasswordEdtRawPassword = null;
        target.loginPasswordEdtNewestPassword = null;
        target.loginPasswordEdtConfirmPassword = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f08013e.setOnClickListener(null);
        view7f08013e = null;
    }
}
