/*
 * Holder for brand cards, adding the article image, brand logo and description to the common card
 * views; its binding treats all three as optional, so each may be null.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

@SuppressWarnings("WeakerAccess")
public class BrandedViewHolder extends CardViewHolder {

    @BindView(R.id.imageview_article)
    ImageViewRatio mImage;

    @BindView(R.id.imageview_brand_logo)
    ImageView mBrandLogo;

    @BindView(R.id.textview_description)
    TypefaceTextView mDescription;

    BrandedViewHolder(View view) {
        super(view);
    }
}
