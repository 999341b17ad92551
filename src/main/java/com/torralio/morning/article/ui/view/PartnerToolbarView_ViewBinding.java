/*
 * Connects a PartnerToolbarView's header fields to the child views of a layout and disconnects
 * them again. The constructor looks up the picture, logo, title, subtitle and dark overlay by
 * resource id; Butter Knife's required lookups throw if any id is missing or has the wrong view
 * type. unbind then nulls those fields and the stored target, so each binding can be cleared only
 * once.
 */
package com.torralio.morning.article.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;

public class PartnerToolbarView_ViewBinding implements Unbinder {
  private PartnerToolbarView target;

  public PartnerToolbarView_ViewBinding(PartnerToolbarView target) {
    // Uses the toolbar view itself as the root for the child lookups.
    this(target, target);
  }

  public PartnerToolbarView_ViewBinding(PartnerToolbarView target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.imageview_brand_header_picture, "field 'mPicture'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.imageview_brand_header_logo, "field 'mLogo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textview_brand_header_title, "field 'mTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.textview_brand_header_subtitle, "field 'mSubTitle'", TextView.class);
    target.blackLayer = Utils.findRequiredView(source, R.id.brand_black_layer, "field 'mBlackLayer'");
  }

  @Override
  public void unbind() {
    PartnerToolbarView target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.logo = null;
    target.title = null;
    target.subTitle = null;
    target.blackLayer = null;
  }
}
