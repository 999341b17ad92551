/*
 * Builds an entertainment article card from an inflated layout and lets callers fill it. setTitle,
 * setKeyword, setFormatIcon, setPremiumIcon and setReadStatus each show or hide one child view.
 * setSize restyles the text, rewrites the card width, minimum height and child margins from one of
 * three dimension groups keyed by the CardSize ordinal (0, then 1–2, then 3–4), and passes the
 * size on to the footer. The size field is shared state read by both style getters and by
 * setFormatIcon. setSize rewrites the keyword start margin, so call it before setFormatIcon(null)
 * or the wider margin is lost.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;

public final class ArticleEntertainmentItemView extends FrameLayout {
    /**
     * Its corner radius is set once in the constructor, and its layout width is set by setSize.
     */
    public final CardView cardView;
    public final ConstraintLayout containerView;
    public final ArticleCardFooterView footerView;
    public final ImageView formatIconView;
    public final ImageView imageView;
    public final ImageView premiumIconView;
    public final TextView keywordView;
    public final TextView titleView;
    public final View readStatusView;
    /**
     * Read through ordinal() by both style getters, setFormatIcon and setSize, so it must not be
     * null. It starts at CardSize.S, but the constructor applies no styles or margins for that
     * size.
     */
    public CardSize size;

    /**
     * Maps the current size to a keyword style: ordinal 0 takes the XS style, 1 and 2 share S, and
     * 3 and 4 share L. Any other ordinal goes to Unreachable.fail and, if that returns, yields 0.
     */
    private final int getKeywordTextStyle() {
        switch (this.size.ordinal()) {
            case 1:
            case 2:
                return R.style.ListItemText_EntertainmentKeyword_S;
            case 0:
                return R.style.ListItemText_EntertainmentKeyword_XS;
            case 3:
            case 4:
                return R.style.ListItemText_EntertainmentKeyword_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Uses the same ordinal grouping as getKeywordTextStyle, for the title; for example, ordinal 4
     * yields ListItemText_EntertainmentTitle_L.
     */
    private final int getTitleTextStyle() {
        switch (this.size.ordinal()) {
            case 1:
            case 2:
                return R.style.ListItemText_EntertainmentTitle_S;
            case 0:
                return R.style.ListItemText_EntertainmentTitle_XS;
            case 3:
            case 4:
                return R.style.ListItemText_EntertainmentTitle_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * A non-null resource id shows the icon and leaves every margin as it is. Null hides the icon
     * and widens the keyword start margin, which setSize otherwise sets to uikit_margin_small.
     */
    public final void setFormatIcon(Integer resId) {
        ViewGroup.MarginLayoutParams keywordParams;
        if (resId != null) {
            this.formatIconView.setVisibility(0);
            this.formatIconView.setImageResource(resId.intValue());
            return;
        }
        // Visibility 8 is View.GONE, and 0 above is View.VISIBLE.
        this.formatIconView.setVisibility(8);
        ViewGroup.LayoutParams layoutParams = this.keywordView.getLayoutParams();
        // Margins can only be set on MarginLayoutParams; with any other params type the margin
        // step is skipped and nothing changes.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            keywordParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            keywordParams = null;
        }
        // Ordinals 0, 1 and 2 all get uikit_margin_medium here, while 3 and 4 get
        // uikit_margin_extra_medium.
        if (keywordParams != null) {
            // Without the icon the keyword takes its start margin
            switch (this.size.ordinal()) {
                case 1:
                case 2:
                    keywordParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    return;
                case 0:
                    keywordParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    return;
                case 3:
                case 4:
                    keywordParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                    return;
                default:
                    Unreachable.fail();
            }
        }
    }

    /**
     * The keyword must be non-null because length() is called on it. An empty string hides the
     * view with GONE and any other text shows it. A hidden view keeps whatever text it had before.
     */
    public final void setKeyword(String keyword) {
        if (keyword.length() == 0) {
            this.keywordView.setVisibility(8);
            return;
        }
        this.keywordView.setVisibility(0);
        this.keywordView.setText(keyword);
    }

    /**
     * true shows the premium icon (VISIBLE); false removes it from layout (GONE).
     */
    public final void setPremiumIcon(boolean z) {
        this.premiumIconView.setVisibility(z ? 0 : 8);
    }

    /**
     * Same VISIBLE/GONE switch as setPremiumIcon, for the read marker.
     */
    public final void setReadStatus(boolean z) {
        this.readStatusView.setVisibility(z ? 0 : 8);
    }

    /**
     * Stores the size first because both style getters read this.size. It then picks one of three
     * dimension groups by ordinal and writes them into the views' existing layout params.
     */
    public final void setSize(CardSize size) {
        ViewGroup.MarginLayoutParams keywordParams;
        ViewGroup.MarginLayoutParams formatIconParams;
        ViewGroup.MarginLayoutParams titleParams;
        ViewGroup.MarginLayoutParams premiumIconParams;
        this.size = size;
        // This must follow the assignment above; otherwise the styles of the previous size would
        // be applied.
        TextStyles.applyTextStyle(this.keywordView, getKeywordTextStyle());
        TextStyles.applyTextStyle(this.titleView, getTitleTextStyle());
        // Every branch sets the same things: container min height, card width, keyword end and
        // start margins, format icon start margin, title bottom, end and start margins, and
        // premium icon start and bottom margins. Each margin fetches getLayoutParams again and
        // checks its type.
        switch (size.ordinal()) {
            // Ordinals 1 and 2 share the S group. It differs from ordinal 0 only in the _s size
            // dimens and in a title bottom margin of uikit_margin_extra_medium instead of
            // uikit_margin_medium.
            case 1:
            case 2:
                // setMinHeight sets only a floor, so content taller than list_item_min_height_s
                // still grows the container.
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
                ViewGroup.LayoutParams layoutParams = this.keywordView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    keywordParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    keywordParams = null;
                }
                if (keywordParams != null) {
                    keywordParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams2 = this.keywordView.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    keywordParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                } else {
                    keywordParams = null;
                }
                if (keywordParams != null) {
                    // The keyword start margin is uikit_margin_small in all three groups; a later
                    // setFormatIcon(null) widens it.
                    keywordParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }
                ViewGroup.LayoutParams layoutParams3 = this.formatIconView.getLayoutParams();
                if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
                    formatIconParams = (ViewGroup.MarginLayoutParams) layoutParams3;
                } else {
                    formatIconParams = null;
                }
                if (formatIconParams != null) {
                    formatIconParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams4 = this.titleView.getLayoutParams();
                if (layoutParams4 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams4;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams5 = this.titleView.getLayoutParams();
                if (layoutParams5 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams5;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams6 = this.titleView.getLayoutParams();
                if (layoutParams6 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams6;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams7 = this.premiumIconView.getLayoutParams();
                if (layoutParams7 instanceof ViewGroup.MarginLayoutParams) {
                    premiumIconParams = (ViewGroup.MarginLayoutParams) layoutParams7;
                } else {
                    premiumIconParams = null;
                }
                // Premium icon margins are written even while the icon is GONE, so they already
                // apply when setPremiumIcon(true) shows it.
                if (premiumIconParams != null) {
                    premiumIconParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams8 = this.premiumIconView.getLayoutParams();
                if (layoutParams8 instanceof ViewGroup.MarginLayoutParams) {
                    premiumIconParams = (ViewGroup.MarginLayoutParams) layoutParams8;
                } else {
                    premiumIconParams = null;
                }
                if (premiumIconParams != null) {
                    premiumIconParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                break;
            // Ordinal 0 uses the XS dimens and uikit_margin_medium for every margin except the
            // keyword start.
            case 0:
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
                ViewGroup.LayoutParams layoutParams9 = this.keywordView.getLayoutParams();
                if (layoutParams9 instanceof ViewGroup.MarginLayoutParams) {
                    keywordParams = (ViewGroup.MarginLayoutParams) layoutParams9;
                } else {
                    keywordParams = null;
                }
                if (keywordParams != null) {
                    keywordParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams10 = this.keywordView.getLayoutParams();
                if (layoutParams10 instanceof ViewGroup.MarginLayoutParams) {
                    keywordParams = (ViewGroup.MarginLayoutParams) layoutParams10;
                } else {
                    keywordParams = null;
                }
                if (keywordParams != null) {
                    keywordParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }
                ViewGroup.LayoutParams layoutParams11 = this.formatIconView.getLayoutParams();
                if (layoutParams11 instanceof ViewGroup.MarginLayoutParams) {
                    formatIconParams = (ViewGroup.MarginLayoutParams) layoutParams11;
                } else {
                    formatIconParams = null;
                }
                if (formatIconParams != null) {
                    formatIconParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams12 = this.titleView.getLayoutParams();
                if (layoutParams12 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams12;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams13 = this.titleView.getLayoutParams();
                if (layoutParams13 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams13;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams14 = this.titleView.getLayoutParams();
                if (layoutParams14 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams14;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams15 = this.premiumIconView.getLayoutParams();
                if (layoutParams15 instanceof ViewGroup.MarginLayoutParams) {
                    premiumIconParams = (ViewGroup.MarginLayoutParams) layoutParams15;
                } else {
                    premiumIconParams = null;
                }
                if (premiumIconParams != null) {
                    premiumIconParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams16 = this.premiumIconView.getLayoutParams();
                if (layoutParams16 instanceof ViewGroup.MarginLayoutParams) {
                    premiumIconParams = (ViewGroup.MarginLayoutParams) layoutParams16;
                } else {
                    premiumIconParams = null;
                }
                if (premiumIconParams != null) {
                    premiumIconParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                break;
            // Ordinals 3 and 4 use the L dimens and uikit_margin_extra_medium for every margin
            // with two exceptions. The keyword start stays small, and the premium icon bottom uses
            // premium_icon_margin_bottom_l.
            case 3:
            case 4:
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
                ViewGroup.LayoutParams layoutParams17 = this.keywordView.getLayoutParams();
                if (layoutParams17 instanceof ViewGroup.MarginLayoutParams) {
                    keywordParams = (ViewGroup.MarginLayoutParams) layoutParams17;
                } else {
                    keywordParams = null;
                }
                if (keywordParams != null) {
                    keywordParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams18 = this.keywordView.getLayoutParams();
                if (layoutParams18 instanceof ViewGroup.MarginLayoutParams) {
                    keywordParams = (ViewGroup.MarginLayoutParams) layoutParams18;
                } else {
                    keywordParams = null;
                }
                if (keywordParams != null) {
                    keywordParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }
                ViewGroup.LayoutParams layoutParams19 = this.formatIconView.getLayoutParams();
                if (layoutParams19 instanceof ViewGroup.MarginLayoutParams) {
                    formatIconParams = (ViewGroup.MarginLayoutParams) layoutParams19;
                } else {
                    formatIconParams = null;
                }
                if (formatIconParams != null) {
                    formatIconParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams20 = this.titleView.getLayoutParams();
                if (layoutParams20 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams20;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams21 = this.titleView.getLayoutParams();
                if (layoutParams21 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams21;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams22 = this.titleView.getLayoutParams();
                if (layoutParams22 instanceof ViewGroup.MarginLayoutParams) {
                    titleParams = (ViewGroup.MarginLayoutParams) layoutParams22;
                } else {
                    titleParams = null;
                }
                if (titleParams != null) {
                    titleParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams23 = this.premiumIconView.getLayoutParams();
                if (layoutParams23 instanceof ViewGroup.MarginLayoutParams) {
                    premiumIconParams = (ViewGroup.MarginLayoutParams) layoutParams23;
                } else {
                    premiumIconParams = null;
                }
                if (premiumIconParams != null) {
                    premiumIconParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams24 = this.premiumIconView.getLayoutParams();
                if (layoutParams24 instanceof ViewGroup.MarginLayoutParams) {
                    premiumIconParams = (ViewGroup.MarginLayoutParams) layoutParams24;
                } else {
                    premiumIconParams = null;
                }
                if (premiumIconParams != null) {
                    premiumIconParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }
                break;
            // Any other ordinal calls Unreachable.fail and returns before the footer is updated,
            // after this.size has already been stored.
            default:
                Unreachable.fail();
                return;
        }
        // The footer gets the same size so it matches the card; this line is reached only from the
        // three handled groups.
        this.footerView.setCardSize(size);
    }

    /**
     * Follows the same rules as setKeyword: the title must be non-null, an empty string hides the
     * view, and anything else is shown.
     */
    public final void setTitle(String title) {
        if (title.length() == 0) {
            this.titleView.setVisibility(8);
            return;
        }
        this.titleView.setVisibility(0);
        this.titleView.setText(title);
    }

    /**
     * Creates the view from code only, with no attribute set and default style 0 passed to
     * FrameLayout.
     */
    public ArticleEntertainmentItemView(Context context) {
        super(context, null, 0);
        // Set before inflation, but no size-based styles or margins are applied until setSize is
        // called, so the card shows the layout's own defaults.
        this.size = CardSize.S;
        // Inflates into this view, so root is this FrameLayout and the lookups below search its
        // new children.
        View root = View.inflate(context, R.layout.list_item_article_entertainment, this);
        // Each cast assumes the layout id has this view type; a mismatch throws ClassCastException
        // during construction.
        this.cardView = (CardView) root.findViewById(R.id.cardContainer);
        this.containerView = (ConstraintLayout) root.findViewById(R.id.containerView);
        this.formatIconView = (ImageView) root.findViewById(R.id.formatIcon);
        this.keywordView = (TextView) root.findViewById(R.id.keyword);
        this.titleView = (TextView) root.findViewById(R.id.articleTitle);
        this.imageView = (ImageView) root.findViewById(R.id.articleImage);
        this.premiumIconView = (ImageView) root.findViewById(R.id.articlePremiumIcon);
        this.footerView = (ArticleCardFooterView) root.findViewById(R.id.footerView);
        this.readStatusView = root.findViewById(R.id.readStatusView);
        // The radius comes from corner_radius in whole pixels and is passed to setRadius as a
        // float.
        this.cardView.setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }
}
