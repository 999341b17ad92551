/*
 * Binds SubscriptionIncentiveViewHolder's text view and hit box to their views by ID and clears
 * both on unbind. Binding fails if either view is missing or has another type.
 */
package com.torralio.morning.article.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class SubscriptionIncentiveViewHolder_ViewBinding implements Unbinder {
  private SubscriptionIncentiveViewHolder target;

  public SubscriptionIncentiveViewHolder_ViewBinding(SubscriptionIncentiveViewHolder target,
      View source) {
    this.target = target;

    target.mSubscriptionIncentiveTextview = Utils.findRequiredViewAsType(source, R.id.textview_subscription_incentive, "field 'mSubscriptionIncentiveTextview'", TextView.class);
    target.mHitbox = Utils.findRequiredViewAsType(source, R.id.hitbox, "field 'mHitbox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubscriptionIncentiveViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubscriptionIncentiveTextview = null;
    target.mHitbox = null;
  }
}
