/*
 * Shows a paged two-column grid of videos loaded from the "Video/videoList" endpoint, with
 * pull-to-refresh and load-more. requestData and onRefresh reset page to 1 and onLoadMore
 * increments it; each then calls videoList, which posts that page number. A successful response
 * clears the accumulated list for page "1", then appends the results and hands the list to
 * UnicastAdt. A failed load-more rolls the page back, and onFinish stops both spinners unless the
 * view has already been unbound. Tapping a card opens VideoDetailsAty with that entry's video_id.
 */
package com.milatec.monkanseowon.ui.unicast;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.video.VideoListBean;
import com.milatec.monkanseowon.ui.unicast.adt.UnicastAdt;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description ：独采视频
 */
public class UnicastFgt extends BaseFragment implements UnicastAdt.OnUnicastItemListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Swipe container around the RecyclerView that drives the refresh and load-more callbacks;
     * both view fields are set by ButterKnife in onCreateView and nulled by unbind in
     * onDestroyView.
     */
    @BindView(R.id.unicast_stlrv_content)
    SwipeToLoadRecyclerView unicastStlrvContent;
    @BindView(R.id.unicast_tv_null_layout)
    TextView unicastTvNullLayout;
    // 独采视频列表适配器
    private UnicastAdt unicastAdt;
    // 视频列表实体类
    private List<VideoListBean.ListBean> myVideoList;
    Unbinder unbinder;
    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_unicast;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // 设置空数据时的提示
        unicastStlrvContent.setEmptyView(unicastTvNullLayout);
        unicastStlrvContent.setOnRefreshListener(this);
        unicastStlrvContent.setOnLoadMoreListener(this);

        RecyclerView rlvContent = unicastStlrvContent.getRecyclerView();
        // 两列网格布局
        rlvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 动态添加ItemDecoration实现间隔
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 10dp above it; each column gets 10dp on its outer edge and 5dp
                // on its inner edge, so the gap between the columns is also 10dp.
                outRect.top = AutoSizeUtils.dp2px(getContext(), 10);
                // 获取 Item 的位置
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // 左右列不同处理
                int flag = childAdapterPosition % 2;
                // 左侧
                if (0 == flag) {
                    outRect.left = AutoSizeUtils.dp2px(getContext(), 10);
                    outRect.right = AutoSizeUtils.dp2px(getContext(), 5);
                }
                //  右侧
                else if (1 == flag) {
                    outRect.left = AutoSizeUtils.dp2px(getContext(), 5);
                    outRect.right = AutoSizeUtils.dp2px(getContext(), 10);
                }
                // 最后一行设置底部间距
                int itemCount = parent.getAdapter().getItemCount();
                // Only the last two positions pass. With 6 items, positions 4 and 5 both get the
                // bottom margin. With 5 items, position 3 fails 5 <= 3+1 while position 4 passes 5
                // <= 4+1, so only the lone item in the last row gets it.
                if (2 > itemCount - (childAdapterPosition + 1)) {
                    if (0 == itemCount % 2) {
                        outRect.bottom = AutoSizeUtils.dp2px(getContext(), 10);
                    } else if (itemCount <= childAdapterPosition + (itemCount % 2)) {
                        outRect.bottom = AutoSizeUtils.dp2px(getContext(), 10);
                    }
                }
            }
        });
        unicastAdt = new UnicastAdt(getContext());
        unicastAdt.setOnUnicastItemListener(this);
        unicastStlrvContent.setAdapter(unicastAdt);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showProgress();
        page = 1;
        videoList(page + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what onFinish checks to skip a view that no longer
        // exists.
        unbinder.unbind();
    }

    @Override
    public void onUnicastItem(View view, int position) {
        Bundle bundle = new Bundle();
        // The position comes from the tag set in the adapter, and myVideoList is the list instance
        // the adapter was given, so the index matches the tapped card.
        bundle.putString("video_id", myVideoList.get(position).getVideo_id());
        startActivity(VideoDetailsAty.class, bundle);
    }

    @Override
    public void onRefresh() {
        page = 1;
        videoList(page + "");
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request goes out; onError steps it back if this page fails.
        page++;
        videoList(page + "");
    }

    /**
     * The page parameter shadows the field. The callbacks test this string, so each response knows
     * which page it belongs to even if the field has changed since.
     */
    private void videoList(final String page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        new ApiTool<>().postApi("Video/videoList", params, new ApiListener<MilaTecResponse<VideoListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<VideoListBean> response, Call call, Response rawResponse) {
                if (myVideoList == null) {
                    myVideoList = new ArrayList<>();
                }
                // A first-page response replaces the old contents, while later pages are appended.
                if ("1".equals(page)) {
                    myVideoList.clear();
                }
                List<VideoListBean.ListBean> list = response.getData().getList();
                if (!ListUtils.isEmpty(list)) {
                    myVideoList.addAll(list);
                }
                // The same list instance is passed every time, so the adapter and the fragment
                // share it.
                unicastAdt.setVideoList(myVideoList);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) UnicastFgt.this.page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view was destroyed (and unbound) while the request was on its way.
                if (unicastStlrvContent == null) return;
                unicastStlrvContent.stopRefreshing();
                unicastStlrvContent.stopLoadMore();
            }
        });
    }
}
