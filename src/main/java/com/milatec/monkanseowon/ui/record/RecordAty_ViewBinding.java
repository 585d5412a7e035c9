/*
 * ButterKnife binding for RecordAty. The constructor finds six views by id, failing if any is
 * missing or has the wrong type, and stores them in the activity's fields. It also puts a
 * debounced click listener on each of the three buttons that forwards to onViewClicked. unbind
 * undoes this, clearing the fields and the listeners.
 */
package com.milatec.monkanseowon.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.waveview.AudioWaveView;
import com.milatec.monkanseowon.R;

public class RecordAty_ViewBinding implements Unbinder {
  private RecordAty target;

  /**
   * The button views are kept here so that unbind can remove their listeners.
   */
  private View viewPlay;

  private View viewSave;

  private View viewUpload;

  @UiThread
  public RecordAty_ViewBinding(RecordAty target) {
    // Binds against the window's decor view, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAty_ViewBinding(final RecordAty target, View source) {
    this.target = target;

    View view;
    target.recordTvTime = Utils.findRequiredViewAsType(source, R.id.record_tv_time, "field 'recordTvTime'", TextView.class);
    target.recordWvRipple = Utils.findRequiredViewAsType(source, R.id.record_wsv_ripple, "field 'recordWvRipple'", AudioWaveView.class);
    target.recordTvStatus = Utils.findRequiredViewAsType(source, R.id.record_tv_status, "field 'recordTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_iv_play, "field 'recordIvPlay' and method 'onViewClicked'");
    target.recordIvPlay = Utils.castView(view, R.id.record_iv_play, "field 'recordIvPlay'", ImageView.class);
    viewPlay = view;
    // DebouncingOnClickListener holds back rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_iv_save, "field 'recordIvSave' and method 'onViewClicked'");
    target.recordIvSave = Utils.castView(view, R.id.record_iv_save, "field 'recordIvSave'", ImageView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_iv_upload, "field 'recordIvUpload' and method 'onViewClicked'");
    target.recordIvUpload = Utils.castView(view, R.id.record_iv_upload, "field 'recordIvUpload'", ImageView.class);
    viewUpload = view;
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
    RecordAty target = this.target;
    // A second unbind throws; target is cleared first, so the check catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordTvTime = null;
    target.recordWvRipple = null;
    target.recordTvStatus = null;
    target.recordIvPlay = null;
    target.recordIvSave = null;
    target.recordIvUpload = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
