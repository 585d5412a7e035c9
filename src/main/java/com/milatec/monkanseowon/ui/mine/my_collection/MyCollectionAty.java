/*
 * Activity showing the member's collected items under a header with video and article tabs, with
 * pull-to-refresh and load-more. It wraps a MyCollectionAdt in a HeadAndFooterAdapter, sends
 * refresh, load-more, tab and item taps to the presenter, and gets lists, the empty state and
 * stop-indicator calls back through MyCollectionView. Picking a tab swaps the layout manager (a
 * two-column grid for video, a single column for articles), clears the adapter and asks the
 * presenter to change type. A detail screen opened with ATY_REQUEST that returns RESULT_OK sets a
 * flag, and the next onResume then reloads from page one.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyCollectBean;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.my_collection.adt.MyCollectionAdt;
import com.milatec.monkanseowon.ui.mine.my_collection.decoration.MyCollectionDecoration;
import com.milatec.monkanseowon.view.measure_recycler.adt.HeadAndFooterAdapter;

import java.util.List;

public class MyCollectionAty extends BaseAty<MyCollectionView, MyCollectionPresenterImpl> implements MyCollectionView, View.OnClickListener,
        MyCollectionAdt.OnCollectionItemListener, OnRefreshListener, OnLoadMoreListener {
    // 打开详情页的请求码
    static final int ATY_REQUEST = 1;
    @BindView(R.id.my_collection_stlrv_content)
    SwipeToLoadRecyclerView myCollectionStlrvContent;

    /**
     * Kept in a field so isEmpty can tell it how many footer rows follow the items.
     */
    private MyCollectionDecoration decoration;

    private MyCollectionAdt myCollectionAdt;

    /**
     * The header views come from head_my_collection rather than the activity layout, so they are
     * found by hand in initHead instead of being bound.
     */
    private View headView;
    private TextView myCollectionTvVideo;
    private TextView myCollectionTvArticle;

    /**
     * Footer with the no-collection hint; it sits in the list only while isEmpty(true) is in
     * effect.
     */
    private View footerView;
    private HeadAndFooterAdapter headAndFooterAdapter;

    private TextView nullTvHint;

    /**
     * Set by onActivityResult and consumed by onResume, so each returning detail screen triggers
     * at most one reload.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Order matters: the header must be inflated before it is added to the adapter, and the
        // footer before isEmpty can add it.
        title();

        initHead();

        initFooter();

        myCollectionStlrvContent.setOnRefreshListener(this);
        myCollectionStlrvContent.setOnLoadMoreListener(this);
        decoration = new MyCollectionDecoration(this, 1, 0);
        // Added to the inner RecyclerView, the one whose layout manager the tab switch replaces.
        myCollectionStlrvContent.getRecyclerView().addItemDecoration(decoration);
        myCollectionAdt = new MyCollectionAdt(this);
        myCollectionAdt.setOnCollectionItemListener(this);
        // The wrapper, not myCollectionAdt, is the adapter set on the list, so the header and
        // footer can sit around the collection items.
        headAndFooterAdapter = new HeadAndFooterAdapter(myCollectionAdt);
        myCollectionStlrvContent.setAdapter(headAndFooterAdapter);
        headAndFooterAdapter.addHeadView(headView);

        // Selects the video tab: grid layout, video mode and type change. The presenter already
        // starts on video, so changeCollectType does nothing here, and the first load comes from
        // requestData.
        myCollectionTvVideo.performClick();
    }

    private void title() {
        setTitle(R.string.my_collection);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar, so the back arrow
        // is set only when there is one.
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isRefresh) {
            // The flag is cleared before the reload so later resumes don't refresh again.
            isRefresh = false;
            presenter.refreshMyCollection();
        }
    }

    private void initHead() {
        // Inflated against the list with attachToRoot false, so it gets the list's layout params
        // while the header adapter does the adding.
        headView = LayoutInflater.from(this).inflate(R.layout.head_my_collection, myCollectionStlrvContent, false);
        myCollectionTvVideo = headView.findViewById(R.id.my_collection_tv_video);
        myCollectionTvVideo.setOnClickListener(this);
        myCollectionTvArticle = headView.findViewById(R.id.my_collection_tv_article);
        myCollectionTvArticle.setOnClickListener(this);
    }

    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_my_collection_empty, myCollectionStlrvContent, false);
        nullTvHint = footerView.findViewById(R.id.null_tv_hint);
        nullTvHint.setText(R.string.no_collection_hint);
    }

    /**
     * @param selectedVideo true : 视频选中     false : 文章选中
     */
    private void changeHeadViewBtnStyle(boolean selectedVideo) {
        if (selectedVideo) {
            myCollectionTvVideo.setSelected(true);
            myCollectionTvArticle.setSelected(false);
        } else {
            myCollectionTvVideo.setSelected(false);
            myCollectionTvArticle.setSelected(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_collection;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }


    @Override
    protected MyCollectionPresenterImpl getPresenter() {
        return new MyCollectionPresenterImpl();
    }

    @Override
    protected void requestData() {
        presenter.initMyCollection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed: a cancelled detail screen or any other request code leaves the
        // list as it is. The reload itself waits until onResume.
        if (Activity.RESULT_OK == resultCode && requestCode == ATY_REQUEST) {
            isRefresh = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_collection_tv_video:
                // 视频
                if (!v.isSelected()) {
                    // Tapping the tab that is already selected skips all of this, so the list is
                    // neither cleared nor reloaded.
                    changeHeadViewBtnStyle(true);

                    // 视频使用 GridLayoutManager
                    myCollectionStlrvContent.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
                    // Called again after each layout manager change, since span handling depends
                    // on the manager now in place.
                    headAndFooterAdapter.adjustSpanSize(myCollectionStlrvContent.getRecyclerView());

                    // Old items are cleared and the mode switched before the presenter request, so
                    // rows of the previous type are not drawn in the new layout while the reply is
                    // pending.
                    myCollectionAdt.clear();
                    myCollectionAdt.setVideo(true);

                    presenter.changeCollectType(MyCollectionPresenterImpl.TYPE_VIDEO);
                }
                break;
            case R.id.my_collection_tv_article:
                // 文章
                if (!v.isSelected()) {
                    // Mirror of the video branch with a single-column layout.
                    changeHeadViewBtnStyle(false);

                    // 文章使用 LinearLayoutManager
                    myCollectionStlrvContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
                    headAndFooterAdapter.adjustSpanSize(myCollectionStlrvContent.getRecyclerView());

                    myCollectionAdt.clear();
                    myCollectionAdt.setVideo(false);

                    presenter.changeCollectType(MyCollectionPresenterImpl.TYPE_ARTICLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCollectionItem(View view, int position, boolean video) {
        // Only the position is passed; the presenter indexes its own list, the one it last sent to
        // showMyCollection.
        presenter.clickItem(position);
    }

    @Override
    public void showMyCollection(List<MyCollectBean.ListBean> listBeans) {
        Log.e("size", "size:" + ListUtils.getSize(listBeans));
        myCollectionAdt.setMyCollect(listBeans);
    }

    @Override
    public void stopRefreshOrLoad() {
        // Both indicators are stopped because the same callback ends refreshes and load-mores
        // alike.
        myCollectionStlrvContent.stopRefreshing();
        myCollectionStlrvContent.stopLoadMore();
    }

    @Override
    public void startAtyForReq(Class<? extends Activity> clz, Bundle bundle, int requestCode) {
        startActivityForResult(clz, bundle, requestCode);
    }

    @Override
    public void isEmpty(boolean isEmpty) {
        // The footer is removed first so repeated calls never add it twice. For example,
        // isEmpty(true) twice leaves one footer and the decoration gets a count of 1, while
        // isEmpty(false) removes it and the count becomes 0.
        headAndFooterAdapter.removeFooterView(footerView);
        int footerCount = 0;
        if (isEmpty) {
            footerCount = 1;
            headAndFooterAdapter.addFooterView(footerView);
        }

        decoration.changeFooterCount(footerCount);
    }

    @Override
    public void onRefresh() {
        presenter.refreshMyCollection();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMyCollection();
    }
}
