/*
 * Shows compositions sorted into five change-status tabs. Each tab is a ConstraintLayout Group,
 * and the selected tab gives a type code from "1" to "5". That code sets the list contents, the
 * empty hint, the upload buttons and the payment console. Taps on tabs, rows, checkboxes and
 * buttons, plus refresh and load-more, go to CompositionChangesPresenterImpl, which calls back
 * through the CompositionChangesView methods to fill the list, total, red dots and dialogs. The
 * current tab is stored only as the selected state of its Group, so a tab must be selected before
 * changeLayout runs or the presenter is asked for the type.
 */
package com.milatec.monkanseowon.ui.change;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.utils.RecyclerViewUtils;

import com.milatec.frame.ui.BaseFragment;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.composition.CompositionListBean;
import com.milatec.monkanseowon.bean.member.CompositionBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.change.adt.ChangeContentAdt;
import com.milatec.monkanseowon.ui.ppw.hint.HintPpw;

import java.lang.reflect.Field;
import java.util.List;

public class CompositionChangesFgt extends BaseFragment<CompositionChangesView, CompositionChangesPresenterImpl> implements CompositionChangesView, OnRefreshListener, OnLoadMoreListener, ChangeContentAdt.OnChangeContentItemListener {
    /**
     * Holds the binding made in onCreateView. onDestroyView releases it, which sets every bound
     * view field back to null; this is why several view callbacks check for null first.
     */
    Unbinder unbinder;

    @BindView(R.id.unicast_tv_total)
    TextView unicastTvTotal;
    @BindView(R.id.unicast_tv_settlement)
    TextView unicastTvSettlement;
    @BindView(R.id.unicast_linlay_console)
    LinearLayout unicastLinlayConsole;
    @BindView(R.id.unicast_stlrv_content)
    SwipeToLoadRecyclerView unicastStlrvContent;
    @BindView(R.id.unicast_tv_empty_hint)
    TextView unicastTvEmptyHint;
    @BindView(R.id.unicast_fbtn_upload)
    FButton unicastFbtnUpload;


    @BindView(R.id.unicast_linlay_empty)
    LinearLayout unicastLinlayEmpty;


    @BindView(R.id.unicast_conlay_classify)
    ConstraintLayout unicastConlayClassify;

    @BindView(R.id.unicast_view_await_approval_dot)
    View unicastViewAwaitApprovalDot;
    @BindView(R.id.unicast_view_await_payment_dot)
    View unicastViewAwaitPaymentDot;
    @BindView(R.id.unicast_view_await_change_dot)
    View unicastViewAwaitChangeDot;
    @BindView(R.id.unicast_view_already_change_dot)
    View unicastViewAlreadyChangeDot;
    @BindView(R.id.unicast_view_already_sign_dot)
    View unicastViewAlreadySignDot;

    /**
     * Indicator bar that slides under the selected classify tab; changeClassifyIndex animates its
     * x position.
     */
    @BindView(R.id.unicast_view_classify_index)
    View unicastViewClassifyIndex;
    /**
     * The five classify Groups act as the tabs. Whichever Group is in the selected state is the
     * current tab, and currentChangeType reads it back.
     */
    @BindView(R.id.unicast_group_await_approval)
    Group unicastGroupAwaitApproval;
    @BindView(R.id.unicast_group_await_payment)
    Group unicastGroupAwaitPayment;
    @BindView(R.id.unicast_group_await_change)
    Group unicastGroupAwaitChange;
    @BindView(R.id.unicast_group_already_change)
    Group unicastGroupAlreadyChange;
    @BindView(R.id.unicast_group_already_sign)
    Group unicastGroupAlreadySign;
    @BindView(R.id.unicast_tv_all_checked)
    TextView unicastTvAllChecked;

    private int selectedPagePosition = 0;

