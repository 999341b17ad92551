/*
 * Binds the teaser text and the connect and subscribe buttons of the subscription header into
 * SubscriptionHeaderViewHolder, and clears them on unbind. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.torralio.morning.edition.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class EditionsListAdapter$SubscriptionHeaderViewHolder_ViewBinding implements Unbinder {
  private EditionsListAdapter.SubscriptionHeaderViewHolder target;

  public EditionsListAdapter$SubscriptionHeaderViewHolder_ViewBinding(
      EditionsListAdapter.SubscriptionHeaderViewHolder target, View source) {
    this.target = target;

    // Each id must be present in view_subscription_header, or the required lookup fails and names
    // the field.
    target.mTextViewTeaser = Utils.findRequiredViewAsType(source, R.id.textview_teaser_message, "field 'mTextViewTeaser'", TextView.class);
    target.mButtonConnect = Utils.findRequiredView(source, R.id.btn_connect, "field 'mButtonConnect'");
    target.mButtonSubscribe = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'mButtonSubscribe'");
  }

  @Override
  public void unbind() {
    EditionsListAdapter.SubscriptionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTeaser = null;
    target.mButtonConnect = null;
    target.mButtonSubscribe = null;
  }
}
