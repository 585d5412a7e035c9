/*
 * Fills the activity's two bound view fields by id from a root view and sets them back to null on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class InterestingAnswerAty_ViewBinding implements Unbinder {
  private InterestingAnswerAty target;

  @UiThread
  public InterestingAnswerAty_ViewBinding(InterestingAnswerAty target) {
    // Searches the whole window, so the ids must be in the content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestingAnswerAty_ViewBinding(InterestingAnswerAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.answerStlrvContent = Utils.findRequiredViewAsType(source, R.id.answer_stlrv_content, "field 'answerStlrvContent'", SwipeToLoadRecyclerView.class);
    target.answerTvNull = Utils.findRequiredViewAsType(source, R.id.answer_tv_null, "field 'answerTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestingAnswerAty target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerStlrvContent = null;
    target.answerTvNull = null;
  }
}
