/*
 * A LinearLayoutManager whose only change is that it reports no vertical scrolling, so the
 * RecyclerView using it never scrolls its items vertically by itself.
 */
package com.milatec.monkanseowon.view.measure_recycler.layout_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * <b>Description: not Scroll Vertically * LinearLayoutManager<p>
 */
public class NotScrollVerticallyLinearLayoutManager extends LinearLayoutManager {

    public NotScrollVerticallyLinearLayoutManager(Context context) {
        super(context);
    }

    public NotScrollVerticallyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NotScrollVerticallyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // This holds in either orientation, while horizontal scrolling is still decided by
        // LinearLayoutManager.
        return false;
    }
}
