/*
 * Fills a payment-row holder with six views taken from its inflated row: the three text views
 * shared with the other row kinds, plus a grade text view, a price text view and a clickable
 * linear layout. The constructor looks each view up by id once. unbind() drops the holder and
 * nulls all six fields, so the row's views can no longer be reached through it.
 */
package com.milatec.monkanseowon.ui.change.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ChangeContentAdt$PaymentHolder_ViewBinding implements Unbinder {
  private ChangeContentAdt.PaymentHolder target;

  @UiThread
  public ChangeContentAdt$PaymentHolder_ViewBinding(ChangeContentAdt.PaymentHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped id throws, which leaves the
    // later fields unset.
    target.paymentTvChangeGrade = Utils.findRequiredViewAsType(source, R.id.payment_tv_change_grade, "field 'paymentTvChangeGrade'", TextView.class);
    target.paymentTvPrice = Utils.findRequiredViewAsType(source, R.id.payment_tv_price, "field 'paymentTvPrice'", TextView.class);
    target.paymentLinlayChangeInformation = Utils.findRequiredViewAsType(source, R.id.payment_linlay_change_information, "field 'paymentLinlayChangeInformation'", LinearLayout.class);
    target.compositionTvTitle = Utils.findRequiredViewAsType(source, R.id.composition_tv_title, "field 'compositionTvTitle'", TextView.class);
    target.compositionTvContent = Utils.findRequiredViewAsType(source, R.id.composition_tv_content, "field 'compositionTvContent'", TextView.class);
    target.compositionTvTime = Utils.findRequiredViewAsType(source, R.id.composition_tv_time, "field 'compositionTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeContentAdt.PaymentHolder target = this.target;
    // A null target means the bindings were already cleared, so unbinding twice throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTvChangeGrade = null;
    target.paymentTvPrice = null;
    target.paymentLinlayChangeInformation = null;
    target.compositionTvTitle = null;
    target.compositionTvContent = null;
    target.compositionTvTime = null;
  }
}
