/*
 * Binds UnicastFgt's two view fields to their views in the inflated layout by id. If a view is
 * missing or has the wrong type, the constructor throws. unbind nulls both fields and the stored
 * target.
 */
package com.milatec.monkanseowon.ui.unicast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class UnicastFgt_ViewBinding implements Unbinder {
  private UnicastFgt target;

  @UiThread
  public UnicastFgt_ViewBinding(UnicastFgt target, View source) {
    this.target = target;

    target.unicastStlrvContent = Utils.findRequiredViewAsType(source, R.id.unicast_stlrv_content, "field 'unicastStlrvContent'", SwipeToLoadRecyclerView.class);
    target.unicastTvNullLayout = Utils.findRequiredViewAsType(source, R.id.unicast_tv_null_layout, "field 'unicastTvNullLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnicastFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw instead of silently doing nothing.
    this.target = null;

    target.unicastStlrvContent = null;
    target.unicastTvNullLayout = null;
  }
}
