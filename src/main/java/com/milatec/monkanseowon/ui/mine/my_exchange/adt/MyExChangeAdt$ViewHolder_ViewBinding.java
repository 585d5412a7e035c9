/*
 * Fills the five view fields of an exchange-list row holder from that row's view, and nulls them
 * again on unbind. MyExChangeAdt's ViewHolder reaches this class through ButterKnife.bind(this,
 * itemView) in its constructor, so the fields are ready before that constructor sets the price
 * paint flags.
 */
package com.milatec.monkanseowon.ui.mine.my_exchange.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class MyExChangeAdt$ViewHolder_ViewBinding implements Unbinder {
  private MyExChangeAdt.ViewHolder target;

  @UiThread
  public MyExChangeAdt$ViewHolder_ViewBinding(MyExChangeAdt.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent or the view has another
    // class. The row layout must therefore contain all five IDs with these view types.
    target.myExchangeIvCover = Utils.findRequiredViewAsType(source, R.id.my_exchange_iv_cover, "field 'myExchangeIvCover'", ImageView.class);
    target.myExchangeGoodsName = Utils.findRequiredViewAsType(source, R.id.my_exchange_goods_name, "field 'myExchangeGoodsName'", TextView.class);
    target.myExchangeTvConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.my_exchange_tv_consume_integral, "field 'myExchangeTvConsumeIntegral'", TextView.class);
    target.myExchangeTvPrice = Utils.findRequiredViewAsType(source, R.id.my_exchange_tv_price, "field 'myExchangeTvPrice'", TextView.class);
    target.myExchangeTvNumber = Utils.findRequiredViewAsType(source, R.id.my_exchange_tv_number, "field 'myExchangeTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExChangeAdt.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.myExchangeIvCover = null;
    target.myExchangeGoodsName = null;
    target.myExchangeTvConsumeIntegral = null;
    target.myExchangeTvPrice = null;
    target.myExchangeTvNumber = null;
  }
}
