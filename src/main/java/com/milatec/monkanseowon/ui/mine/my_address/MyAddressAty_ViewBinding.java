/*
 * ButterKnife.bind(MyAddressAty) builds this binding from the activity's decor view. It writes the
 * list, empty text, form container, four inputs, checkbox and add button into the activity's
 * fields, and hooks the add, save and cancel views to onViewClicked. Every lookup is required, so
 * a layout missing an id throws at bind time. unbind nulls the fields, removes the listeners and
 * throws if it is called a second time.
 */
package com.milatec.monkanseowon.ui.mine.my_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

/**
 * Binds the address list, its empty-state text and the address form, and routes the add, save and
 * cancel views to onViewClicked; unbind() reverses this.
 */
public class MyAddressAty_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind is caught.
     */
    private MyAddressAty target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View myAddressFbtnAddView;
    private View myAddressFbtnSaveView;
    private View myAddressTvCancelView;

    @UiThread
    public MyAddressAty_ViewBinding(MyAddressAty target) {
        // With no source view given, the views are searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressAty_ViewBinding(final MyAddressAty target, View source) {
        this.target = target;

        View view;
        // Each view is cast to its field's type, and a mismatch throws instead of binding.
        target.myAddressRvContent = Utils.findRequiredViewAsType(source, R.id.my_address_rv_content, "field 'myAddressRvContent'", RecyclerView.class);
        target.myAddressTvNull = Utils.findRequiredViewAsType(source, R.id.my_address_tv_null, "field 'myAddressTvNull'", TextView.class);
        target.myAddressLinlayForm = Utils.findRequiredViewAsType(source, R.id.my_address_linlay_form, "field 'myAddressLinlayForm'", LinearLayout.class);
        target.myAddressEdtConsignee = Utils.findRequiredViewAsType(source, R.id.my_address_edt_consignee, "field 'myAddressEdtConsignee'", EditText.class);
        target.myAddressEdtPhone = Utils.findRequiredViewAsType(source, R.id.my_address_edt_phone, "field 'myAddressEdtPhone'", EditText.class);
        target.myAddressEdtEmail = Utils.findRequiredViewAsType(source, R.id.my_address_edt_email, "field 'myAddressEdtEmail'", EditText.class);
        target.myAddressEdtAddress = Utils.findRequiredViewAsType(source, R.id.my_address_edt_address, "field 'myAddressEdtAddress'", EditText.class);
        target.myAddressCbDefault = Utils.findRequiredViewAsType(source, R.id.my_address_cb_default, "field 'myAddressCbDefault'", CheckBox.class);
        // The add button is a field (hidden while the form is open) and a click target.
        view = Utils.findRequiredView(source, R.id.my_address_fbtn_add, "field 'myAddressFbtnAdd' and method 'onViewClicked'");
        target.myAddressFbtnAdd = view;
        // The same view is stored twice: in the activity field for showing and hiding, and here
        // for removing the listener.
        myAddressFbtnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button and the cancel text are click targets only, with no activity field.
        view = Utils.findRequiredView(source, R.id.my_address_fbtn_save, "method 'onViewClicked'");
        myAddressFbtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_address_tv_cancel, "method 'onViewClicked'");
        myAddressTvCancelView = view;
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
        MyAddressAty target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAddressRvContent = null;
        target.myAddressTvNull = null;
        target.myAddressLinlayForm = null;
        target.myAddressEdtConsignee = null;
        target.myAddressEdtPhone = null;
        target.myAddressEdtEmail = null;
        target.myAddressEdtAddress = null;
        target.myAddressCbDefault = null;
        // The activity's reference to the add button is cleared along with the other fields.
        target.myAddressFbtnAdd = null;

        // Removing the listeners drops their references to the activity.
        myAddressFbtnAddView.setOnClickListener(null);
        myAddressFbtnAddView = null;
        myAddressFbtnSaveView.setOnClickListener(null);
        myAddressFbtnSaveView = null;
        myAddressTvCancelView.setOnClickListener(null);
        myAddressTvCancelView = null;
    }
}
