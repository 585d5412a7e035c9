/*
 * Looks up MessageAty's list view and empty-state text by id within a root view, casts them to
 * their field types, and clears both fields on unbind; a second unbind throws, since target is
 * nulled on the first.
 */
package com.milatec.monkanseowon.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class MessageAty_ViewBinding implements Unbinder {
  private MessageAty target;

  @UiThread
  public MessageAty_ViewBinding(MessageAty target) {
    // Uses the activity window's decor view as the search root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAty_ViewBinding(MessageAty target, View source) {
    this.target = target;

    target.messageStlrvContent = Utils.findRequiredViewAsType(source, R.id.message_stlrv_content, "field 'messageStlrvContent'", SwipeToLoadRecyclerView.class);
    target.messageTvNull = Utils.findRequiredViewAsType(source, R.id.message_tv_null, "field 'messageTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageStlrvContent = null;
    target.messageTvNull = null;
  }
}
