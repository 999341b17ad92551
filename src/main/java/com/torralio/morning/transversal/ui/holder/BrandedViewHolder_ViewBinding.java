/*
 * Binds the brand card's image, logo and description on top of the common card views, and clears
 * them again on unbind.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class BrandedViewHolder_ViewBinding extends CardViewHolder_ViewBinding {

    private BrandedViewHolder target;

    public BrandedViewHolder_ViewBinding(BrandedViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // All three are optional, so each stays null when the layout lacks its id instead of
        // failing.
        target.mImage = Utils.findOptionalViewAsType(source, R.id.imageview_article, "field 'mImage'",
                ImageViewRatio.class);
        target.mBrandLogo = Utils.findOptionalViewAsType(source, R.id.imageview_brand_logo, "field 'mBrandLogo'",
                ImageView.class);
        target.mDescription = Utils.findOptionalViewAsType(source, R.id.textview_description, "field 'mDescription'",
                TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        BrandedViewHolder target = this.target;
        // Clearing target first makes a second unbind throw; the common fields are cleared last
        // through super.unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mBrandLogo = null;
        target.mDescription = null;

        super.unbind();
    }
}
