/*
 * Gives collection list items their spacing. Under a grid layout, items between the header and
 * footer counts get column-dependent side gaps, every item gets a top gap, and the last row or the
 * final item gets a bottom gap. Under a linear layout, every item gets equal side and top gaps,
 * plus a bottom gap on the last item. Header and footer counts can be changed later and are read
 * on the next offset pass.
 */
package com.milatec.monkanseowon.ui.mine.my_collection.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyCollectionDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int headCount;
    private int footerCount;

    public MyCollectionDecoration(Context context, int headCount, int footerCount) {
        this.context = context;
        this.headCount = headCount;
        this.footerCount = footerCount;
    }


    public void changeFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    public void changeHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        GridLayoutManager gridLayoutManager;
        // The grid check must come first because GridLayoutManager extends LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
            gridOffsets(gridLayoutManager, outRect, view, parent, state);
        } else if (layoutManager instanceof LinearLayoutManager) {
            linearOffsets(outRect, view, parent, state);
        }
    }

    private void gridOffsets(GridLayoutManager gridLayoutManager, Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = gridLayoutManager.getSpanCount();
        outRect.top = dp2px(15);
        int adapterPosition = parent.getChildAdapterPosition(view);
        int allCount = parent.getAdapter().getItemCount();
        // headerCount 后的开始的adapterPosition从 0 开始
        int realPosition = adapterPosition - headCount;
        // headerCount 到 footerCount 之间才处理
        boolean inRange = (realPosition >= 0) && (realPosition < (allCount - headCount - footerCount));
        if (inRange) {
            // 第几列
            int column = realPosition % spanCount;
            // Only columns 0 and 1 get side gaps, 9 and 4 or 4 and 9, so the gap between the two
            // columns totals 8 and the outer edges get 9 each; wider grids get no side gaps beyond
            // column 1.
            if (0 == column) {
                outRect.left = AutoSizeUtils.dp2px(context, 9);
                outRect.right = AutoSizeUtils.dp2px(context, 4);
            } else if (1 == column) {
                outRect.left = AutoSizeUtils.dp2px(context, 4);
                outRect.right = AutoSizeUtils.dp2px(context, 9);
            }
        }
        // Without a footer, items in the last row get a 10 bottom gap. Example with spanCount 2
        // and no header: 7 items give last 1, so only position 6 gets it; 6 items give last 0, so
        // positions 4 and 5 do.
        if (0 == footerCount) {
            // 最后几项
            if (realPosition < (allCount - headCount - spanCount)) {
                return;
            }
            int last = (allCount - headCount) % spanCount;
            if (0 == last) {
                outRect.bottom = dp2px(10);
            } else if (realPosition < (allCount - headCount - last)) {
                return;
            } else {
                outRect.bottom = dp2px(10);
            }
        } else {
            // 最后一项
            if (1 == (allCount - adapterPosition)) {
                // With a footer, only the final adapter item gets the bottom gap.
                outRect.bottom = dp2px(15);
            }
        }
    }

    private void linearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = dp2px(15);
        outRect.left = dp2px(15);
        outRect.right = dp2px(15);
        // The last adapter item is the one whose position is the item count minus one.
        if (1 == (parent.getAdapter().getItemCount() - parent.getChildAdapterPosition(view))) {
            outRect.bottom = dp2px(15);
        }
    }

    private int dp2px(float dpVal) {
        // The cast truncates, for example 15 dp at density 2.625 is 39.375 and becomes 39 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

}
