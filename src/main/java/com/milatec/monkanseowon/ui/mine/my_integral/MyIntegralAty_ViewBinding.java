/*
 * Binds the activity's swipe list by its view id, taken from the activity's decor view or from a
 * given root, and checks its type. unbind clears that field and drops the target reference. A
 * second unbind throws, because the target is already null.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class MyIntegralAty_ViewBinding implements Unbinder {
  private MyIntegralAty target;

  @UiThread
  public MyIntegralAty_ViewBinding(MyIntegralAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralAty_ViewBinding(MyIntegralAty target, View source) {
    this.target = target;

    target.myIntegralStlrvContent = Utils.findRequiredViewAsType(source, R.id.my_integral_stlrv_content, "field 'myIntegralStlrvContent'", SwipeToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralAty target = this.target;
    // Guards against double unbinding; the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myIntegralStlrvContent = null;
  }
}
