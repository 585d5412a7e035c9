/*
 * Built by ButterKnife.bind(this, itemView) in the holder's constructor, it writes four views from
 * the row into the holder's package-private fields. Any missing id throws at bind time, and unbind
 * nulls the fields and can run only once.
 */
package com.milatec.monkanseowon.ui.mine.message.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

/**
 * Binds the four row views of a message holder from its item view; every one of them is required.
 */
public class MessageAdt$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdt.ViewHolder target;

  @UiThread
  public MessageAdt$ViewHolder_ViewBinding(MessageAdt.ViewHolder target, View source) {
    this.target = target;

    target.messageTvTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'messageTvTitle'", TextView.class);
    // The unread dot is bound as a plain View with no type check, since only its visibility is
    // used.
    target.messageViewUnread = Utils.findRequiredView(source, R.id.message_view_unread, "field 'messageViewUnread'");
    target.messageTvTime = Utils.findRequiredViewAsType(source, R.id.message_tv_time, "field 'messageTvTime'", TextView.class);
    target.messageTvContent = Utils.findRequiredViewAsType(source, R.id.message_tv_content, "field 'messageTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdt.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTvTitle = null;
    target.messageViewUnread = null;
    target.messageTvTime = null;
    target.messageTvContent = null;
  }
}
