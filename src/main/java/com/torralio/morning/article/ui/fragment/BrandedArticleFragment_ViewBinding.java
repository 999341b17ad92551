/*
 * Binds the fragment's header view after the parent's bindings, failing with an exception if
 * layout_brand_header is absent. unbind clears the header, then the parent's views. A second
 * unbind throws IllegalStateException.
 */
package com.torralio.morning.article.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.article.ui.view.PartnerToolbarView;

public class BrandedArticleFragment_ViewBinding extends AbstractArticleFragment_ViewBinding {
  private BrandedArticleFragment target;

  public BrandedArticleFragment_ViewBinding(BrandedArticleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.layout_brand_header, "field 'mHeader'", PartnerToolbarView.class);
  }

  @Override
  public void unbind() {
    BrandedArticleFragment target = this.target;
    // Clearing target here is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;

    super.unbind();
  }
}
