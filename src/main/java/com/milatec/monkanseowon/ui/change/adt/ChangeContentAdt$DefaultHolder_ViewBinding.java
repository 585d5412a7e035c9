/*
 * Connects the three text views of a default-row holder to the views with matching ids inside its
 * row. ButterKnife.bind on that holder creates this object, which keeps the holder until unbind()
 * clears it.
 */
package com.milatec.monkanseowon.ui.change.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ChangeContentAdt$DefaultHolder_ViewBinding implements Unbinder {
  private ChangeContentAdt.DefaultHolder target;

  @UiThread
  public ChangeContentAdt$DefaultHolder_ViewBinding(ChangeContentAdt.DefaultHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, so the
    // layout must define all three.
    target.compositionTvTitle = Utils.findRequiredViewAsType(source, R.id.composition_tv_title, "field 'compositionTvTitle'", TextView.class);
    target.compositionTvContent = Utils.findRequiredViewAsType(source, R.id.composition_tv_content, "field 'compositionTvContent'", TextView.class);
    target.compositionTvTime = Utils.findRequiredViewAsType(source, R.id.composition_tv_time, "field 'compositionTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeContentAdt.DefaultHolder target = this.target;
    // A second unbind() fails here because the first one already set the holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compositionTvTitle = null;
    target.compositionTvContent = null;
    target.compositionTvTime = null;
  }
}
