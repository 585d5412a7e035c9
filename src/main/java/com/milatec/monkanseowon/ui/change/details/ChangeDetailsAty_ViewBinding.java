/*
 * Binds ChangeDetailsAty's four view fields and its settlement click handler to views found under
 * a root view. ButterKnife.bind constructs it, and unbind clears every field and the listener. The
 * binding is usable once only.
 */
package com.milatec.monkanseowon.ui.change.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ChangeDetailsAty_ViewBinding implements Unbinder {
  private ChangeDetailsAty target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvSettlementView;

  @UiThread
  public ChangeDetailsAty_ViewBinding(ChangeDetailsAty target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDetailsAty_ViewBinding(final ChangeDetailsAty target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type, so a layout change
    // fails at bind time.
    target.changeDetailsLinlayContent = Utils.findRequiredViewAsType(source, R.id.change_details_linlay_content, "field 'changeDetailsLinlayContent'", LinearLayout.class);
    target.changeDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.change_details_tv_price, "field 'changeDetailsTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_details_tv_settlement, "field 'changeDetailsTvSettlement' and method 'onViewClicked'");
    target.changeDetailsTvSettlement = Utils.castView(view, R.id.change_details_tv_settlement, "field 'changeDetailsTvSettlement'", TextView.class);
    tvSettlementView = view;
    // The debouncing listener drops clicks that arrive before the previous click's reset runs, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.changeDetailsTvControl = Utils.findRequiredViewAsType(source, R.id.change_details_tv_control, "field 'changeDetailsTvControl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDetailsAty target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeDetailsLinlayContent = null;
    target.changeDetailsTvPrice = null;
    target.changeDetailsTvSettlement = null;
    target.changeDetailsTvControl = null;

    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
  }
}
