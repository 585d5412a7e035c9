/*
 * Connects UserInfoAty to its layout. It fills the three display fields from the view tree, routes
 * clicks on four rows to onViewClicked, and undoes all of this in unbind. Each clickable view is
 * kept in a field so that unbind can detach its listener, and unbind may run only once.
 */
package com.milatec.monkanseowon.ui.mine.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.monkanseowon.R;

public class UserInfoAty_ViewBinding implements Unbinder {
    private UserInfoAty target;

    private View linlayHead;
    private View linlayAlias;
    private View tvChangeLoginPassword;
    private View linlayPhone;

    @UiThread
    public UserInfoAty_ViewBinding(UserInfoAty target) {
        // With no explicit root, views are looked up under the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoAty_ViewBinding(final UserInfoAty target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the field if the id is missing or the view
        // has the wrong type, rather than leaving the field null.
        target.userInfoCivHead = Utils.findRequiredViewAsType(source, R.id.user_info_civ_head, "field 'userInfoCivHead'", CircularImageView.class);
        target.userInfoTvAlias = Utils.findRequiredViewAsType(source, R.id.user_info_tv_alias, "field 'userInfoTvAlias'", TextView.class);
        target.userInfoTvPhoneCode = Utils.findRequiredViewAsType(source, R.id.user_info_tv_phone_code, "field 'userInfoTvPhoneCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_info_linlay_head, "method 'onViewClicked'");
        linlayHead = view;
        // DebouncingOnClickListener ignores extra clicks that arrive before the current one is
        // handled, so a quick double tap cannot open two screens. All four rows share the same
        // handler, and onViewClicked tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_linlay_alias, "method 'onViewClicked'");
        linlayAlias = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_change_login_password, "method 'onViewClicked'");
        tvChangeLoginPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_linlay_phone, "method 'onViewClicked'");
        linlayPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoAty target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoCivHead = null;
        target.userInfoTvAlias = null;
        target.userInfoTvPhoneCode = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // back into the released activity.
        linlayHead.setOnClickListener(null);
        linlayHead = null;
        linlayAlias.setOnClickListener(null);
        linlayAlias = null;
        tvChangeLoginPassword.setOnClickListener(null);
        tvChangeLoginPassword = null;
        linlayPhone.setOnClickListener(null);
        linlayPhone = null;
    }
}
