/*
 * Connects the fragment's view fields to views in its layout by id and sends clicks to the
 * fragment's handlers. Taps on the all-checked and settlement views go to onViewClicked, and taps
 * on the five classify Groups go to clickClassify. The constructor looks up every view as
 * required, so the fields are set or the binding fails. unbind undoes all of this once: it clears
 * the fragment's fields, detaches the listeners and drops the target, so a second call throws.
 */
package com.milatec.monkanseowon.ui.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class CompositionChangesFgt_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that to refuse a second call.
   */
  private CompositionChangesFgt target;

  /**
   * These clickable views are kept only so that unbind can remove their click listeners.
   */
  private View allCheckedView;
  private View settlementView;
  private View awaitApprovalView;
  private View awaitPaymentView;
  private View awaitChangeView;
  private View alreadyChangeView;
  private View alreadySignView;

  /**
   * Must run on the main thread. Each lookup is required: a missing id or a view of the wrong type
   * throws an exception instead of leaving the field null.
   */
  @UiThread
  public CompositionChangesFgt_ViewBinding(CompositionChangesFgt target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the exception message when
    // the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.unicast_tv_all_checked, "field 'unicastTvAllChecked' and method 'onViewClicked'");
    target.unicastTvAllChecked = Utils.castView(view, R.id.unicast_tv_all_checked, "field 'unicastTvAllChecked'", TextView.class);
    allCheckedView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unicastTvTotal = Utils.findRequiredViewAsType(source, R.id.unicast_tv_total, "field 'unicastTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unicast_tv_settlement, "field 'unicastTvSettlement' and method 'onViewClicked'");
    target.unicastTvSettlement = Utils.castView(view, R.id.unicast_tv_settlement, "field 'unicastTvSettlement'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unicastLinlayConsole = Utils.findRequiredViewAsType(source, R.id.unicast_linlay_console, "field 'unicastLinlayConsole'", LinearLayout.class);
    target.unicastStlrvContent = Utils.findRequiredViewAsType(source, R.id.unicast_stlrv_content, "field 'unicastStlrvContent'", SwipeToLoadRecyclerView.class);
    target.unicastTvEmptyHint = Utils.findRequiredViewAsType(source, R.id.unicast_tv_empty_hint, "field 'unicastTvEmptyHint'", TextView.class);
    target.unicastFbtnUpload = Utils.findRequiredViewAsType(source, R.id.unicast_fbtn_upload, "field 'unicastFbtnUpload'", FButton.class);
    target.unicastLinlayEmpty = Utils.findRequiredViewAsType(source, R.id.unicast_linlay_empty, "field 'unicastLinlayEmpty'", LinearLayout.class);
    // All five classify Groups share the clickClassify handler, which tells the tabs apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.unicast_group_await_approval, "field 'unicastGroupAwaitApproval' and method 'clickClassify'");
    target.unicastGroupAwaitApproval = Utils.castView(view, R.id.unicast_group_await_approval, "field 'unicastGroupAwaitApproval'", Group.class);
    awaitApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClassify(v);
      }
    });
    // Red-dot views are bound as plain Views with no cast, because the fragment only changes their
    // visibility.
    target.unicastViewAwaitApprovalDot = Utils.findRequiredView(source, R.id.unicast_view_await_approval_dot, "field 'unicastViewAwaitApprovalDot'");
    view = Utils.findRequiredView(source, R.id.unicast_group_await_payment, "field 'unicastGroupAwaitPayment' and method 'clickClassify'");
    target.unicastGroupAwaitPayment = Utils.castView(view, R.id.unicast_group_await_payment, "field 'unicastGroupAwaitPayment'", Group.class);
    awaitPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClassify(v);
      }
    });
    target.unicastViewAwaitPaymentDot = Utils.findRequiredView(source, R.id.unicast_view_await_payment_dot, "field 'unicastViewAwaitPaymentDot'");
    view = Utils.findRequiredView(source, R.id.unicast_group_await_change, "field 'unicastGroupAwaitChange' and method 'clickClassify'");
    target.unicastGroupAwaitChange = Utils.castView(view, R.id.unicast_group_await_change, "field 'unicastGroupAwaitChange'", Group.class);
    awaitChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClassify(v);
      }
    });
    target.unicastViewAwaitChangeDot = Utils.findRequiredView(source, R.id.unicast_view_await_change_dot, "field 'unicastViewAwaitChangeDot'");
    view = Utils.findRequiredView(source, R.id.unicast_group_already_change, "field 'unicastGroupAlreadyChange' and method 'clickClassify'");
    target.unicastGroupAlreadyChange = Utils.castView(view, R.id.unicast_group_already_change, "field 'unicastGroupAlreadyChange'", Group.class);
    alreadyChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClassify(v);
      }
    });
    target.unicastViewAlreadyChangeDot = Utils.findRequiredView(source, R.id.unicast_view_already_change_dot, "field 'unicastViewAlreadyChangeDot'");
    view = Utils.findRequiredView(source, R.id.unicast_group_already_sign, "field 'unicastGroupAlreadySign' and method 'clickClassify'");
    target.unicastGroupAlreadySign = Utils.castView(view, R.id.unicast_group_already_sign, "field 'unicastGroupAlreadySign'", Group.class);
    alreadySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClassify(v);
      }
    });
    target.unicastViewAlreadySignDot = Utils.findRequiredView(source, R.id.unicast_view_already_sign_dot, "field 'unicastViewAlreadySignDot'");
    target.unicastViewClassifyIndex = Utils.findRequiredView(source, R.id.unicast_view_classify_index, "field 'unicastViewClassifyIndex'");
    // The classify container is the parent whose children the fragment scans to find the selected
    // tab and the Groups' referenced views.
    target.unicastConlayClassify = Utils.findRequiredViewAsType(source, R.id.unicast_conlay_classify, "field 'unicastConlayClassify'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionChangesFgt target = this.target;
    // A second unbind call throws IllegalStateException, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment's null checks (for example in showComposition
    // and showTotal) tell it the view is gone.
    target.unicastTvAllChecked = null;
    target.unicastTvTotal = null;
    target.unicastTvSettlement = null;
    target.unicastLinlayConsole = null;
    target.unicastStlrvContent = null;
    target.unicastTvEmptyHint = null;
    target.unicastFbtnUpload = null;
    target.unicastLinlayEmpty = null;
    target.unicastGroupAwaitApproval = null;
    target.unicastViewAwaitApprovalDot = null;
    target.unicastGroupAwaitPayment = null;
    target.unicastViewAwaitPaymentDot = null;
    target.unicastGroupAwaitChange = null;
    target.unicastViewAwaitChangeDot = null;
    target.unicastGroupAlreadyChange = null;
    target.unicastViewAlreadyChangeDot = null;
    target.unicastGroupAlreadySign = null;
    target.unicastViewAlreadySignDot = null;
    target.unicastViewClassifyIndex = null;
    target.unicastConlayClassify = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    allCheckedView.setOnClickListener(null);
    allCheckedView = null;
    settlementView.setOnClickListener(null);
    settlementView = null;
    awaitApprovalView.setOnClickListener(null);
    awaitApprovalView = null;
    awaitPaymentView.setOnClickListener(null);
    awaitPaymentView = null;
    awaitChangeView.setOnClickListener(null);
    awaitChangeView = null;
    alreadyChangeView.setOnClickListener(null);
    alreadyChangeView = null;
    alreadySignView.setOnClickListener(null);
    alreadySignView = null;
  }
}
