/*
 * Binds ProtocolAty's WebView field by id from a source view, which defaults to the activity's
 * decor view, and fails if that view is missing or of the wrong type. unbind clears the field and
 * may be called only once.
 */
package com.milatec.monkanseowon.ui.protocol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ProtocolAty_ViewBinding implements Unbinder {
  private ProtocolAty target;

  @UiThread
  public ProtocolAty_ViewBinding(ProtocolAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolAty_ViewBinding(ProtocolAty target, View source) {
    this.target = target;

    target.protocolWvContent = Utils.findRequiredViewAsType(source, R.id.protocol_wv_content, "field 'protocolWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAty target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolWvContent = null;
  }
}
