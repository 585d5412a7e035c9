/*
 * Shows the signed-in member's exchange records as a paged list that can be pulled to refresh and
 * scrolled to load more. onCreate binds the annotated views, and onCreateActivity wires up the
 * list, its empty view and the row click. requestData, refresh and load-more all pass the current
 * page number to myOrder. myOrder posts to Member/myOrder; on success it resets the shared
 * myExchanges list for page one or appends to it for later pages, then hands that same list to the
 * adapter. Tapping a row opens the goods details screen with that row's goods_id.
 */
package com.milatec.monkanseowon.ui.mine.my_exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyOrderBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.goods_details.GoodsDetailsAty;
import com.milatec.monkanseowon.ui.mine.my_exchange.adt.MyExChangeAdt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的兑换界面
 */
public class MyExchangeAty extends BaseAty implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.my_exchange_stlrv_content)
    SwipeToLoadRecyclerView  myExchangeStlrvContent;
    @BindView(R.id.my_exchange_tv_null)
    TextView                 myExchangeTvNull;

    private MyExChangeAdt    myExChangeAdt;
    /**
     * Stays null until the first successful response. After that it is the one list the adapter
     * holds, so clearing or appending here changes what the adapter shows.
     */
    private List<MyOrderBean.ListBean> myExchanges;
    /**
     * The 1-based number of the last requested page. Refresh and requestData reset it to 1,
     * load-more increments it, and onError steps it back when a later page fails.
     */
    private int              page = 1;

    @Nullable
    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requests are made directly from this activity.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_exchange;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // Registers the text view to stand in for the rows when there are none.
        myExchangeStlrvContent.setEmptyView(myExchangeTvNull);
        myExchangeStlrvContent.setOnRefreshListener(this);
        myExchangeStlrvContent.setOnLoadMoreListener(this);
        myExchangeStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(this, 10, LinearLayoutManager.VERTICAL));
        myExChangeAdt = new MyExChangeAdt(this);
        // The click position indexes myExchanges, the same list the adapter renders, so the tapped
        // row and the goods_id sent match.
        myExChangeAdt.setOnMyExchangeItemListener((view,position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id",myExchanges.get(position).getGoods_id());
            startActivity(GoodsDetailsAty.class,bundle);
        });
        myExchangeStlrvContent.setAdapter(myExChangeAdt);
    }

    private void title() {
        setTitle(R.string.my_exchange);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void requestData() {
        // Only this entry point shows the progress indicator; refresh and load-more rely on the
        // list widget's own indicators.
        showProgress();
        page = 1;
        myOrder(getMId(),page + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    @Override
    public void onRefresh() {
        page = 1;
        myOrder(getMId(),page + "");
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it, e.g. from 2 to 3; if page 3 fails, onError
        // puts it back to 2.
        page ++;
        myOrder(getMId(),page + "");
    }

    /**
     * The page parameter shadows the field and is captured by the callback. Each response is
     * therefore judged by the page it asked for, not by whatever the field holds when the response
     * returns.
     */
    private void myOrder(String m_id, final String page) {
        HttpParams params = new HttpParams();
        params.put("m_id",m_id);
        params.put("page",page);
        new ApiTool().postApi("Member/myOrder", params, new ApiListener<MilaTecResponse<MyOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyOrderBean> myOrderBeanMilaTecResponse, Call call, Response response) {
                if (myExchanges == null) {
                    myExchanges = new ArrayList<>();
                }
                // Page one replaces the whole list, so a refresh drops rows from earlier pages;
                // later pages append.
                if ("1".equals(page)) {
                    myExchanges.clear();
                }
                List<MyOrderBean.ListBean> list =  myOrderBeanMilaTecResponse.getData().getList();
                // An empty page adds nothing, but the adapter is still updated; e.g. page 1 with
                // no rows leaves the adapter with an empty list.
                if (!ListUtils.isEmpty(list)) {
                    myExchanges.addAll(list);
                }
                // Passes the same list instance every time; the adapter keeps the reference and
                // redraws all rows.
                myExChangeAdt.setMyExchanges(myExchanges);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) MyExchangeAty.this.page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever action started the request, after success
                // or error.
                myExchangeStlrvContent.stopRefreshing();
                myExchangeStlrvContent.stopLoadMore();
            }
        });
    }
}
