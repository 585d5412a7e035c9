/*
 * Behaves as GridLayoutManager in every respect except canScrollVertically, which returns false,
 * so a RecyclerView using it does not scroll its content vertically. Every constructor forwards
 * its arguments unchanged.
 */
package com.milatec.monkanseowon.view.measure_recycler.layout_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class NotScrollVerticallyGridLayoutManager extends GridLayoutManager {
    public NotScrollVerticallyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NotScrollVerticallyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NotScrollVerticallyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
