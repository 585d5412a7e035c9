/*
 * Connects SettingAty's annotated fields and click handler to the views in its layout. The
 * constructor finds the two TextViews and the six clickable views by id. It gives each clickable
 * view a debounced listener that calls target.onViewClicked with the clicked view, and keeps each
 * view in a field. unbind reverses this: it clears the target's view fields, detaches every
 * listener and drops the references, and it can run only once.
 */
package com.milatec.monkanseowon.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class SettingAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind; a null value marks the bindings as cleared.
   */
  private SettingAty target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131231271;

  private View view2131231270;

  private View view2131231267;

  private View view2131231269;

  private View view2131231273;

  private View view2131231266;

  @UiThread
  public SettingAty_ViewBinding(SettingAty target) {
    // With no root given, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAty_ViewBinding(final SettingAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, if the id is absent or the view is not a TextView.
    target.settingTvCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_tv_cache_size, "field 'settingTvCacheSize'", TextView.class);
    target.settingTvVersionsCode = Utils.findRequiredViewAsType(source, R.id.setting_tv_versions_code, "field 'settingTvVersionsCode'", TextView.class);
    // findRequiredView fails in the same way when an id is missing, so the layout must contain all
    // six clickable views.
    view = Utils.findRequiredView(source, R.id.setting_tv_question, "method 'onViewClicked'");
    view2131231271 = view;
    // DebouncingOnClickListener ignores further clicks until the main looper enables clicks again
    // after the first one, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_feedback, "method 'onViewClicked'");
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_about_us, "method 'onViewClicked'");
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_clear_cache, "method 'onViewClicked'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_versions_update, "method 'onViewClicked'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding order has no effect, since every listener calls the same method.
    view = Utils.findRequiredView(source, R.id.setting_fbtn_exit_login, "method 'onViewClicked'");
    view2131231266 = view;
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
    SettingAty target = this.target;
    // A second unbind fails at once instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.settingTvCacheSize = null;
    target.settingTvVersionsCode = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
  }
}
