/*
 * Connects the four TextViews of a MyCompositionAdt row holder to views found by id inside the
 * row's root view, and sets them back to null on unbind.
 */
package com.milatec.monkanseowon.ui.mine.my_composition.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class MyCompositionAdt$ViewHolder_ViewBinding implements Unbinder {
  private MyCompositionAdt.ViewHolder target;

  @UiThread
  public MyCompositionAdt$ViewHolder_ViewBinding(MyCompositionAdt.ViewHolder target, View source) {
    this.target = target;

    // All four ids must be present in the row layout as TextViews; otherwise the lookup fails and
    // the error names the field.
    target.myCompositionTvTime = Utils.findRequiredViewAsType(source, R.id.my_composition_tv_time, "field 'myCompositionTvTime'", TextView.class);
    target.myCompositionTvContent = Utils.findRequiredViewAsType(source, R.id.my_composition_tv_content, "field 'myCompositionTvContent'", TextView.class);
    target.myCompositionTvDelete = Utils.findRequiredViewAsType(source, R.id.my_composition_tv_delete, "field 'myCompositionTvDelete'", TextView.class);
    target.myCompositionTvChange = Utils.findRequiredViewAsType(source, R.id.my_composition_tv_change, "field 'myCompositionTvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompositionAdt.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null.
    target.myCompositionTvTime = null;
    target.myCompositionTvContent = null;
    target.myCompositionTvDelete = null;
    target.myCompositionTvChange = null;
  }
}
