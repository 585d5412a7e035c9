/*
 * Connects MyExchangeAty's two annotated view fields to views found by ID in the activity's
 * layout, and sets them back to null on unbind.
 */
package com.milatec.monkanseowon.ui.mine.my_exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class MyExchangeAty_ViewBinding implements Unbinder {
  private MyExchangeAty target;

  @UiThread
  public MyExchangeAty_ViewBinding(MyExchangeAty target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExchangeAty_ViewBinding(MyExchangeAty target, View source) {
    this.target = target;

    // Throws, naming the field, if the ID is missing or the view has another type.
    target.myExchangeStlrvContent = Utils.findRequiredViewAsType(source, R.id.my_exchange_stlrv_content, "field 'myExchangeStlrvContent'", SwipeToLoadRecyclerView.class);
    target.myExchangeTvNull = Utils.findRequiredViewAsType(source, R.id.my_exchange_tv_null, "field 'myExchangeTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExchangeAty target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myExchangeStlrvContent = null;
    target.myExchangeTvNull = null;
  }
}