    /**
     * Footer built by initFooter, holding a second upload button wired to the same
     * presenter.clickUpload as unicastFbtnUpload. showComposition attaches it only to a type "1"
     * list that is not empty.
     */
    private View footerView;
    private FButton footerFbtnUpload;


    private ChangeContentAdt changeContentAdt;


    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_composition_changes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds the screen once: the footer and upload handler, then a zero total and the type "1"
     * empty hint, then the list with its empty view, row spacing, listeners and adapter.
     */
    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        initClassify();
        initFooter();
        unicastFbtnUpload.setOnClickListener(view -> presenter.clickUpload());

        unicastTvTotal.setText("￥0.00");
        unicastTvEmptyHint.setText(getStr(R.string.no_have_await_approval_composition));

        unicastStlrvContent.setEmptyView(unicastLinlayEmpty);
        ((DefaultItemAnimator) unicastStlrvContent.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        unicastStlrvContent.setOnRefreshListener(this);
        unicastStlrvContent.setOnLoadMoreListener(this);
        unicastStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(getContext(), 10, LinearLayoutManager.VERTICAL));
        changeContentAdt = new ChangeContentAdt(getContext());
        changeContentAdt.setOnChangeContentItemListener(this);
        unicastStlrvContent.setAdapter(changeContentAdt);
    }

    private void initFooter() {
        // Inflated with the list as parent for layout params but not attached;
        // RecyclerViewUtils.setFooterView attaches it later.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_change_composition, unicastStlrvContent, false);
        footerFbtnUpload = footerView.findViewById(R.id.change_composition_fbtn_upload);
        footerFbtnUpload.setOnClickListener(view -> presenter.clickUpload());
    }

    private void initClassify() {
    }

    @Override
    protected CompositionChangesPresenterImpl getPresenter() {
        return new CompositionChangesPresenterImpl();
    }

    @Override
    protected void initialized() {
    }

    /**
     * Selects the first tab before changeLayout and initCompositionChanges, because both depend on
     * the tab that currentChangeType reads back.
     */
    @Override
    protected void requestData() {
        changeClassifyIndex(unicastGroupAwaitApproval);
        changeLayout();
        presenter.initCompositionChanges(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.initCompositionChanges(false);
    }

    @OnClick({R.id.unicast_tv_all_checked, R.id.unicast_tv_settlement})
    public void onViewClicked(View view) {
        // The all-checked view toggles its own selected state and passes the new state on, so the
        // presenter gets true on the first tap and false on the second. cancelAllCheck sets it
        // back to unselected.
        switch (view.getId()) {
            case R.id.unicast_tv_all_checked:
                view.setSelected(!view.isSelected());
                presenter.clickAllChecked(view.isSelected());
                break;
            case R.id.unicast_tv_settlement:
                presenter.payment();
                break;
        }
    }

    @OnClick({R.id.unicast_group_await_approval, R.id.unicast_group_await_payment, R.id.unicast_group_await_change, R.id.unicast_group_already_change, R.id.unicast_group_already_sign})
    public void clickClassify(View view) {
        changeClassifyIndex(view);
        changeLayout();

        presenter.changeType(currentChangeType());
    }

    /**
     * view must be one of the classify Groups, since it is cast to Group. Each Group child of the
     * classify bar is marked selected or unselected by comparing it with view.
     */
    private void changeClassifyIndex(View view) {
        int index = 0;
        int count = this.unicastConlayClassify.getChildCount();
        for (; index < count; index++) {
            View v = this.unicastConlayClassify.getChildAt(index);
            if (v instanceof Group) {
                changeSelectText((Group) v, (Group) view);
            }
        }

        // Skips the slide while the tapped view's width is 0, as before the first layout pass. The
        // target x centres the indicator under the view: with x 100, width 200 and indicator width
        // 40, it moves to 100 + (200 - 40) / 2 = 180 over 300 ms.
        if (view.getWidth() != 0)
            ObjectAnimator.ofFloat(unicastViewClassifyIndex, "x", unicastViewClassifyIndex.getX(), view.getX() + (view.getWidth() - unicastViewClassifyIndex.getWidth()) / 2).setDuration(300).start();
    }

    /**
     * Marks the Group, and each TextView it references, as selected only when the Group's id
     * equals selected's id. Referenced ids with no view, or views that are not TextViews, are
     * skipped.
     */
    private void changeSelectText(Group group, Group selected) {
        try {
            // The ids of the views a Group references are kept in the superclass's private "mIds" field
            Field idsField = group.getClass().getSuperclass().getDeclaredField("mIds");
            idsField.setAccessible(true);
            int[] ids = (int[]) idsField.get(group);
            // A Group with no referenced ids is left as it was, including its own selected state.
            if (ids == null) {
                return;
            }
            int count = ids.length;
            boolean selectedState = group.getId() == selected.getId();
            for (int j = 0; j < count; j++) {
                View view = this.unicastConlayClassify.getViewById(ids[j]);
                if (view != null && view instanceof TextView)
                    view.setSelected(selectedState);
            }
            group.setSelected(selectedState);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void changeLayout() {
        // The upload button starts hidden and is shown again only in case "1".
        unicastFbtnUpload.setVisibility(View.GONE);
        String status;
        String message = null;
        switch (currentChangeType()) {
            case "1":
                status = "1";
                message = getStr(R.string.no_have_await_approval_composition);
                unicastFbtnUpload.setVisibility(View.VISIBLE);
                break;
            case "2":
                status = "2";
                message = getStr(R.string.no_have_await_payment_composition);
                break;
            case "3":
                status = "3";
                message = getStr(R.string.no_have_await_change_composition);
                break;
            case "4":
                status = "4";
                message = getStr(R.string.no_have_already_change_composition);
                break;
            case "5":
                status = "5";
                message = getStr(R.string.no_have_already_sign_composition);
                break;
            default:
                status = null;
                break;
        }
        // Each type "1" to "5" sets its own empty-list hint, shown through the empty view when the
        // list has no rows.
        unicastTvEmptyHint.setText(message);

        RecyclerView recyclerView = unicastStlrvContent.getRecyclerView();
        if (null != footerView) {
            RecyclerViewUtils.removeFooterView(recyclerView, footerView);
        }
        // The adapter is emptied before any reload, so rows from the previous tab never show under
        // the new one. The adapter gets the same type code through setStatus.
        changeContentAdt.clear();
        changeContentAdt.setStatus(currentChangeType());
        // Only the await-payment tab, type "2", shows the console with the total and settlement.
        if ("2".equals(status)) {
            unicastLinlayConsole.setVisibility(View.VISIBLE);
        } else {
            unicastLinlayConsole.setVisibility(View.GONE);
        }
    }

    private String getStr(int id) {
        return getResources().getString(id);
    }


    @Override
    public void showComposition(List<CompositionListBean.ListBean> listBeans) {
        // The footer is always detached first and re-added only for type "1" with a non-empty
        // list, so it never appears twice or on other tabs.
        // Nothing is shown once the view is destroyed (and unbound), as replies may come later.
        if (unicastStlrvContent == null) return;
        RecyclerView recyclerView = unicastStlrvContent.getRecyclerView();
        if (null != footerView) {
            RecyclerViewUtils.removeFooterView(recyclerView, footerView);
        } else {
            // If footerView is null, initFooter rebuilds it so the check below can attach it.
            initFooter();
        }
        // For type "1" an empty list leaves the footer off, so the empty view is not shown
        // together with an upload button.
        if ("1".equals(currentChangeType()) && !ListUtils.isEmpty(listBeans)) {
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
        }
        changeContentAdt.setComposition(listBeans);
    }

    /** Type code of the selected classify tab; "1" (awaiting approval) when none is selected. */
    private String currentChangeType() {
        int count = unicastConlayClassify.getChildCount();
        Group result = null;
        View view;
        for (int i = 0; i < count; i++) {
            view = unicastConlayClassify.getChildAt(i);
            if (view instanceof Group && view.isSelected()) {
                result = (Group) view;
                break;
            }
        }

        // With no selected Group, as before any tab is chosen, the type falls back to "1".
        if (null == result)
            return "1";

        switch (result.getId()) {
            case R.id.unicast_group_await_approval:
                return "1";
            case R.id.unicast_group_await_payment:
                return "2";
            case R.id.unicast_group_await_change:
                return "3";
            case R.id.unicast_group_already_change:
                return "4";
            case R.id.unicast_group_already_sign:
                return "5";
            default:
                return "1";
        }
    }

    @Override
    public void stopRefreshOrLoad() {
        Log.e("-->", "aaaaaaaaaaaaaaaaa");
        // Stops both the refresh and the load-more indicators, whichever was running. Does nothing
        // once the view is unbound.
        if (unicastStlrvContent == null) return;
        unicastStlrvContent.stopRefreshing();
        unicastStlrvContent.stopLoadMore();
    }

    @Override
    public void showConfirmSignDialog() {
        // A new popup is built on each call and anchored to the classify bar. Confirming calls
        // presenter.confirmSign; cancelling calls nothing.
        HintPpw hintPpw = new HintPpw(getContext());
        hintPpw.setOnHintListener(new HintPpw.OnHintListener() {
            @Override
            public void onHintConfirm(View v) {
                presenter.confirmSign();
            }

            @Override
            public void onHintCancel(View v) {

            }
        });
        hintPpw.setData(getStr(R.string.confirm_sign_hint));
        hintPpw.show(unicastConlayClassify);
    }

    @Override
    public void startAty(Class<? extends Activity> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    @Override
    public void refreshItem(int position) {
        // Because change animations are off, the row is rebound in place without a fade.
        changeContentAdt.notifyItemChanged(position);
    }

    @Override
    public void showTotal(String total) {
        if (unicastTvTotal == null) return;
        // The total is shown exactly as given after the currency sign, so "12.50" becomes
        // "￥12.50"; no formatting is done here.
        unicastTvTotal.setText("￥" + total);
    }

    @Override
    public void cancelAllCheck() {
        if (unicastTvAllChecked == null) return;
        unicastTvAllChecked.setSelected(false);
    }

    @Override
    public void showRedDot(CompositionBean compositionBean) {
        if (unicastViewAwaitApprovalDot == null) return;
        // Each dot is visible only when its field equals "1"; any other value, including null,
        // hides it. Only the first dot is checked for null because unbind clears all of them
        // together.
        unicastViewAwaitApprovalDot.setVisibility("1".equals(compositionBean.getForReview())?View.VISIBLE:View.GONE);
        unicastViewAwaitPaymentDot.setVisibility("1".equals(compositionBean.getForPay())?View.VISIBLE:View.GONE);
        unicastViewAwaitChangeDot.setVisibility("1".equals(compositionBean.getForEdit())?View.VISIBLE:View.GONE);
        unicastViewAlreadyChangeDot.setVisibility("1".equals(compositionBean.getFinish())?View.VISIBLE:View.GONE);
        unicastViewAlreadySignDot.setVisibility("1".equals(compositionBean.getReceive())?View.VISIBLE:View.GONE);
    }

    @Override
    public void onRefresh() {
        presenter.refreshCompositionChanges();
    }

    @Override
    public void onLoadMore() {
        presenter.loadCompositionChanges();
    }

    /**
     * Row callbacks from ChangeContentAdt pass only the row position on to the presenter.
     */
    @Override
    public void onClickItem(View v, int position) {
        presenter.clickCompositionChanges(position);
    }

    @Override
    public void onCheckedItem(View v, int position) {
        presenter.clickChecked(position);
    }

    @Override
    public void onSign(View v, int position) {
        presenter.sign(position);
    }
}
