/*
 * Connects PaymentAty's annotated fields and its onViewClicked handler to views in a layout. The
 * constructor looks up each id under a root view, stores it into the activity's fields, and gives
 * the five clickable views a listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fields and detaching those listeners, and it may run only once.
 */
package com.milatec.monkanseowon.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class PaymentAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PaymentAty target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View paymentTvWechatView;
  private View paymentTvAliView;
  private View paymentTvSelectAddressView;
  private View paymentGroupAddressView;
  private View paymentTvPaymentView;

  @UiThread
  public PaymentAty_ViewBinding(PaymentAty target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAty_ViewBinding(final PaymentAty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under the root; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.payment_tv_wechat, "field 'paymentTvWechat' and method 'onViewClicked'");
    target.paymentTvWechat = Utils.castView(view, R.id.payment_tv_wechat, "field 'paymentTvWechat'", TextView.class);
    paymentTvWechatView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to onViewClicked,
    // which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_tv_ali, "field 'paymentTvAli' and method 'onViewClicked'");
    target.paymentTvAli = Utils.castView(view, R.id.payment_tv_ali, "field 'paymentTvAli'", TextView.class);
    paymentTvAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast to their declared type in one call.
    target.paymentTvTotal = Utils.findRequiredViewAsType(source, R.id.payment_tv_total, "field 'paymentTvTotal'", TextView.class);
    target.paymentLinlayPayment = Utils.findRequiredViewAsType(source, R.id.payment_linlay_payment, "field 'paymentLinlayPayment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.payment_tv_select_address, "field 'paymentTvSelectAddress' and method 'onViewClicked'");
    target.paymentTvSelectAddress = Utils.castView(view, R.id.payment_tv_select_address, "field 'paymentTvSelectAddress'", TextView.class);
    paymentTvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_group_address, "field 'paymentGroupAddress' and method 'onViewClicked'");
    target.paymentGroupAddress = Utils.castView(view, R.id.payment_group_address, "field 'paymentGroupAddress'", Group.class);
    paymentGroupAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paymentTvConsignee = Utils.findRequiredViewAsType(source, R.id.payment_tv_consignee, "field 'paymentTvConsignee'", TextView.class);
    target.paymentTvPhone = Utils.findRequiredViewAsType(source, R.id.payment_tv_phone, "field 'paymentTvPhone'", TextView.class);
    target.paymentTvEMail = Utils.findRequiredViewAsType(source, R.id.payment_tv_e_mail, "field 'paymentTvEMail'", TextView.class);
    target.paymentTvAddress = Utils.findRequiredViewAsType(source, R.id.payment_tv_address, "field 'paymentTvAddress'", TextView.class);
    // The pay button has no field in PaymentAty, so only its listener is installed and kept.
    view = Utils.findRequiredView(source, R.id.payment_tv_payment, "method 'onViewClicked'");
    paymentTvPaymentView = view;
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
    PaymentAty target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view fields means the activity no longer holds the released layout.
    target.paymentTvWechat = null;
    target.paymentTvAli = null;
    target.paymentTvTotal = null;
    target.paymentLinlayPayment = null;
    target.paymentTvSelectAddress = null;
    target.paymentGroupAddress = null;
    target.paymentTvConsignee = null;
    target.paymentTvPhone = null;
    target.paymentTvEMail = null;
    target.paymentTvAddress = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding listener.
    paymentTvWechatView.setOnClickListener(null);
    paymentTvWechatView = null;
    paymentTvAliView.setOnClickListener(null);
    paymentTvAliView = null;
    paymentTvSelectAddressView.setOnClickListener(null);
    paymentTvSelectAddressView = null;
    paymentGroupAddressView.setOnClickListener(null);
    paymentGroupAddressView = null;
    paymentTvPaymentView.setOnClickListener(null);
    paymentTvPaymentView = null;
  }
}
