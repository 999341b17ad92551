package com.torralio.android.account.synchronization;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseUserChipsView;
import unnamed.LayoutIds;

/**
 * Chips representing an User. (small version)
 */
public class SmallUserChipsView extends BaseUserChipsView {

    public SmallUserChipsView(Context context) {
        super(context);
    }

    public SmallUserChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallUserChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This layout id is the only difference from BigUserChipsView; all other behaviour comes from
     * BaseUserChipsView.
     */
    @Override
    public int getLayoutId() {
        return LayoutIds.acc_view_small_user_chips;
    }
}
