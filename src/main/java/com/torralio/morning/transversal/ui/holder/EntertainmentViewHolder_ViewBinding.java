/*
 * Binds the entertainment card's keyword and image on top of the common card views, and clears
 * them again on unbind.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

public class EntertainmentViewHolder_ViewBinding extends CardViewHolder_ViewBinding {

    private EntertainmentViewHolder target;

    public EntertainmentViewHolder_ViewBinding(EntertainmentViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Both views are required, so a layout missing either id fails at bind time.
        target.mKeyword = Utils.findRequiredViewAsType(source, R.id.textview_keyword, "field 'mKeyword'",
                TextView.class);

        target.mImage = Utils.findRequiredViewAsType(source, R.id.imageview_article, "field 'mImage'",
                ImageViewRatio.class);
    }

    @Override
    public void unbind() {
        EntertainmentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws; super.unbind() then clears the common fields.
        this.target = null;

        target.mKeyword = null;
        target.mImage = null;

        super.unbind();
    }
}
