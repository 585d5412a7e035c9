/*
 * Looks up the seven TextViews of one address row inside its item view and stores them in the
 * holder's fields, then clears those same fields on unbind. The constructor must run on the row
 * view before any of these fields is read.
 */
package com.milatec.monkanseowon.ui.mine.my_address.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class MyAddressAdt$ViewHolder_ViewBinding implements Unbinder {
  private MyAddressAdt.ViewHolder target;

  @UiThread
  public MyAddressAdt$ViewHolder_ViewBinding(MyAddressAdt.ViewHolder target, View view) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found under the row view, so a row
    // layout missing any of these ids fails as soon as the holder is built.
    target.myAddressTvConsignee = Utils.findRequiredViewAsType(view, R.id.my_address_tv_consignee, "field 'myAddressTvConsignee'", TextView.class);
    target.myAddressTvPhone = Utils.findRequiredViewAsType(view, R.id.my_address_tv_phone, "field 'myAddressTvPhone'", TextView.class);
    target.myAddressTvEmailAddress = Utils.findRequiredViewAsType(view, R.id.my_address_tv_email_address, "field 'myAddressTvEmailAddress'", TextView.class);
    target.myAddressTvAddress = Utils.findRequiredViewAsType(view, R.id.my_address_tv_address, "field 'myAddressTvAddress'", TextView.class);
    target.myAddressTvDefault = Utils.findRequiredViewAsType(view, R.id.my_address_tv_default, "field 'myAddressTvDefault'", TextView.class);
    target.myAddressTvEdit = Utils.findRequiredViewAsType(view, R.id.my_address_tv_edit, "field 'myAddressTvEdit'", TextView.class);
    target.myAddressTvDelete = Utils.findRequiredViewAsType(view, R.id.my_address_tv_delete, "field 'myAddressTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressAdt.ViewHolder target = this.target;
    // A null target marks a binder that was already unbound, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder no longer keeps the
    // holder reachable.
    this.target = null;

    target.myAddressTvConsignee = null;
    target.myAddressTvPhone = null;
    target.myAddressTvEmailAddress = null;
    target.myAddressTvAddress = null;
    target.myAddressTvDefault = null;
    target.myAddressTvEdit = null;
    target.myAddressTvDelete = null;
  }
}
