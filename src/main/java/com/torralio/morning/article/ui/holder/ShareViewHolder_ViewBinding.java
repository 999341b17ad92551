/*
 * Binds the five ShareViewHolder fields to their views in the row layout and clears them again on
 * unbind.
 */
package com.torralio.morning.article.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class ShareViewHolder_ViewBinding implements Unbinder {
  private ShareViewHolder target;

  public ShareViewHolder_ViewBinding(ShareViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not of the given type, so
    // a layout lacking any share icon fails as soon as the holder is built.
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_subtitle, "field 'subTitleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleTextView'", TextView.class);
    target.facebookShareImageView = Utils.findRequiredViewAsType(source, R.id.imageview_share_facebook, "field 'facebookShareImageView'", ImageView.class);
    target.twitterShareImageView = Utils.findRequiredViewAsType(source, R.id.imageview_share_twitter, "field 'twitterShareImageView'", ImageView.class);
    target.genericShareImageView = Utils.findRequiredViewAsType(source, R.id.imageview_share_generic, "field 'genericShareImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling a holder
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleTextView = null;
    target.titleTextView = null;
    target.facebookShareImageView = null;
    target.twitterShareImageView = null;
    target.genericShareImageView = null;
  }
}
