/*
 * Extends ScrollView so that each scroll change is passed, after ScrollView's own handling, to a
 * single optional listener as the new horizontal and vertical offsets.
 */
package com.torralio.morning.article.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener each new scroll position (the article pages' reading
 * progression and toolbar tint).
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollListener mOnScrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Without a listener, scrolling works as usual and nothing is reported. The old offsets
        // are dropped, so a listener that needs a delta has to keep the previous value itself.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(x, y);
        }
    }

    public interface OnScrollListener {
        void onScroll(int x, int y);
    }
}
