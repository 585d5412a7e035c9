/*
 * Wraps a child RecyclerView adapter and shows extra header views before its items and footer
 * views after them, in one flat position range: headers first, then child items, then footers.
 * Each added view gets its own view type from a counter that starts at 1 << 16 for headers or 1 <<
 * 17 for footers. That type is also the SparseArray key used to find the view again when a holder
 * is created. Child positions and types are forwarded with the header count subtracted. A
 * registered observer shifts the child's change notifications by the header count. A child view
 * type equal to one of these keys would be taken for a header or footer.
 */
package com.milatec.monkanseowon.view.measure_recycler.adt;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * <b>Description: RecyclerView 不支持添加header 和 footer<p>
 */
public class HeadAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ChildAdapter
     */
    private RecyclerView.Adapter adapter;

    /**
     * HeadView
     */
    private final SparseArray<View> headViews;

    /**
     * 头部view类型值
     */
    private int TYPE_HEAD_VIEW = 1 << 16;

    /**
     * FooterView
     */
    private final SparseArray<View> footerViews;

    /**
     * 尾部view类型值
     */
    private int TYPE_FOOTER_VIEW = 1 << 17;

    /**
     * With no child adapter, only headers and footers are counted and shown until setAdapter is
     * called.
     */
    public HeadAndFooterAdapter() {
        this(null);
    }

    public HeadAndFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null)
            this.adapter.registerAdapterDataObserver(mAdapterDataObserver);
        headViews = new SparseArray<>();
        footerViews = new SparseArray<>();
    }

    /**
     * A null argument is ignored, so this cannot clear the child. The old child is unregistered
     * first so its notifications stop reaching this wrapper. Then everything is redrawn, because
     * every position after the headers may have changed.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) return;
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            this.adapter = null;
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(mAdapterDataObserver);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer types are found by key lookup, and any other type goes to the child
        // adapter, which must be set by then.
        if (isHeadView(viewType) || isFooterView(viewType)) {
            return createHeaderOrFooterHolder(viewType);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder createHeaderOrFooterHolder(int viewType) {
        if (isHeadView(viewType)) {
            // The stored view itself is wrapped, so each header or footer view is a single
            // instance that is reused rather than inflated.
            return new RecyclerView.ViewHolder(headViews.get(viewType)) {
            };
        } else if (isFooterView(viewType)) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType)) {
            };
        }
        return null;
    }

    private boolean isHeadView(int key) {
        return headViews.indexOfKey(key) >= 0;
    }

    private boolean isFooterView(int key) {
        return footerViews.indexOfKey(key) >= 0;
    }

    /**
     * Adding the same view twice does not store it again, but it still notifies. Keys rise, so
     * headers keep the order they were added in. For example, the first two headers get keys 65536
     * and 65537 and positions 0 and 1.
     */
    public void addHeadView(View headView) {
        if (headViews.indexOfValue(headView) < 0)
            headViews.append(TYPE_HEAD_VIEW++, headView);
        notifyDataSetChanged();
    }

    /**
     * The removed view's key is never reused, because the counter only grows.
     */
    public void removeHeadView(View headView) {
        int headViewIndex = headViews.indexOfValue(headView);
        if (headViewIndex < 0) return;
        headViews.removeAt(headViewIndex);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footerView) {
        int footerViewIndex = footerViews.indexOfValue(footerView);
        if (footerViewIndex < 0) return;
        footerViews.removeAt(footerViewIndex);
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        if (footerViews.indexOfValue(footerView) < 0) {
            footerViews.append(TYPE_FOOTER_VIEW++, footerView);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);
        // Only child rows are bound, and header and footer views are shown as they are. With two
        // headers, wrapper position 5 binds child position 3.
        if (!isHeadView(getItemViewType(position)) && !isFooterView(getItemViewType(position))) {
            if (adapter != null) {
                adapter.onBindViewHolder(holder, position - getHeadViewsSize());
            }
        }
    }

    /**
     * Maps a position to a type by range. With 2 headers and 3 child items, positions 0-1 return
     * header keys, positions 2-4 ask the child about positions 0-2, and position 5 onward returns
     * the footer key at index position - 5.
     */
    @Override
    public int getItemViewType(int position) {
        int headViewsSize = getHeadViewsSize();
        if (position < headViewsSize)
            return headViews.keyAt(position);
        // When there is no child, its size counts as 0, so this branch and its call on adapter are
        // skipped.
        if (position < headViewsSize + getChildAdapterSize()) {
            return adapter.getItemViewType(position - headViewsSize);
        }
        return footerViews.keyAt(position - headViewsSize - getChildAdapterSize());
    }

    private int getChildAdapterSize() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int getHeadViewsSize() {
        return headViews.size();
    }

    private int getFooterViewsSize() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeadViewsSize() + getChildAdapterSize() + getFooterViewsSize();
    }

    /**
     * 适配 GridLayoutManager 使得 HeaderView FooterView 独占一行
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (position >= getHeadViewsSize()
                            && (position < getHeadViewsSize() + getChildAdapterSize())) ?
                            1 : gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Re-announces child changes at wrapper positions by adding the current header count. With 2
     * headers, a child insert at 0 becomes an insert at 2.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadViewsSize(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart + getHeadViewsSize(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadViewsSize(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadViewsSize(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is forwarded as a single-item move between the two shifted positions.
            notifyItemMoved(fromPosition + getHeadViewsSize(), toPosition + getHeadViewsSize());
        }
    };
}
