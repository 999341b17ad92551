/*
 * Full-size user chip, which differs from its base class only in the layout resource it gives for
 * inflation.
 */
package com.torralio.android.account.synchronization;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseUserChipsView;
import unnamed.LayoutIds;

/**
 * Chips representing an User. (big version)
 */
public class BigUserChipsView extends BaseUserChipsView {

    public BigUserChipsView(Context context) {
        super(context);
    }

    public BigUserChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigUserChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The base class uses this id to pick which layout to inflate.
     */
    @Override
    public int getLayoutId() {
        return LayoutIds.acc_view_big_user_chips;
    }

}
