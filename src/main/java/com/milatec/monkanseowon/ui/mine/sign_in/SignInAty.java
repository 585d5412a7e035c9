/*
 * Check-in screen split into view and presenter. SignInAty implements SignInView and forwards user
 * actions to SignInPresenterImpl: the first requestData, the check-in button, pull to refresh and
 * load more. The presenter calls the view methods back with results. A header inflated into the
 * SwipeToLoadRecyclerView holds the button, hint, points text, a seven-column grid of sign-log
 * days and the record title. The check-in records are listed below it. A footer appears only when
 * there are no records, and the button's selected and enabled state follows whether today is
 * already checked in.
 */
package com.milatec.monkanseowon.ui.mine.sign_in;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.utils.RecyclerViewUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.SignListBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.sign_in.adt.SignInDaysAdt;
import com.milatec.monkanseowon.ui.mine.sign_in.adt.SignInRecordAdt;
import com.milatec.monkanseowon.view.measure_recycler.MeasureRecyclerView;
import com.milatec.monkanseowon.view.measure_recycler.layout_manager.NotScrollVerticallyGridLayoutManager;

import java.util.List;

/**
 * 签到
 */
public class SignInAty extends BaseAty<SignInView, SignInPresenterImpl> implements SignInView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned by ButterKnife in onCreate through SignInAty_ViewBinding.
     */
    @BindView(R.id.sign_in_stlrv_content)
    SwipeToLoadRecyclerView signInStlrvContent;

    /**头部布局*/
    private View headerView;
    private LayoutInflater inflater;
    private ImageView signInIvBtn;
    private TextView signInTvHint;
    private TextView signInTvIntegral;
    private MeasureRecyclerView signInMrvDays;
    private TextView signInTvRecordTitle;

    /**脚部试图*/
    private View footerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Must be set before initHead and initFooter, since both inflate through it.
        inflater = LayoutInflater.from(this);

        title();

        // Must run before changeSignInBtnStyle and haveSignIn below, which use the header views it
        // looks up.
        initHead();

        initFooter();

        signInStlrvContent.setOnRefreshListener(this);
        signInStlrvContent.setOnLoadMoreListener(this);

        signInStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(this, 1, LinearLayoutManager.VERTICAL));

        signInRecordAdt = new SignInRecordAdt(this);
        signInStlrvContent.setAdapter(signInRecordAdt);

        // Starts in the not-checked-in, no-records state until the presenter reports otherwise:
        // button enabled, points text hidden, record title hidden, footer set.
        changeSignInBtnStyle(false);
        haveSignIn(false);
    }

    private void title() {
        setTitle(R.string.sign_in);

        hideDivider();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void initHead(){
        // Inflated against the list for layout parameters but not attached; it is added as a
        // header at the end of this method.
        headerView = inflater.inflate(R.layout.head_sign_in, signInStlrvContent, false);

        signInIvBtn = headerView.findViewById(R.id.sign_in_iv_btn);
        signInIvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter shows progress and posts the check-in; on success it reloads page
                // 1, which updates this button.
                presenter.signIn();
            }
        });
        signInTvHint = headerView.findViewById(R.id.sign_in_tv_hint);
        signInTvIntegral = headerView.findViewById(R.id.sign_in_tv_integral);
        signInMrvDays = headerView.findViewById(R.id.sign_in_mrv_days);

        // Seven columns in a grid layout manager, filled by signInDaysAdt.
        signInMrvDays.setLayoutManager(new NotScrollVerticallyGridLayoutManager(this, 7));

        signInDaysAdt = new SignInDaysAdt(this);
        signInMrvDays.setAdapter(signInDaysAdt);

        signInTvRecordTitle = headerView.findViewById(R.id.sign_in_tv_record_title);

        signInStlrvContent.addHeaderView(headerView);
    }

    /**
     * 改变签到按钮样式
     * @param signed   是否签到
     */
    private void changeSignInBtnStyle(boolean signed){
        // Selected gives the checked-in look and disabled blocks a second tap. For example,
        // signed=true gives a selected, disabled button, the already-signed hint and a visible
        // points text.
        signInIvBtn.setSelected(signed);
        signInIvBtn.setEnabled(!signed);
        signInTvHint.setText(signed ? R.string.already_sign_in : R.string.sign_in);
        signInTvIntegral.setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    private void initFooter(){
        footerView = inflater.inflate(R.layout.footer_sign_in, signInStlrvContent, false);
    }

    /**
     * @说明 根据是否有签到记录添加或移除试图
     */
    private void haveSignIn(boolean have){
        RecyclerView recyclerView = signInStlrvContent.getRecyclerView();

        signInTvRecordTitle.setVisibility(have ? View.VISIBLE : View.GONE);

        if (have){
            // Recreates the footer if it is null so that removeFooterView has a view to remove.
            if (null == footerView) initFooter();
            RecyclerViewUtils.removeFooterView(recyclerView, footerView);
        } else {
            // With no records the footer is put back, so it follows the latest refresh or load
            // result.
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sign_in;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected SignInPresenterImpl getPresenter() {
        return new SignInPresenterImpl();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // 签到列表
        presenter.initData();
    }

    /**签到记录适配器*/
    private SignInRecordAdt signInRecordAdt;

    /**本月签到适配器*/
    private SignInDaysAdt signInDaysAdt;

    @Override
    public void showSignLog(List<SignListBean.SignLogBean> signLog) {
        signInDaysAdt.setSignLog(signLog);
    }

    @Override
    public void showSignInRecord(List<SignListBean.SignListItemBean> signInRecord) {
        signInRecordAdt.setSignList(signInRecord);
    }

    @Override
    public void isSignInRecordEmpty(boolean empty) {
        // Inverted because haveSignIn takes "has records", while the presenter reports "is empty".
        haveSignIn(!empty);
    }

    @Override
    public void refreshSignInBtnStatus(boolean signed, String todaySignPoint) {
        // For example, todaySignPoint "5" gives "+5" followed by the integral string.
        signInTvIntegral.setText("+" + todaySignPoint + getStr(R.string.integral));
        changeSignInBtnStyle(signed);
    }

    @Override
    public void stopRefreshOrLoad() {
        // Both indicators are stopped because the same callback ends a refresh, a load more or a
        // failed request.
        signInStlrvContent.stopRefreshing();
        signInStlrvContent.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // The presenter resets to page 1 and replaces the record list.
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        // The presenter moves to the next page and appends to the record list.
        presenter.loadData();
    }

    private String getStr(int id){
        return getResources().getString(id);
    }
}
