/*
 * Shows a paged list of articles. requestData and pull-to-refresh load page 1, and load-more asks
 * for the next page. Each request goes through articleList, which posts the page number to
 * Index/articleList, replaces or extends articleList, hands that list to the adapter and, in
 * onFinish, stops both indicators. The page field is the only cursor and is shared by these
 * callbacks; a failed load-more steps it back. Tapping an item opens ArticleDetailsAty with that
 * article's art_id.
 */
package com.milatec.monkanseowon.ui.article;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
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
import com.milatec.monkanseowon.bean.index.ArticleListBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.article.adt.ArticleAdt;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 摩看点文章列表
 */

public class ArticleAty extends BaseAty implements ArticleAdt.OnArticleItemListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.article_stlrv_content)
    SwipeToLoadRecyclerView articleStlrvContent;
    @BindView(R.id.article_tv_null)
    TextView articleTvNull;



    private ArticleAdt articleAdt;
    private List<ArticleListBean.ListBean> articleList;
    /**
     * Last page requested (a failed load-more is taken back). It starts at 1, and page 1 replaces
     * the list instead of appending.
     */
    private int page = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        articleStlrvContent.setEmptyView(articleTvNull);
        articleStlrvContent.setOnRefreshListener(this);
        articleStlrvContent.setOnLoadMoreListener(this);
        DpLinearLayoutDecoration linearLayoutDecoration = new DpLinearLayoutDecoration(this, 15);
        // A transparent divider colour leaves no visible line between items.
        linearLayoutDecoration.setDividerColor(Color.TRANSPARENT);
        linearLayoutDecoration.setWidthOffset(15);
        articleStlrvContent.getRecyclerView().addItemDecoration(linearLayoutDecoration);
        articleAdt = new ArticleAdt(this);
        articleAdt.setOnArticleItemListener(this);
        articleStlrvContent.setAdapter(articleAdt);

    }

    private void title() {
        setTitle(R.string.article);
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
        return R.layout.aty_article;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showProgress();
        page = 1;
        articleList("" + page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through ArticleAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onArticleItem(View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes articleList, the same list the adapter was given, so a tapped row maps
        // to its data.
        bundle.putString("art_id", articleList.get(position).getArt_id());
        startActivity(ArticleDetailsAty.class, bundle);
    }


    /**
     * 文章列表
     */
    private void articleList(final String page) {
        // The parameter page shadows the field: the callbacks below compare this captured string,
        // while ArticleAty.this.page names the field.
        HttpParams params = new HttpParams();
        params.put("page", page);
        ApiTool<MilaTecResponse<ArticleListBean>> apiTool = new ApiTool<>();
        apiTool.postApi("Index/articleList", params, new ApiListener<MilaTecResponse<ArticleListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ArticleListBean> articleListBean, Call call, Response response) {
                // The list is created on the first response, so articleList stays null until then.
                if (articleList == null) {
                    articleList = new ArrayList<>();
                }
                // Page "1" replaces the list and any other page appends: with 10 items shown, a
                // refresh returning 10 leaves 10, while a load-more returning 10 gives 20.
                if ("1".equals(page)) {
                    articleList.clear();
                }
                List<ArticleListBean.ListBean> list = articleListBean.getData().getList();
                if (!ListUtils.isEmpty(list)) {
                    articleList.addAll(list);
                }
                // The same list instance is passed to the adapter each time.
                articleAdt.setArticleList(articleList);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) ArticleAty.this.page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both indicators, whichever one started the request.
                articleStlrvContent.stopRefreshing();
                articleStlrvContent.stopLoadMore();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting the cursor here makes the next load-more ask for page 2.
        page = 1;
        articleList("" + page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request (and put back if it fails). For example, after page 2
        // the next call asks for "3".
        page++;
        articleList("" + page);
    }
}
