/*
 * Connects VerifyPhoneAty to its layout. The constructor looks up the display-number text, the
 * code input and the fetch-code text by id and stores them in the activity's fields. It also puts
 * a debouncing click listener on the fetch-code text and the next-step button, and both listeners
 * call onViewClicked. The two clicked views are kept here so that unbind can detach their
 * listeners and clear every reference, after which this binding cannot be used again.
 */
package com.milatec.monkanseowon.ui.mine.user_info.phone.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class VerifyPhoneAty_ViewBinding implements Unbinder {
  private VerifyPhoneAty target;

  /**
   * Kept only so unbind can remove the listeners; the next-step button has no field of its own in
   * the activity.
   */
  private View view2131231421;
  private View view2131231420;

  @UiThread
  public VerifyPhoneAty_ViewBinding(VerifyPhoneAty target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneAty_ViewBinding(final VerifyPhoneAty target, View source) {
    this.target = target;

    View view;
    target.verifyPhoneTvRawPhone = Utils.findRequiredViewAsType(source, R.id.verify_phone_tv_raw_phone, "field 'verifyPhoneTvRawPhone'", TextView.class);
    target.verifyPhoneEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.verify_phone_edt_verification_code, "field 'verifyPhoneEdtVerificationCode'", EditText.class);
    // One lookup serves both the field and the click listener; the description string names both
    // in any lookup error.
    view = Utils.findRequiredView(source, R.id.verify_phone_tv_acquire_verification_code, "field 'verifyPhoneTvAcquireVerificationCode' and method 'onViewClicked'");
    target.verifyPhoneTvAcquireVerificationCode = Utils.castView(view, R.id.verify_phone_tv_acquire_verification_code, "field 'verifyPhoneTvAcquireVerificationCode'", TextView.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_phone_fbtn_next_step, "method 'onViewClicked'");
    view2131231420 = view;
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
    VerifyPhoneAty target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyPhoneTvRawPhone = null;
    target.verifyPhoneEdtVerificationCode = null;
    target.verifyPhoneTvAcquireVerificationCode = null;

    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
  }
}
