/*
 * Base holder the card styles extend, keeping the views every card shares: title, duration footer,
 * sponsored mark and restricted icon, plus optional views for screenshots, keep and skip
 * indicators and filter overlays. The constructor calls ButterKnife.bind, which picks the binding
 * class for the holder's runtime class, so a subclass's own binding fills both its fields and
 * these.
 */
package com.torralio.morning.transversal.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.R;
import com.torralio.morning.edition.ui.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;

@SuppressWarnings("WeakerAccess")
public class CardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.footerview)
    ArticleCardFooterView mFooterView;

    @BindView(R.id.imageview_card_footer_abo)
    ImageView mRestrictedImageView;

    @BindView(R.id.textview_sponsored_mark)
    TextView mSponsoredMarkTextView;

    @BindView(R.id.textview_title)
    TypefaceTextView mTitle;

    /**
     * May be null: the binding looks up this view and the five below without requiring them, so
     * layouts lacking them leave these getters returning null.
     */
    @BindView(R.id.card_content_for_screenshot)
    ViewGroup mCardContent;

    @BindView(R.id.keep_indicator)
    View mKeepIndicator;

    @BindView(R.id.skip_indicator)
    View mSkipIndicator;

    @BindView(R.id.view_filter)
    View mFilterForeground;

    @BindView(R.id.view_filter_white)
    View mFilterBackground;

    @BindView(R.id.view_filter_read)
    View mFilterRead;

    public CardViewHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }

    public ArticleCardFooterView getFooterView() {
        return mFooterView;
    }

    public ImageView getRestrictedImageView() {
        return mRestrictedImageView;
    }

    public TypefaceTextView getTitle() {
        return mTitle;
    }

    public ViewGroup getCardContent() {
        return mCardContent;
    }

    public View getKeepIndicator() {
        return mKeepIndicator;
    }

    public View getSkipIndicator() {
        return mSkipIndicator;
    }

    public View getFilterForeground() {
        return mFilterForeground;
    }

    public View getFilterBackground() {
        return mFilterBackground;
    }

    public View getFilterRead() {
        return mFilterRead;
    }
}
