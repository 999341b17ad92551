/*
 * Draws a divider drawable across the list width over each attached child, and reserves vertical
 * space for it. getItemOffsets and onDrawOver both use the drawable's intrinsic height. A null
 * divider turns both methods into the default behaviour. shouldHandleHeader makes drawing start at
 * the second attached child.
 */
package com.torralio.morning.transversal.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drawable based item decoration.
 */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    /**
     * False until shouldHandleHeader is called, and nothing resets it. The loop index counts
     * attached children, so the skipped child is whichever one is laid out first.
     */
    private boolean mHandleHeader;

    public ColorItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Leave room above every item but the first one for the divider
        if (mDivider != null && parent.getChildPosition(view) > 0) {
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (mDivider != null) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = mHandleHeader ? 1 : 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: a child with bottom 300, bottom margin 8 and a divider of intrinsic
                // height 2 gets divider bounds top 292 and bottom 294, spanning between the
                // padding edges.
                int top = child.getBottom() - params.bottomMargin;

                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);

                mDivider.draw(c);
            }
        } else {
            super.onDrawOver(c, parent, state);
        }
    }

    public void shouldHandleHeader() {
        mHandleHeader = true;
    }
}
