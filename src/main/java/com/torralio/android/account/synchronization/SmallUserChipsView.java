package com.torralio.android.account.synchronization;

import android.content.Context;
import android.util.AttributeSet;

import com.torralio.android.account.R;

/**
 * Chips representing an User. (small version)
 */
public class SmallUserChipsView extends AbstractUserChipsView {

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
     * AbstractUserChipsView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.acc_view_small_user_chips;
    }
}
