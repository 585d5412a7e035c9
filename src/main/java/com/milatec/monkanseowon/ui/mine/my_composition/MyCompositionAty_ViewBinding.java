/*
 * Connects MyCompositionAty's two @BindView fields to views looked up by id, and clears them again
 * on unbind.
 */
package com.milatec.monkanseowon.ui.mine.my_composition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class MyCompositionAty_ViewBinding implements Unbinder {
  private MyCompositionAty target;

  @UiThread
  public MyCompositionAty_ViewBinding(MyCompositionAty target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompositionAty_ViewBinding(MyCompositionAty target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type; otherwise the error names
    // the quoted field.
    target.myCompositionStlrvContent = Utils.findRequiredViewAsType(source, R.id.my_composition_stlrv_content, "field 'myCompositionStlrvContent'", SwipeToLoadRecyclerView.class);
    target.myCompositionTvNull = Utils.findRequiredViewAsType(source, R.id.my_composition_tv_null, "field 'myCompositionTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompositionAty target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCompositionStlrvContent = null;
    target.myCompositionTvNull = null;
  }
}
