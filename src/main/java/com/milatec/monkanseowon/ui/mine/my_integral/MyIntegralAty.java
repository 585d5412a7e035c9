/*
 * Screen that shows the member's point total and a paged list of point records, acting as the view
 * for MyIntegralPresenterImpl. A header holding the total and a details title sits above the list,
 * and a footer is attached only while the list is empty. Pull-to-refresh and load-more gestures go
 * to the presenter. The presenter answers through showIntegral, showLog, showNull and
 * stopRefreshOrLoad. The list view must already be bound when onCreateActivity runs, because the
 * header, decoration and listeners are all attached to it there.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.utils.RecyclerViewUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyCreditBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.my_integral.adt.MyIntegralAdt;

import java.util.List;

/**
 * <pre>
 * Description: 我的积分
 * </pre>
 */
public class MyIntegralAty extends BaseAty<MyIntegralView, MyIntegralPresenterImpl> implements MyIntegralView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by MyIntegralAty_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.my_integral_stlrv_content)
    SwipeToLoadRecyclerView myIntegralStlrvContent;
    /**
     * Lives in the header layout rather than the activity layout, so initHead looks it up from
     * headView instead of ButterKnife binding it.
     */
    private TextView myIntegralTvIntegral;
    private TextView myIntegralTvDetailsTitle;
    private MyIntegralAdt myIntegralAdt;
    private View headView;
    private View footerView;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        // Must run before the next lines, which use the header's text views.
        initHead();

        // Placeholder total shown until the presenter reports the real one.
        myIntegralTvIntegral.setText("0"+getStr(R.string.integral));

        myIntegralStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(this, 1, LinearLayoutManager.VERTICAL));
        myIntegralStlrvContent.setOnRefreshListener(this);
        myIntegralStlrvContent.setOnLoadMoreListener(this);

        // Starts in the empty state, with the footer shown and the details title hidden, until the
        // first page comes back.
        detectionDetails(true);
        myIntegralAdt = new MyIntegralAdt(this);
        myIntegralStlrvContent.setAdapter(myIntegralAdt);
    }

    private void initHead() {
        // Inflating with the list as parent but without attaching gives the header proper layout
        // params, and addHeaderView then adds it once.
        headView = LayoutInflater.from(this).inflate(R.layout.head_my_integral, myIntegralStlrvContent, false);
        myIntegralTvIntegral = headView.findViewById(R.id.my_integral_tv_integral);
        myIntegralTvDetailsTitle = headView.findViewById(R.id.my_integral_tv_details_title);
        myIntegralStlrvContent.addHeaderView(headView);
    }

    private void initFooter() {
        // Inflated only once and reused on every later empty-state switch.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_my_integral, myIntegralStlrvContent, false);
    }

    /**
     * 判断详情中是否有数据，
     *
     * @param isEmpty true 没有数据
     */
    private void detectionDetails(boolean isEmpty) {
        // Resets the title to visible so that a non-empty result undoes an earlier empty state.
        myIntegralTvDetailsTitle.setVisibility(View.VISIBLE);

        if (footerView == null) {
            initFooter();
        }
        RecyclerView recyclerView = myIntegralStlrvContent.getRecyclerView();
        List<View> footerViews = myIntegralStlrvContent.getFooterViews();
        // Any footer already attached is detached first, so repeated calls never add it twice.
        if (!ListUtils.isEmpty(footerViews)) {
            boolean contains = footerViews.contains(footerView);
            if (contains) {
                footerViews.remove(contains);
                myIntegralStlrvContent.removeFooterView(footerView);
                RecyclerViewUtils.removeFooterView(recyclerView, footerView);
            }
        }

        // Only the empty case re-attaches the footer and hides the details title.
        if (isEmpty) {
            myIntegralTvDetailsTitle.setVisibility(View.GONE);
            myIntegralStlrvContent.addFooterView(footerView);
            RecyclerViewUtils.setFooterView(recyclerView, footerView);
        }

    }

    private void title() {
        setTitle(R.string.my_integral);
        // The action bar can be absent, so the back-arrow setup is skipped when it is null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_integral;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected MyIntegralPresenterImpl getPresenter() {
        return new MyIntegralPresenterImpl();
    }

    @Override
    protected void requestData() {
        presenter.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showLog(List<MyCreditBean.LogBean> logBeans) {
        // The presenter passes its own list, so the adapter and presenter share one list and this
        // call only needs to trigger a redraw.
        myIntegralAdt.setLogBeans(logBeans);
    }

    /**
     * 判断数据是否有数据
     *
     * @param isEmpty true 没有数据
     */
    @Override
    public void showNull(boolean isEmpty) {
        detectionDetails(isEmpty);
    }

    @Override
    public void stopRefreshOrLoad() {
        // Both are stopped because a single presenter callback ends whichever of refresh or
        // load-more was running.
        myIntegralStlrvContent.stopRefreshing();
        myIntegralStlrvContent.stopLoadMore();
    }

    @Override
    public void showIntegral(String integral) {
        // Appends the unit text from resources to the server value, for example "120" plus that
        // text.
        myIntegralTvIntegral.setText(integral+getStr(R.string.integral));
    }

    /**
     * 根据资源 id 获取字符串
     */
    private String getStr(int id) {
        return getResources().getString(id);
    }

    @Override
    public void onRefresh() {
        // A pull-down starts again from the first page.
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; the presenter tracks the page number.
        presenter.loadData();
    }


}
