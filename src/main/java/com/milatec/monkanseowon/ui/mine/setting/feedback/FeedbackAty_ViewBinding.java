/*
 * Connects FeedbackAty's two EditText fields and its submit handler to the layout. The constructor
 * finds the views by id, failing if one is missing or of the wrong type. It then attaches a
 * debounced listener to the submit button that calls onViewClicked with no argument. unbind clears
 * the fields and the listener, and it can run only once.
 */
package com.milatec.monkanseowon.ui.mine.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class FeedbackAty_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already cleared.
   */
  private FeedbackAty target;

  private View view2131230924;

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
    this.target = target;

    View view;
    target.feedbackEdtIdea = Utils.findRequiredViewAsType(source, R.id.feedback_edt_idea, "field 'feedbackEdtIdea'", EditText.class);
    target.feedbackEdtContact = Utils.findRequiredViewAsType(source, R.id.feedback_edt_contact, "field 'feedbackEdtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_fbtn_commit, "method 'onViewClicked'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameters, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAty target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdtIdea = null;
    target.feedbackEdtContact = null;

    // Detaching the listener stops the button from calling back into the activity after unbinding.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
