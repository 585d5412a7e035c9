/*
 * Connects the two @BindView fields of BeautyAppreciateAty to the views with matching IDs, and
 * unbind sets them back to null. The one-argument constructor searches the activity window's decor
 * view. findRequiredViewAsType throws if a view is missing or of another type, and its message
 * names the field.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class BeautyAppreciateAty_ViewBinding implements Unbinder {
  private BeautyAppreciateAty target;

  @UiThread
  public BeautyAppreciateAty_ViewBinding(BeautyAppreciateAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyAppreciateAty_ViewBinding(BeautyAppreciateAty target, View source) {
    this.target = target;

    target.beautyAppreciateStlrvContent = Utils.findRequiredViewAsType(source, R.id.beauty_appreciate_stlrv_content, "field 'beautyAppreciateStlrvContent'", SwipeToLoadRecyclerView.class);
    target.beautyAppreciateTvNull = Utils.findRequiredViewAsType(source, R.id.beauty_appreciate_tv_null, "field 'beautyAppreciateTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyAppreciateAty target = this.target;
    // A second unbind throws rather than clearing twice, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beautyAppreciateStlrvContent = null;
    target.beautyAppreciateTvNull = null;
  }
}
