/*
 * Looks up the activity's swipe-to-load list and its empty-text view by id and assigns them to its
 * fields, then clears them on unbind. The one-argument constructor searches the window's decor
 * view. The quoted field names are used in the error raised when a view is missing or has the
 * wrong type.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class IntegralShoreAty_ViewBinding implements Unbinder {
  private IntegralShoreAty target;

  @UiThread
  public IntegralShoreAty_ViewBinding(IntegralShoreAty target) {
    // Passing the decor view lets the lookup reach any view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShoreAty_ViewBinding(IntegralShoreAty target, View source) {
    this.target = target;

    target.integralShoreSwtlrvContent = Utils.findRequiredViewAsType(source, R.id.integral_shore_swtlrv_content, "field 'integralShoreSwtlrvContent'", SwipeToLoadRecyclerView.class);
    target.integralShoreTvNull = Utils.findRequiredViewAsType(source, R.id.integral_shore_tv_null, "field 'integralShoreTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShoreAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    this.target = null;

    target.integralShoreSwtlrvContent = null;
    target.integralShoreTvNull = null;
  }
}
