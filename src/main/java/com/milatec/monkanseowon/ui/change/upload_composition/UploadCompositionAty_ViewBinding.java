/*
 * Binds the four annotated views of UploadCompositionAty by id into its fields and routes upload
 * button clicks to onViewClicked through a debouncing listener. unbind reverses this, and a second
 * call throws.
 */
package com.milatec.monkanseowon.ui.change.upload_composition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.monkanseowon.R;

public class UploadCompositionAty_ViewBinding implements Unbinder {
  private UploadCompositionAty target;

  /**
   * Kept separately so unbind can detach the click listener after the target's fields are nulled.
   */
  private View uploadCompositionFbtnUploadView;

  @UiThread
  public UploadCompositionAty_ViewBinding(UploadCompositionAty target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCompositionAty_ViewBinding(final UploadCompositionAty target, View source) {
    this.target = target;

    View view;
    target.uploadCompositionEdtTitle = Utils.findRequiredViewAsType(source, R.id.upload_composition_edt_title, "field 'uploadCompositionEdtTitle'", EditText.class);
    target.uploadCompositionEdtContent = Utils.findRequiredViewAsType(source, R.id.upload_composition_edt_content, "field 'uploadCompositionEdtContent'", EditText.class);
    // A required lookup fails when the id is absent; the message names both the field and the
    // click method it serves.
    view = Utils.findRequiredView(source, R.id.upload_composition_fbtn_upload, "field 'uploadCompositionFbtnUpload' and method 'onViewClicked'");
    target.uploadCompositionFbtnUpload = Utils.castView(view, R.id.upload_composition_fbtn_upload, "field 'uploadCompositionFbtnUpload'", FButton.class);
    uploadCompositionFbtnUploadView = view;
    // The debouncing listener drops repeat clicks that arrive close together, limiting duplicate
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uploadCompositionIvVoice = Utils.findRequiredViewAsType(source, R.id.upload_composition_iv_voice, "field 'uploadCompositionIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCompositionAty target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of dereferencing
    // nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadCompositionEdtTitle = null;
    target.uploadCompositionEdtContent = null;
    target.uploadCompositionFbtnUpload = null;
    target.uploadCompositionIvVoice = null;

    uploadCompositionFbtnUploadView.setOnClickListener(null);
    uploadCompositionFbtnUploadView = null;
  }
}
