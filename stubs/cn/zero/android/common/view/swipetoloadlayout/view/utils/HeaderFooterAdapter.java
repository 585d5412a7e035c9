// Part of the stand-in for cn.zero.android.common's SwipeToLoadRecyclerView (not served here): the
// adapter it sets on its RecyclerView, showing header views, then the wrapped adapter's items, then
// footer views. RecyclerViewUtils adds and removes footers on it.
package cn.zero.android.common.view.swipetoloadlayout.view.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header and footer views get view types from here up, one per view, far from the inner ones. */
    private static final int FIRST_VIEW_TYPE = Integer.MIN_VALUE;

    private final List<View> headers = new ViewList();
    private final List<View> footers = new ViewList();
    private final IdentityHashMap<View, Integer> viewTypes = new IdentityHashMap<>();
    private final SparseArray<View> viewsByType = new SparseArray<>();
    private RecyclerView.Adapter inner;

    /** Passes the inner adapter's changes on, shifted past the headers. */
    private final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i + headers.size(), toPosition + i + headers.size());
            }
        }
    };

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(forward);
        inner = adapter;
        if (inner != null) inner.registerAdapterDataObserver(forward);
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return inner;
    }

    /** The header views; changes to the list show at once. */
    public List<View> getHeaderViews() {
        return headers;
    }

    /** The footer views; changes to the list show at once. */
    public List<View> getFooterViews() {
        return footers;
    }

    private int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    private boolean isHeaderOrFooter(int position) {
        return position < headers.size() || position >= headers.size() + innerCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return typeOf(headers.get(position));
        int innerPosition = position - headers.size();
        if (innerPosition < innerCount()) return inner.getItemViewType(innerPosition);
        return typeOf(footers.get(innerPosition - innerCount()));
    }

    private int typeOf(View view) {
        Integer type = viewTypes.get(view);
        if (type == null) {
            type = FIRST_VIEW_TYPE + viewTypes.size();
            viewTypes.put(view, type);
            viewsByType.put(type, view);
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewsByType.get(viewType);
        if (view != null) return new RecyclerView.ViewHolder(view) {
        };
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderOrFooter(position)) inner.onBindViewHolder(holder, position - headers.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isHeaderOrFooter(position)) inner.onBindViewHolder(holder, position - headers.size(), payloads);
    }

    /** In a grid, headers and footers take a whole row. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) manager;
        final GridLayoutManager.SpanSizeLookup innerLookup = grid.getSpanSizeLookup();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeaderOrFooter(position)) return grid.getSpanCount();
                return innerLookup.getSpanSize(position - headers.size());
            }
        });
    }

    /** A list of views that refreshes the whole list when it changes. */
    private class ViewList extends AbstractList<View> {
        private final ArrayList<View> views = new ArrayList<>();

        @Override
        public View get(int index) {
            return views.get(index);
        }

        @Override
        public int size() {
            return views.size();
        }

        @Override
        public View set(int index, View view) {
            View old = views.set(index, view);
            notifyDataSetChanged();
            return old;
        }

        @Override
        public void add(int index, View view) {
            views.add(index, view);
            notifyDataSetChanged();
        }

        @Override
        public View remove(int index) {
            View old = views.remove(index);
            notifyDataSetChanged();
            return old;
        }
    }
}
