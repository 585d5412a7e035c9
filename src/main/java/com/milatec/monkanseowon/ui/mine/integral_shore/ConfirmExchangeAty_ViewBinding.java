/*
 * Attaches ConfirmExchangeAty's seven display fields and its exchange button to the layout. The
 * one-argument constructor searches the whole window's decor view, while the two-argument one
 * searches a given root. The button's listener calls the no-argument onViewClicked, so it ignores
 * which view was tapped. unbind nulls the fields, removes the listener, and throws if it runs
 * twice.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ConfirmExchangeAty_ViewBinding implements Unbinder {
  private ConfirmExchangeAty target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View view2131230862;

  @UiThread
  public ConfirmExchangeAty_ViewBinding(ConfirmExchangeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmExchangeAty_ViewBinding(ConfirmExchangeAty target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id, so a missing view never leaves a null
    // field.
    target.confirmExchangeTvAddress = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_tv_address, "field 'confirmExchangeTvAddress'", TextView.class);
    target.confirmExchangeIvCover = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_iv_cover, "field 'confirmExchangeIvCover'", ImageView.class);
    target.confirmExchangeTvGoodsName = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_tv_goods_name, "field 'confirmExchangeTvGoodsName'", TextView.class);
    target.confirmExchangeTvConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_tv_consume_integral, "field 'confirmExchangeTvConsumeIntegral'", TextView.class);
    target.confirmExchangeTvPrice = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_tv_price, "field 'confirmExchangeTvPrice'", TextView.class);
    target.confirmExchangeTvNumber = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_tv_number, "field 'confirmExchangeTvNumber'", TextView.class);
    target.confirmExchangeTvIntegral = Utils.findRequiredViewAsType(source, R.id.confirm_exchange_tv_integral, "field 'confirmExchangeTvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_exchange_tv_exchange, "method 'onViewClicked'");
    view2131230862 = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so a double tap does
    // not send two exchange requests at once.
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
    ConfirmExchangeAty target = this.target;
    // The nulled target marks the binding as cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmExchangeTvAddress = null;
    target.confirmExchangeIvCover = null;
    target.confirmExchangeTvGoodsName = null;
    target.confirmExchangeTvConsumeIntegral = null;
    target.confirmExchangeTvPrice = null;
    target.confirmExchangeTvNumber = null;
    target.confirmExchangeTvIntegral = null;

    view2131230862.setOnClickListener(null);
    view2131230862 = null;
  }
}
