// Stand-in for cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView (not served
// here): a RecyclerView (LinearLayoutManager unless the caller sets another) inside the support
// library's SwipeRefreshLayout. A drag down at the top calls the OnRefreshListener, scrolling to the
// end calls the OnLoadMoreListener; header and footer views sit around the adapter's items, and the
// empty view shows while the adapter has no items.
package cn.zero.android.common.view.swipetoloadlayout.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.utils.HeaderFooterAdapter;

public class SwipeToLoadRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final HeaderFooterAdapter wrapper = new HeaderFooterAdapter();
    private RecyclerView.Adapter adapter;
    private View emptyView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadingMore;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public SwipeToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeToLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) loadMore();
            }
        });
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshListener != null) onRefreshListener.onRefresh();
            }
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void loadMore() {
        if (onLoadMoreListener == null || loadingMore || refreshLayout.isRefreshing()) return;
        if (adapter == null || adapter.getItemCount() == 0) return;
        loadingMore = true;
        onLoadMoreListener.onLoadMore();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(emptyObserver);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(emptyObserver);
        wrapper.setAdapter(adapter);
        updateEmptyView();
    }

    /** Shows view while the adapter has no items, hides it otherwise. */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) return;
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** A drag down at the top of the list calls listener; with none the drag does nothing. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        refreshLayout.setEnabled(listener != null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Hides the refresh spinner; nothing happens when no refresh runs. */
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /** Ends the load started at the list's end, so the next scroll to the end loads again. */
    public void stopLoadMore() {
        loadingMore = false;
    }

    public void addHeaderView(View view) {
        if (!wrapper.getHeaderViews().contains(view)) wrapper.getHeaderViews().add(view);
    }

    public void addFooterView(View view) {
        if (!wrapper.getFooterViews().contains(view)) wrapper.getFooterViews().add(view);
    }

    public void removeFooterView(View view) {
        wrapper.getFooterViews().remove(view);
    }

    /** The footer views; changes to the list show at once. */
    public List<View> getFooterViews() {
        return wrapper.getFooterViews();
    }
}
