/*
 * Connects GoodsDetailsAty's view fields and exchange click to the inflated layout, and releases
 * them again. The constructor looks up every required view by id and casts it to the field's type.
 * The exchange view also gets a click listener that calls onViewClicked. unbind nulls the same
 * fields and detaches that listener.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore.goods_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class GoodsDetailsAty_ViewBinding implements Unbinder {
  private GoodsDetailsAty target;

  private View goodsDetailsTvExchangeView;

  @UiThread
  public GoodsDetailsAty_ViewBinding(GoodsDetailsAty target) {
    // With no explicit root, lookups search the activity window's decor view, so any view in the
    // window can be matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsAty_ViewBinding(final GoodsDetailsAty target, View source) {
    this.target = target;

    View view;
    target.goodsDetailsIvCover = Utils.findRequiredViewAsType(source, R.id.goods_details_iv_cover, "field 'goodsDetailsIvCover'", ImageView.class);
    target.goodsDetailsTvName = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_name, "field 'goodsDetailsTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_details_tv_exchange, "field 'goodsDetailsTvExchange' and method 'onViewClicked'");
    target.goodsDetailsTvExchange = Utils.castView(view, R.id.goods_details_tv_exchange, "field 'goodsDetailsTvExchange'", TextView.class);
    // Kept so unbind can remove the click listener after the target reference has been cleared.
    goodsDetailsTvExchangeView = view;
    // The debouncing listener filters out repeat taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goodsDetailsTvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_integral_number, "field 'goodsDetailsTvIntegralNumber'", TextView.class);
    target.goodsDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_price, "field 'goodsDetailsTvPrice'", TextView.class);
    target.detailsTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'detailsTitle'", TextView.class);
    target.goodsDetailsTvDetails = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_details, "field 'goodsDetailsTvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsAty target = this.target;
    // A second unbind fails loudly instead of nulling the fields again, and target is cleared
    // first so that this check holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsDetailsIvCover = null;
    target.goodsDetailsTvName = null;
    target.goodsDetailsTvExchange = null;
    target.goodsDetailsTvIntegralNumber = null;
    target.goodsDetailsTvPrice = null;
    target.detailsTitle = null;
    target.goodsDetailsTvDetails = null;

    goodsDetailsTvExchangeView.setOnClickListener(null);
    goodsDetailsTvExchangeView = null;
  }
}
