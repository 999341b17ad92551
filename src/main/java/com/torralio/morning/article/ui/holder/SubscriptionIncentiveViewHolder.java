/*
 * Holds the text view and hit box of a subscription incentive row in a RecyclerView, bound from
 * the item view as soon as the holder is built.
 */
package com.torralio.morning.article.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.R;

public class SubscriptionIncentiveViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textview_subscription_incentive)
    public TextView mSubscriptionIncentiveTextview;

    @BindView(R.id.hitbox)
    public FrameLayout mHitbox;

    public SubscriptionIncentiveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
