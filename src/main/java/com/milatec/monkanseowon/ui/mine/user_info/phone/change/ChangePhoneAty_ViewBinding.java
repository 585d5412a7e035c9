/*
 * Connects ChangePhoneAty to its layout. The constructor looks up the two text inputs and the
 * fetch-code text by id and stores them in the activity's fields. It also puts a debouncing click
 * listener on the fetch-code text and the confirm button, and both listeners call onViewClicked.
 * The two clicked views are kept here so that unbind can detach their listeners and clear every
 * reference, after which this binding cannot be used again.
 */
package com.milatec.monkanseowon.ui.mine.user_info.phone.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ChangePhoneAty_ViewBinding implements Unbinder {
  private ChangePhoneAty target;

  /**
   * Kept only so unbind can remove the listeners; the confirm button has no field of its own in
   * the activity.
   */
  private View view2131230845;
  private View view2131230844;

  @UiThread
  public ChangePhoneAty_ViewBinding(ChangePhoneAty target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneAty_ViewBinding(final ChangePhoneAty target, View source) {
    this.target = target;

    View view;
    target.changePhoneTvNewestPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_tv_newest_phone, "field 'changePhoneTvNewestPhone'", EditText.class);
    target.changePhoneEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_verification_code, "field 'changePhoneEdtVerificationCode'", EditText.class);
    // One lookup serves both the field and the click listener; the description string names both
    // in any lookup error.
    view = Utils.findRequiredView(source, R.id.change_phone_tv_acquire_verification_code, "field 'changePhoneTvAcquireVerificationCode' and method 'onViewClicked'");
    target.changePhoneTvAcquireVerificationCode = Utils.castView(view, R.id.change_phone_tv_acquire_verification_code, "field 'changePhoneTvAcquireVerificationCode'", TextView.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_fbtn_confirm, "method 'onViewClicked'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneAty target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhoneTvNewestPhone = null;
    target.changePhoneEdtVerificationCode = null;
    target.changePhoneTvAcquireVerificationCode = null;

    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
