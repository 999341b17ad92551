/*
 * Fills a CardViewHolder's fields from its root view and clears them again. Four views are
 * required, one is optional and five are looked up plainly, so a layout missing a required view
 * fails at bind time while the others just stay null. Subclass bindings extend it and run its
 * constructor and unbind.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torralio.morning.R;
import com.torralio.morning.edition.ui.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

public class CardViewHolder_ViewBinding implements Unbinder {

    private CardViewHolder target;

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the view is
        // missing, so every card layout needs these four ids.
        target.mFooterView = Utils.findRequiredViewAsType(source, R.id.footerview, "field 'mFooterView'",
                ArticleCardFooterView.class);

        target.mRestrictedImageView = Utils.findRequiredViewAsType(source, R.id.imageview_card_footer_abo,
                "field 'mRestrictedImageView'", ImageView.class);

        target.mSponsoredMarkTextView = Utils.findRequiredViewAsType(source, R.id.textview_sponsored_mark,
                "field 'mSponsoredMarkTextView'", TextView.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'",
                TypefaceTextView.class);

        target.mCardContent = Utils.findOptionalViewAsType(source, R.id.card_content_for_screenshot,
                "field 'mCardContent'", ViewGroup.class);

        // findViewById returns null for an absent id, and these assignments do no type check.
        target.mKeepIndicator = source.findViewById(R.id.keep_indicator);
        target.mSkipIndicator = source.findViewById(R.id.skip_indicator);
        target.mFilterForeground = source.findViewById(R.id.view_filter);
        target.mFilterBackground = source.findViewById(R.id.view_filter_white);
        target.mFilterRead = source.findViewById(R.id.view_filter_read);
    }

    @Override
    public void unbind() {
        CardViewHolder target = this.target;
        // A second unbind throws, since the first cleared target; subclass bindings call this
        // after clearing their own fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFooterView = null;
        target.mRestrictedImageView = null;
        target.mSponsoredMarkTextView = null;
        target.mTitle = null;
        target.mCardContent = null;
        target.mKeepIndicator = null;
        target.mSkipIndicator = null;
        target.mFilterForeground = null;
        target.mFilterBackground = null;
        target.mFilterRead = null;
    }
}
