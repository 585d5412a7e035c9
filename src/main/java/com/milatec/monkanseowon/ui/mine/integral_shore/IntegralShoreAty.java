/*
 * Shows goods in a two-column grid, loaded page by page from the "Member/goods" endpoint, with
 * pull-to-refresh and load-more both moving one page counter. onCreateActivity wires the grid, its
 * spacing, the empty view and the adapter. requestData, onRefresh and onLoadMore each set or
 * advance page and then call goods. goods posts the page number and merges the returned items into
 * goodsBeans, then hands that whole list to the adapter. A tapped item's position is looked up in
 * the same goodsBeans list to get its goods_id for the details screen.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.GoodsBean;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.adt.IntegralShoreAdt;
import com.milatec.monkanseowon.ui.mine.integral_shore.goods_details.GoodsDetailsAty;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：积分商城
 */

public class IntegralShoreAty extends BaseAty implements IntegralShoreAdt.OnIntegralShoreItemListener, OnRefreshListener,
        OnLoadMoreListener {


    /**
     * Filled from the layout by ButterKnife.bind in onCreate, like the empty-text view below.
     */
    @BindView(R.id.integral_shore_swtlrv_content)
    SwipeToLoadRecyclerView integralShoreSwtlrvContent;
    @BindView(R.id.integral_shore_tv_null)
    TextView integralShoreTvNull;

    /**
     * Stays null until the first successful response. The adapter is given this same list
     * instance, so positions reported by item clicks index straight into it.
     */
    private List<GoodsBean.ListBean> goodsBeans;

    private IntegralShoreAdt integralShoreAdt;
    /**
     * One-based page number. Refresh and requestData reset it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_integral_shore;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; this screen makes its request directly in goods.
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        integralShoreSwtlrvContent.setEmptyView(integralShoreTvNull);

        RecyclerView rvContent = integralShoreSwtlrvContent.getRecyclerView();

        integralShoreSwtlrvContent.setOnRefreshListener(this);
        integralShoreSwtlrvContent.setOnLoadMoreListener(this);

        // Two columns, so an item's adapter position modulo 2 tells the decoration below which
        // column it is in.
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));

        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = AutoSizeUtils.dp2px(IntegralShoreAty.this, 10);
                // Example: position 4 gives order 0 (left column), with 10dp outside and 5dp
                // inside; position 5 gives order 1 (right column), with 5dp inside and 10dp
                // outside. The two inner margins add up to a 10dp gap, matching the outer edges.
                // Every item also gets 10dp on top.
                int order = parent.getChildAdapterPosition(view) % 2;
                if (order == 0) {
                    outRect.left = AutoSizeUtils.dp2px(IntegralShoreAty.this, 10);
                    outRect.right = AutoSizeUtils.dp2px(IntegralShoreAty.this, 5);
                } else if (1 == order) {
                    outRect.left = AutoSizeUtils.dp2px(IntegralShoreAty.this, 5);
                    outRect.right = AutoSizeUtils.dp2px(IntegralShoreAty.this, 10);
                }
            }
        });

        integralShoreAdt = new IntegralShoreAdt(this);
        integralShoreAdt.setOnIntegralShoreItemListener(this);

        integralShoreSwtlrvContent.setAdapter(integralShoreAdt);

    }

    private void title() {
        setTitle(R.string.integral_shore);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void requestData() {
        showProgress();
        // The initial load always starts from the first page, whatever page a previous load
        // reached.
        page = 1;
        goods(page + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onShoreItem(View view, int position) {
        Bundle bundle = new Bundle();
        // The position comes from the item's tag, and goodsBeans is the list the adapter is
        // showing, so the index matches the tapped item.
        bundle.putString("goods_id", goodsBeans.get(position).getGoods_id());
        startActivity(GoodsDetailsAty.class, bundle);
    }

    @Override
    protected void initialized() {

    }

    /**
     * The callbacks capture this string copy of the page, not the field. They decide whether the
     * response is a first page or an appended one even if the field has moved since the request.
     */
    private void goods(final String page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        new ApiTool<MilaTecResponse<GoodsBean>>().postApi("Member/goods", params, new ApiListener<MilaTecResponse<GoodsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsBean> response, Call call, Response rawResponse) {
                // The list is created on the first response, so an item click cannot reach a null
                // list because items only appear after this runs.
                if (goodsBeans == null) {
                    goodsBeans = new ArrayList<>();
                }
                // Page 1 replaces the contents and later pages append. Example: a refresh returns
                // 10 items, then page 2 returns 10 more, for 20 in total.
                if ("1".equals(page)) {
                    goodsBeans.clear();
                }
                // A null item list adds nothing, but the adapter is still refreshed below.
                List<GoodsBean.ListBean> list = response.getData().getList();
                if (list != null) {
                    goodsBeans.addAll(list);
                }
                // The same list reference is passed every time, and setGoods triggers a full
                // redraw.
                integralShoreAdt.setGoods(goodsBeans);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) IntegralShoreAty.this.page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because the shared callback does not know whether a
                // refresh or a load-more started the request.
                integralShoreSwtlrvContent.stopRefreshing();
                integralShoreSwtlrvContent.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        goods(page + "");
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; for example, 1 becomes 2, and onError brings it back to 1 if
        // that request fails.
        page++;
        goods(page + "");
    }

}
