/*
 * Connects MineFgt's fields and click handler to the inflated layout. The constructor looks up
 * four display views by id and stores them in the fragment. It then gives nine clickable views a
 * listener that calls onViewClicked with the tapped view, so the fragment tells them apart by id.
 * Each clickable view is also kept in its own field so unbind can later detach its listener.
 * unbind nulls everything it set and may run only once; MineFgt relies on the nulled fields to
 * detect a destroyed view.
 */
package com.milatec.monkanseowon.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.monkanseowon.R;

public class MineFgt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private MineFgt target;

  /**
   * This and the eight fields below hold the clickable views, kept so unbind can remove their
   * listeners.
   */
  private View view2131231080;

  private View view2131231077;

  private View view2131231076;

  private View view2131231083;

  private View view2131231082;

  private View view2131231087;

  private View view2131231084;

  private View view2131231085;

  private View view2131231086;

  @UiThread
  public MineFgt_ViewBinding(MineFgt target, View source) {
    this.target = target;

    View view;
    // Required lookups: if the layout lacks one of these ids, binding fails at once instead of
    // leaving a null field.
    target.mineIconMessage = Utils.findRequiredView(source, R.id.mine_icon_message, "field 'mineIconMessage'");
    target.mineCivUserHeader = Utils.findRequiredViewAsType(source, R.id.mine_civ_user_header, "field 'mineCivUserHeader'", CircularImageView.class);
    target.mineTvUserAlias = Utils.findRequiredViewAsType(source, R.id.mine_tv_user_alias, "field 'mineTvUserAlias'", TextView.class);
    target.mineIvArrows = Utils.findRequiredViewAsType(source, R.id.mine_iv_arrows, "field 'mineIvArrows'", ImageView.class);
    // Every clickable view gets its own listener that forwards the same way, so the order of these
    // blocks has no effect.
    view = Utils.findRequiredView(source, R.id.mine_iv_setting, "method 'onViewClicked'");
    view2131231080 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fralay_message, "method 'onViewClicked'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_conlay_header, "method 'onViewClicked'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_address, "method 'onViewClicked'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_integral_shore, "method 'onViewClicked'");
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_integral, "method 'onViewClicked'");
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_collection, "method 'onViewClicked'");
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_composition, "method 'onViewClicked'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_exchange, "method 'onViewClicked'");
    view2131231086 = view;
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
    MineFgt target = this.target;
    // A second unbind throws, so the fragment must unbind only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets MineFgt.refreshUserInfo see that the view is gone.
    target.mineIconMessage = null;
    target.mineCivUserHeader = null;
    target.mineTvUserAlias = null;
    target.mineIvArrows = null;

    // Removing the listeners stops the views from still reaching the fragment through the
    // anonymous listener classes.
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
