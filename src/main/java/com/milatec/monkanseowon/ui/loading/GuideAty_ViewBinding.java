/*
 * Connects GuideAty's banner and button fields and its click handler. The constructor looks up
 * both views in the source view, stores them in the activity and routes button clicks through a
 * debouncing listener to onViewClicked. The one-argument form uses the window's decor view as the
 * source. unbind clears the fields and the listener.
 */
package com.milatec.monkanseowon.ui.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;

import com.milatec.monkanseowon.R;

public class GuideAty_ViewBinding implements Unbinder {
  private GuideAty target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled.
   */
  private View guideViewBtnView;

  @UiThread
  public GuideAty_ViewBinding(GuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAty_ViewBinding(final GuideAty target, View source) {
    this.target = target;

    View view;
    target.guideConbannerContent = Utils.findRequiredViewAsType(source, R.id.guide_conbanner_content, "field 'guideConbannerContent'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.guide_view_btn, "field 'guideViewBtn' and method 'onViewClicked'");
    target.guideViewBtn = view;
    guideViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAty target = this.target;
    // The null target marks a completed unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideConbannerContent = null;
    target.guideViewBtn = null;

    guideViewBtnView.setOnClickListener(null);
    guideViewBtnView = null;
  }
}
