/*
 * Fills the activity's WebView field by id from a root view and sets it back to null on unbind.
 * The one-argument constructor uses the window's decor view as that root.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class QuestionHtmlAty_ViewBinding implements Unbinder {
  private QuestionHtmlAty target;

  @UiThread
  public QuestionHtmlAty_ViewBinding(QuestionHtmlAty target) {
    // The search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionHtmlAty_ViewBinding(QuestionHtmlAty target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or is not a WebView.
    target.questionHtmlWvContent = Utils.findRequiredViewAsType(source, R.id.question_html_wv_content, "field 'questionHtmlWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionHtmlAty target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionHtmlWvContent = null;
  }
}
