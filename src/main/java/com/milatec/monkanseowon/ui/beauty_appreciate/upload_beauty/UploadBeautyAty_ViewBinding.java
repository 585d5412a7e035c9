/*
 * Connects the input field of UploadBeautyAty and sends clicks on the upload button to
 * onViewClicked, then undoes both in unbind. The button reference is kept in view7f0802aa only so
 * that unbind can remove its click listener. Views are looked up in the window's decor view unless
 * another source view is given.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class UploadBeautyAty_ViewBinding implements Unbinder {
  private UploadBeautyAty target;

  private View view7f0802aa;

  @UiThread
  public UploadBeautyAty_ViewBinding(UploadBeautyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBeautyAty_ViewBinding(final UploadBeautyAty target, View source) {
    this.target = target;

    View view;
    target.uploadBeautyEdtInput = Utils.findRequiredViewAsType(source, R.id.upload_beauty_edt_input, "field 'uploadBeautyEdtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_beauty_fbtn_upload, "method 'onViewClicked'");
    view7f0802aa = view;
    // DebouncingOnClickListener ignores a repeated click that comes in quick succession, so one
    // tap makes one commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBeautyAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadBeautyEdtInput = null;

    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
  }
}
