package com.milatec.monkanseowon.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Divider lines, in dp, for a linear list: a line of the given width between rows (columns when
 * horizontal), one above the first row (the head line, as wide as the divider unless set), and one
 * below the last row only when the buttcock line is turned on. Lines are drawn in the divider colour
 * and stop widthOffset dp short of both edges; the rows themselves keep their full width.
 */
public class DpLinearLayoutDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int orientation;
    private int dividerWidth;
    private int headLineWidth;
    private boolean buttcockLine;
    private int widthOffset;
    private final Paint paint = new Paint();

    public DpLinearLayoutDecoration(Context context, int dividerDp) {
        this(context, dividerDp, LinearLayoutManager.VERTICAL);
    }

    /**
     * @param orientation LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0)
     */
    public DpLinearLayoutDecoration(Context context, int dividerDp, int orientation) {
        this.context = context;
        this.orientation = orientation;
        this.dividerWidth = dp2px(dividerDp);
        this.headLineWidth = dividerWidth;
        paint.setColor(0xFFEEEEEE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    /**
     * Insets each line by this many dp at both ends.
     */
    public void setWidthOffset(int dp) {
        this.widthOffset = dp2px(dp);
    }

    /**
     * Width in dp of the line before the first row; 0 leaves none.
     */
    public void setHeadLineWidth(int dp) {
        this.headLineWidth = dp2px(dp);
    }

    /**
     * Whether a divider also follows the last row.
     */
    public void setButtcockLine(boolean buttcockLine) {
        this.buttcockLine = buttcockLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (RecyclerView.NO_POSITION == position) {
            return;
        }
        int before = 0 == position ? headLineWidth : 0;
        int after = hasLineAfter(position, state) ? dividerWidth : 0;
        if (LinearLayoutManager.HORIZONTAL == orientation) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean horizontal = LinearLayoutManager.HORIZONTAL == orientation;
        // The line runs across the list, inset by widthOffset inside the padding.
        int start = (horizontal ? parent.getPaddingTop() : parent.getPaddingLeft()) + widthOffset;
        int end = (horizontal ? parent.getHeight() - parent.getPaddingBottom()
                : parent.getWidth() - parent.getPaddingRight()) - widthOffset;
        if (end <= start) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (RecyclerView.NO_POSITION == position) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                int left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
                int right = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                if (0 == position && headLineWidth > 0) {
                    c.drawRect(left - headLineWidth, start, left, end, paint);
                }
                if (hasLineAfter(position, state)) {
                    c.drawRect(right, start, right + dividerWidth, end, paint);
                }
            } else {
                int top = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                if (0 == position && headLineWidth > 0) {
                    c.drawRect(start, top - headLineWidth, end, top, paint);
                }
                if (hasLineAfter(position, state)) {
                    c.drawRect(start, bottom, end, bottom + dividerWidth, paint);
                }
            }
        }
    }

    /**
     * Every row but the last has a line after it; the last only with the buttcock line.
     */
    private boolean hasLineAfter(int position, RecyclerView.State state) {
        return buttcockLine || position < state.getItemCount() - 1;
    }

    private int dp2px(float dpVal) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics()));
    }
}
