/*
 * Binds the sending-row holder: the three text views shared with the other rows plus an FButton
 * used as the confirm-sign button. Views are looked up once in the constructor and released in
 * unbind(), which may run only once per binding.
 */
package com.milatec.monkanseowon.ui.change.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.monkanseowon.R;

public class ChangeContentAdt$SendingHolder_ViewBinding implements Unbinder {
  private ChangeContentAdt.SendingHolder target;

  @UiThread
  public ChangeContentAdt$SendingHolder_ViewBinding(ChangeContentAdt.SendingHolder target,
      View source) {
    this.target = target;

    target.compositionTvTitle = Utils.findRequiredViewAsType(source, R.id.composition_tv_title, "field 'compositionTvTitle'", TextView.class);
    target.compositionTvContent = Utils.findRequiredViewAsType(source, R.id.composition_tv_content, "field 'compositionTvContent'", TextView.class);
    target.compositionTvTime = Utils.findRequiredViewAsType(source, R.id.composition_tv_time, "field 'compositionTvTime'", TextView.class);
    // The button must exist in the sending layout, because the holder attaches its click listener
    // to it right after binding and a missing id fails here first.
    target.compositionFbtnConfirmSign = Utils.findRequiredViewAsType(source, R.id.composition_fbtn_confirm_sign, "field 'compositionFbtnConfirmSign'", FButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeContentAdt.SendingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail the check above.
    this.target = null;

    target.compositionTvTitle = null;
    target.compositionTvContent = null;
    target.compositionTvTime = null;
    target.compositionFbtnConfirmSign = null;
  }
}
