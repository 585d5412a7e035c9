/*
 * Binds WebAty's web view field to the view with id web_wv_content, and clears it again on unbind.
 */
package com.milatec.monkanseowon.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class WebAty_ViewBinding implements Unbinder {
  private WebAty target;

  @UiThread
  public WebAty_ViewBinding(WebAty target) {
    // With no root view given, the search starts from the window's decor view, which contains the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAty_ViewBinding(WebAty target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a WebView.
    target.webWvContent = Utils.findRequiredViewAsType(source, R.id.web_wv_content, "field 'webWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAty target = this.target;
    // Each binding can be cleared once; a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webWvContent = null;
  }
}
