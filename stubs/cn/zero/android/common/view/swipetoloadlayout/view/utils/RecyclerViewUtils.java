// Stand-in for cn.zero.android.common.view.swipetoloadlayout.view.utils.RecyclerViewUtils (not served
// here): adds or removes a footer on a SwipeToLoadRecyclerView's RecyclerView; does nothing when that
// RecyclerView has no header/footer adapter.
package cn.zero.android.common.view.swipetoloadlayout.view.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class RecyclerViewUtils {

    /** Adds view as the last footer unless it is a footer already. */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        List<View> footers = footersOf(recyclerView);
        if (footers != null && view != null && !footers.contains(view)) footers.add(view);
    }

    public static void removeFooterView(RecyclerView recyclerView, View view) {
        List<View> footers = footersOf(recyclerView);
        if (footers != null) footers.remove(view);
    }

    private static List<View> footersOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter instanceof HeaderFooterAdapter ? ((HeaderFooterAdapter) adapter).getFooterViews() : null;
    }
}
