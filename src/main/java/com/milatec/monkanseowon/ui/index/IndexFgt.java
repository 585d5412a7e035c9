/*
 * Runs the home screen: a pull-to-refresh article list whose header holds a banner carousel, a
 * block list, a two-column video grid and two "more" labels. requestData asks IndexPresenterImpl
 * to load the page, and the presenter hands each part of the result back through showBanner,
 * showBlock, showVideo and showArticle, which fill the adapters built in onCreateFragment. Taps on
 * banners, blocks, videos and articles go to the presenter with only a position, and the presenter
 * answers with startAty or skipFgt. The three bound views exist only between onCreateView and
 * onDestroyView, so callbacks arriving after unbinding must not touch them.
 */
package com.milatec.monkanseowon.ui.index;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.article.ArticleAty;
import com.milatec.monkanseowon.ui.index.adt.IndexArticleAdt;
import com.milatec.monkanseowon.ui.index.adt.IndexPlateAdt;
import com.milatec.monkanseowon.ui.index.adt.IndexVideoAdt;
import com.milatec.monkanseowon.view.measure_recycler.MeasureRecyclerView;
import com.milatec.monkanseowon.view.measure_recycler.layout_manager.NotScrollVerticallyGridLayoutManager;
import com.milatec.monkanseowon.view.measure_recycler.layout_manager.NotScrollVerticallyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexFgt extends BaseFragment<IndexView, IndexPresenterImpl> implements IndexVideoAdt.OnVideoItemListener,
        IndexArticleAdt.OnArticleItemListener, OnRefreshListener, IndexView, IndexPlateAdt.OnPlateItemListener,
        View.OnClickListener {

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, so these three views
     * are usable only between those two calls.
     */
    @BindView(R.id.index_stlrv_content)
    SwipeToLoadRecyclerView indexStlrvContent;
    @BindView(R.id.index_tv_title)
    TextView indexTvTitle;
    @BindView(R.id.index_tv_null)
    TextView indexTvNull;

    // 头部视图
    private View headView;
    // 广告轮播组件
    private ConvenientBanner indexCbAdvert;
    // 板块嵌套RecyclerView
    private MeasureRecyclerView indexMrvPlate;
    // 板块适配器
    private IndexPlateAdt indexPlateAdt;
    // 视频标题所属布局组件
    private LinearLayout indexLinlayVideo;
    // 视频板块更多
    private TextView indexTvMoreVideo;
    // 视频嵌套RecyclerView
    private MeasureRecyclerView indexMrvVideo;
    // 视频适配器
    private IndexVideoAdt indexVideoAdt;
    // 文章标题所属布局组件
    private LinearLayout indexLinlayArticleTitle;
    // 文章板块更多
    private TextView indexTvMoreArticle;

    /**
     * Held so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Adapter for the rows below the header. Its items arrive through showArticle, and taps come
     * back through onArticleItem.
     */
    private IndexArticleAdt indexArticleAdt;

    /**
     * 轮播图数据
     */
    private final List<GetIndexDataBean.BannerBean> bannerImages = new ArrayList<>();

    /**
     * The header is built first; then the list gets its empty view, refresh listener, article
     * adapter and row decoration.
     */
    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {

        initHead();

        // 空内容
        indexStlrvContent.setEmptyView(indexTvNull);
        // 设置下拉刷新
        indexStlrvContent.setOnRefreshListener(this);

        // Taps on articles are reported to onArticleItem, which passes the position on to
        // presenter.clickArticle.
        indexArticleAdt = new IndexArticleAdt(getContext());
        indexArticleAdt.setOnArticleItemListener(this);
        indexStlrvContent.setAdapter(indexArticleAdt);

        DpLinearLayoutDecoration dpLinearLayoutDecoration = new DpLinearLayoutDecoration(getContext(), 10, LinearLayoutManager.VERTICAL);
        dpLinearLayoutDecoration.setHeadLineWidth(0);
        dpLinearLayoutDecoration.setWidthOffset(15);
        dpLinearLayoutDecoration.setDividerColor(0xffffff);
        // The decoration is added to the inner RecyclerView that SwipeToLoadRecyclerView exposes,
        // not to the wrapper itself.
        indexStlrvContent.getRecyclerView().addItemDecoration(dpLinearLayoutDecoration);
    }

    /**
     * 加载头部
     */
    private void initHead() {
        // Inflated with indexStlrvContent as parent but attachToRoot false, so the layout params
        // fit the list while the actual insertion is left to addHeaderView at the end of this
        // method.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_index, indexStlrvContent, false);
        indexCbAdvert = headView.findViewById(R.id.index_cb_advert);
        // 设置数据源
        indexCbAdvert.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, bannerImages)
                .setOnItemClickListener(position -> presenter.clickBanner(getContext(), position))
                // 设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                // 设置指示器圆点
                .setPageIndicator(new int[]{R.drawable.banner_dot_default, R.drawable.banner_dot_checked})
                .startTurning(5000);

        indexMrvPlate = headView.findViewById(R.id.index_mrv_plate);
        indexMrvPlate.setLayoutManager(new NotScrollVerticallyLinearLayoutManager(getContext()));
        indexPlateAdt = new IndexPlateAdt(getContext());
        indexPlateAdt.setOnPlateItemListener(this);
        indexMrvPlate.setAdapter(indexPlateAdt);

        indexLinlayVideo = headView.findViewById(R.id.index_linlay_video);
        indexTvMoreVideo = headView.findViewById(R.id.index_tv_more_video);
        indexTvMoreVideo.setOnClickListener(this);

        indexMrvVideo = headView.findViewById(R.id.index_mrv_video);
        // Two spans, so adapter positions 0 and 1 form the first row; the decoration below derives
        // row and column from the position alone.
        indexMrvVideo.setLayoutManager(new NotScrollVerticallyGridLayoutManager(getContext(), 2));
        indexMrvVideo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 第一行不设置上间距
                int currentPosition = parent.getChildAdapterPosition(view);
                // Positions 0 and 1 are the first row, so only positions from 2 onward get a top
                // gap.
                if (2 <= currentPosition) {
                    // 设置上间距为10dp
                    outRect.top = AutoSizeUtils.dp2px(getContext(), 10);
                }

                // Even positions are the left column and odd positions the right one, so inner
                // gaps are 5dp per side (10dp together) and outer gaps are 10dp.
                int column = currentPosition % 2;
                if (column == 0) {
                    // 第一列左间距10dp，右间距5dp
                    outRect.left = AutoSizeUtils.dp2px(getContext(), 10);
                    outRect.right = AutoSizeUtils.dp2px(getContext(), 5);
                } else if (1 == column) {
                    // 第二列左间距5dp，右间距10dp
                    outRect.left = AutoSizeUtils.dp2px(getContext(), 5);
                    outRect.right = AutoSizeUtils.dp2px(getContext(), 10);
                }

                // 只有最后一行设置下面间距
                int count = parent.getAdapter().getItemCount();
                // True only for the last two positions, since count minus (position + 1) is the
                // number of items after this one. With count 4 that means positions 2 and 3.
                if (2 > (count - (currentPosition + 1))) {
                    // With an even count both of the last two items form the final row, so both
                    // get a bottom gap.
                    int mod = count % 2;
                    if (mod == 0) {
                        // 满两列的设置下面间距
                        outRect.bottom = AutoSizeUtils.dp2px(getContext(), 10);
                    } else {
                        // 不满两列的只给最后一项设置下面间距
                        if ((count) <=
                                (currentPosition + mod))
                            outRect.bottom = AutoSizeUtils.dp2px(getContext(), 10);
                    }
                }
            }
        });
        indexVideoAdt = new IndexVideoAdt(getContext());
        indexVideoAdt.setOnVideoItemListener(this);
        indexMrvVideo.setAdapter(indexVideoAdt);

        indexLinlayArticleTitle = headView.findViewById(R.id.index_linlay_article_title);
        indexTvMoreArticle = headView.findViewById(R.id.index_tv_more_article);
        indexTvMoreArticle.setOnClickListener(this);
        // This listener replaces the `this` set just above, so a tap on the article "more" label
        // opens ArticleAty directly and never reaches onClick.
        indexTvMoreArticle.setOnClickListener(view -> startActivity(ArticleAty.class, null));


        // Added last, once every view in the header has been found and wired.
        indexStlrvContent.addHeaderView(headView);
    }

    @Override
    protected IndexPresenterImpl getPresenter() {
        return new IndexPresenterImpl();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_index;
    }

    @Override
    protected void requestData() {
        // The presenter shows progress before starting the first request; pull-to-refresh uses
        // refreshData instead and skips the progress step.
        presenter.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the superclass, so the three @BindView fields exist
        // only once super.onCreateView has inflated the layout.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why stopRefresh checks indexStlrvContent
        // before using it.
        unbinder.unbind();
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新获取焦点
        indexTvTitle.setFocusable(true);
        indexTvTitle.setFocusableInTouchMode(true);
        indexTvTitle.requestFocus();
        indexTvTitle.requestFocusFromTouch();
    }

    /**
     * 轮播图Holder
     */
    public static class BannerHolder extends Holder<GetIndexDataBean.BannerBean> {
        private ImageView bannerImage;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.item_banner_imageview);
        }

        @Override
        public void updateUI(GetIndexDataBean.BannerBean data) {
            // Passes the banner's file id to ImageLoader, with img_default as the default image.
            ImageLoader.loadUrl2Image(data.getFile_id(), bannerImage, R.drawable.img_default);
        }
    }

    @Override
    public void showBanner(List<GetIndexDataBean.BannerBean> images) {
        // The list is cleared and refilled rather than replaced because the banner keeps a
        // reference to it. A null or empty input leaves it empty, and the banner is then hidden
        // with GONE.
        bannerImages.clear();
        if (!ListUtils.isEmpty(images)) this.bannerImages.addAll(images);
        indexCbAdvert.setVisibility(ListUtils.isEmpty(bannerImages) ? View.GONE : View.VISIBLE);
        indexCbAdvert.notifyDataSetChanged();
    }

    @Override
    public void showBlock(List<GetIndexDataBean.BlockBean> blockBeans) {
        indexPlateAdt.setBlockBeans(blockBeans);
    }

    @Override
    public void showVideo(List<GetIndexDataBean.VideoBean> videoBeans) {
        indexVideoAdt.setVideoBeans(videoBeans);
    }

    @Override
    public void showArticle(List<GetIndexDataBean.ArticleBean> articleBeans) {
        indexArticleAdt.setArticleBeans(articleBeans);
    }

    @Override
    public void startAty(Class<? extends Activity> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
    }

    @Override
    public void skipFgt(int position) {
        ((MainAty) getActivity()).skipFragment(position);
    }

    @Override
    public void stopRefresh() {
        // The view was destroyed (and unbound) while the request was on its way.
        if (indexStlrvContent == null) return;
        indexStlrvContent.stopRefreshing();
    }

    @Override
    public void onVideoItem(View view, int position) {
        presenter.clickVideo(position);
    }

    @Override
    public void onClick(View v) {
        // The ids match the two "more" labels. Of the two, only the video label is still routed
        // here, because initHead gives the article label its own listener.
        switch (v.getId()) {
            case R.id.index_tv_more_article:
                presenter.clickArticleMore();
                break;
            case R.id.index_tv_more_video:
                presenter.clickVideoMore();
                break;
        }
    }

    @Override
    public void onArticleItem(View view, int position) {
        presenter.clickArticle(position);
    }

    @Override
    public void onRefresh() {
        // Called on pull-down. The presenter re-requests the data and calls stopRefresh on both
        // success and error.
        presenter.refreshData();
    }

    @Override
    public void onPlate(View view, int position) {
        presenter.clickBlock(position);
    }
}
