/*
 * Builds an article card on CardView by inflating card_standard_opening into itself and keeping
 * references to its title, description, image, premium icon, swipe indicators, filter overlays and
 * footer. applySize stores a CardSize, then restyles the title and both indicators through three
 * ordinal-based getters. It rewrites margins and the image height for the XS (ordinal 0), S (1 or
 * 2) or L (3 or 4) group, and passes the size on to the footer. The other setters each change one
 * child: title and description hide on empty text, the premium icon toggles between visible and
 * gone, and the filter and indicator views take alpha values. The description is drawn in a
 * ComposeView rather than a TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

public final class StandardOpeningCardView extends CardView {
    /**
     * Bound to the filterWhite id in the layout. Its alpha is set only by
     * setFilterBackGroundAlpha.
     */
    public final View filterBackgroundView;
    /**
     * Bound to the viewFilter id in the layout. Its alpha is set only by setFilterForeGroundAlpha.
     */
    public final View filterForegroundView;
    public final ArticleCardFooterView footerView;
    public final ImageViewRatio imageView;
    public final ComposeView descriptionView;
    public final TextView titleView;
    public final ImageView premiumIconView;
    public final TextView keepIndicatorView;
    public final TextView skipIndicatorView;
    /**
     * Read by the three style getters through its ordinal. Only applySize changes it after
     * construction.
     */
    public CardSize size;

    public StandardOpeningCardView(@NonNull Context context) {
        super(context, null, 0);
        // The field starts as S, but the constructor applies no styles or margins, so the layout's
        // own values stay in effect until applySize is first called.
        this.size = CardSize.S;
        // With this card passed as root, the layout's children are attached to the card and the
        // returned view is the card itself, so each lookup below searches the card's own children.
        View inflated = View.inflate(context, R.layout.card_standard_opening, this);

        // Each lookup expects the layout to define the id with this widget type. A different type
        // throws ClassCastException here, while a missing id leaves the field null and fails on
        // first use.
        View foundTitle = inflated.findViewById(R.id.articleTitle);
        this.titleView = (TextView) foundTitle;

        View foundDescription = inflated.findViewById(R.id.articleDescription);
        this.descriptionView = (ComposeView) foundDescription;

        View foundImage = inflated.findViewById(R.id.articleImage);
        this.imageView = (ImageViewRatio) foundImage;

        View foundKeepIndicator = inflated.findViewById(R.id.keepIndicator);
        this.keepIndicatorView = (TextView) foundKeepIndicator;

        View foundSkipIndicator = inflated.findViewById(R.id.skipIndicator);
        this.skipIndicatorView = (TextView) foundSkipIndicator;

        View foundFilter = inflated.findViewById(R.id.viewFilter);
        this.filterForegroundView = foundFilter;

        View foundFilterWhite = inflated.findViewById(R.id.filterWhite);
        this.filterBackgroundView = foundFilterWhite;

        View foundPremiumIcon = inflated.findViewById(R.id.articlePremiumIcon);
        this.premiumIconView = (ImageView) foundPremiumIcon;

        View foundFooter = inflated.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView) foundFooter;

        // The pixel size is an int and is widened to the float that setRadius takes.
        setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    // Sizes map by ordinal: 0 uses the XS look, 1 and 2 the S look, 3 and 4 the L look.
    private final int getKeepIndicatorStyle() {
        // Example: ordinal 2 fails the first test, matches the second and gives KeepIndicator_S.
        // Ordinal 4 gives KeepIndicator_L.
        int i = this.size.ordinal();
        if (i == 0) {
            return R.style.KeepIndicator_XS;
        }
        if (i == 1 || i == 2) {
            return R.style.KeepIndicator_S;
        }
        if (i == 3 || i == 4) {
            return R.style.KeepIndicator_L;
        }
        // Any other ordinal fails: the switch covers every size.
        LoggingUtil.onUnexpectedValue();
        return 0;
    }

    private final int getSkipIndicatorStyle() {
        // Uses the same ordinal grouping as the keep indicator and title getters. These three
        // getters and the branches in applySize must change together, or one size would mix looks
        // from two groups.
        int i = this.size.ordinal();
        if (i == 0) {
            return R.style.SkipIndicator_XS;
        }
        if (i == 1 || i == 2) {
            return R.style.SkipIndicator_S;
        }
        if (i == 3 || i == 4) {
            return R.style.SkipIndicator_L;
        }
        LoggingUtil.onUnexpectedValue();
        return 0;
    }

    private final int getTitleTextStyle() {
        // Ordinal 0 gives the XS title style, 1 or 2 the S style, and 3 or 4 the L style. The
        // group chosen here should match the margin branch that applySize takes for the same size.
        int i = this.size.ordinal();
        if (i == 0) {
            return R.style.CardText_StandardOpeningTitle_XS;
        }
        if (i == 1 || i == 2) {
            return R.style.CardText_StandardOpeningTitle_S;
        }
        if (i == 3 || i == 4) {
            return R.style.CardText_StandardOpeningTitle_L;
        }
        LoggingUtil.onUnexpectedValue();
        return 0;
    }

    public final void applySize(@NonNull CardSize size) {
        // Stored first because the three getters read this.size, not the parameter. Swapping the
        // order would style the text by the previous size while the margins follow the new one.
        this.size = size;
        TextStyles.setTextAppearance(this.titleView, getTitleTextStyle());
        TextStyles.setTextAppearance(this.keepIndicatorView, getKeepIndicatorStyle());
        TextStyles.setTextAppearance(this.skipIndicatorView, getSkipIndicatorStyle());
        // Ordinal 0 takes the XS branch at the bottom, 1 or 2 the S branch, and 3 or 4 the L
        // branch. Any other ordinal logs and returns early, after the text appearances are already
        // set but before the footer update.
        int i = size.ordinal();
        if (i != 0) {
            if (i == 1 || i == 2) {
                // Every margin edit follows the same pattern. It reads the layout params, keeps
                // them only if they are MarginLayoutParams, and otherwise skips that edit without
                // error. The params object is changed in place, and no setLayoutParams call
                // follows in this method.
                ViewGroup.LayoutParams titleTopLayoutParams = this.titleView.getLayoutParams();
                if (!(titleTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    titleTopLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams titleTopParams = (ViewGroup.MarginLayoutParams) titleTopLayoutParams;
                if (titleTopParams != null) {
                    // In the S group the title gets a large top margin and medium start and end
                    // margins.
                    titleTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }
                ViewGroup.LayoutParams titleEndLayoutParams = this.titleView.getLayoutParams();
                if (!(titleEndLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    titleEndLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams titleEndParams = (ViewGroup.MarginLayoutParams) titleEndLayoutParams;
                if (titleEndParams != null) {
                    titleEndParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams titleStartLayoutParams = this.titleView.getLayoutParams();
                if (!(titleStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    titleStartLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams titleStartParams = (ViewGroup.MarginLayoutParams) titleStartLayoutParams;
                if (titleStartParams != null) {
                    titleStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The image height is set directly on its params, which assumes getLayoutParams is
                // not null once inflation has attached the image to its parent.
                this.imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_standard_opening_image_height_s);
                ViewGroup.LayoutParams premiumStartLayoutParams = this.premiumIconView.getLayoutParams();
                if (!(premiumStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    premiumStartLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams premiumStartParams = (ViewGroup.MarginLayoutParams) premiumStartLayoutParams;
                if (premiumStartParams != null) {
                    // The premium icon gets medium start and bottom margins in the S group, the
                    // same values the XS branch uses.
                    premiumStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams premiumBottomLayoutParams = this.premiumIconView.getLayoutParams();
                if (!(premiumBottomLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    premiumBottomLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams premiumBottomParams = (ViewGroup.MarginLayoutParams) premiumBottomLayoutParams;
                if (premiumBottomParams != null) {
                    premiumBottomParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams keepTopLayoutParams = this.keepIndicatorView.getLayoutParams();
                if (!(keepTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    keepTopLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams keepTopParams = (ViewGroup.MarginLayoutParams) keepTopLayoutParams;
                if (keepTopParams != null) {
                    // Both indicators share the S top margin. The keep indicator then takes a
                    // start margin and the skip indicator an end margin, both from the S
                    // horizontal dimension.
                    keepTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }
                ViewGroup.LayoutParams keepStartLayoutParams = this.keepIndicatorView.getLayoutParams();
                if (!(keepStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    keepStartLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams keepStartParams = (ViewGroup.MarginLayoutParams) keepStartLayoutParams;
                if (keepStartParams != null) {
                    keepStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                ViewGroup.LayoutParams skipTopLayoutParams = this.skipIndicatorView.getLayoutParams();
                if (!(skipTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    skipTopLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams skipTopParams = (ViewGroup.MarginLayoutParams) skipTopLayoutParams;
                if (skipTopParams != null) {
                    skipTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }
                ViewGroup.LayoutParams skipEndLayoutParams = this.skipIndicatorView.getLayoutParams();
                if (!(skipEndLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    skipEndLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams skipEndParams = (ViewGroup.MarginLayoutParams) skipEndLayoutParams;
                if (skipEndParams != null) {
                    skipEndParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
            } else if (i != 3 && i != 4) {
                // Returns here for an ordinal outside 0 to 4, so footerView.applySize is not
                // called for that size.
                LoggingUtil.onUnexpectedValue();
                return;
            } else {
                // In the L group the title gets an extra-large top margin and extra-medium start
                // and end margins.
                ViewGroup.LayoutParams titleTopLayoutParams = this.titleView.getLayoutParams();
                if (!(titleTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    titleTopLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams titleTopParams = (ViewGroup.MarginLayoutParams) titleTopLayoutParams;
                if (titleTopParams != null) {
                    titleTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);
                }
                ViewGroup.LayoutParams titleEndLayoutParams = this.titleView.getLayoutParams();
                if (!(titleEndLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    titleEndLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams titleEndParams = (ViewGroup.MarginLayoutParams) titleEndLayoutParams;
                if (titleEndParams != null) {
                    titleEndParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams titleStartLayoutParams = this.titleView.getLayoutParams();
                if (!(titleStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    titleStartLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams titleStartParams = (ViewGroup.MarginLayoutParams) titleStartLayoutParams;
                if (titleStartParams != null) {
                    titleStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                // The image takes the L height dimension, compared with the S and XS heights used
                // in the other branches.
                this.imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_standard_opening_image_height_l);
                ViewGroup.LayoutParams premiumStartLayoutParams = this.premiumIconView.getLayoutParams();
                if (!(premiumStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    premiumStartLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams premiumStartParams = (ViewGroup.MarginLayoutParams) premiumStartLayoutParams;
                if (premiumStartParams != null) {
                    premiumStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams premiumBottomLayoutParams = this.premiumIconView.getLayoutParams();
                if (!(premiumBottomLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    premiumBottomLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams premiumBottomParams = (ViewGroup.MarginLayoutParams) premiumBottomLayoutParams;
                if (premiumBottomParams != null) {
                    // Only the L group uses a dedicated premium bottom dimension. XS and S both
                    // reuse uikit_margin_medium.
                    premiumBottomParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }
                ViewGroup.LayoutParams keepTopLayoutParams = this.keepIndicatorView.getLayoutParams();
                if (!(keepTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    keepTopLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams keepTopParams = (ViewGroup.MarginLayoutParams) keepTopLayoutParams;
                if (keepTopParams != null) {
                    // The L top margin and L horizontal margin apply to the indicators, with start
                    // on the keep indicator and end on the skip indicator, as in the other
                    // branches.
                    keepTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }
                ViewGroup.LayoutParams keepStartLayoutParams = this.keepIndicatorView.getLayoutParams();
                if (!(keepStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    keepStartLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams keepStartParams = (ViewGroup.MarginLayoutParams) keepStartLayoutParams;
                if (keepStartParams != null) {
                    keepStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
                ViewGroup.LayoutParams skipTopLayoutParams = this.skipIndicatorView.getLayoutParams();
                if (!(skipTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    skipTopLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams skipTopParams = (ViewGroup.MarginLayoutParams) skipTopLayoutParams;
                if (skipTopParams != null) {
                    skipTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }
                ViewGroup.LayoutParams skipEndLayoutParams = this.skipIndicatorView.getLayoutParams();
                if (!(skipEndLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    skipEndLayoutParams = null;
                }
                ViewGroup.MarginLayoutParams skipEndParams = (ViewGroup.MarginLayoutParams) skipEndLayoutParams;
                if (skipEndParams != null) {
                    skipEndParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
            }
        } else {
            // The XS title uses medium margins on all three sides, so its top margin is smaller
            // than the large top margin of the S group.
            ViewGroup.LayoutParams titleTopLayoutParams = this.titleView.getLayoutParams();
            if (!(titleTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                titleTopLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams titleTopParams = (ViewGroup.MarginLayoutParams) titleTopLayoutParams;
            if (titleTopParams != null) {
                titleTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
            ViewGroup.LayoutParams titleEndLayoutParams = this.titleView.getLayoutParams();
            if (!(titleEndLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                titleEndLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams titleEndParams = (ViewGroup.MarginLayoutParams) titleEndLayoutParams;
            if (titleEndParams != null) {
                titleEndParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            ViewGroup.LayoutParams titleStartLayoutParams = this.titleView.getLayoutParams();
            if (!(titleStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                titleStartLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams titleStartParams = (ViewGroup.MarginLayoutParams) titleStartLayoutParams;
            if (titleStartParams != null) {
                titleStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            // The image takes the XS height dimension.
            this.imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_standard_opening_image_height_xs);
            ViewGroup.LayoutParams premiumStartLayoutParams = this.premiumIconView.getLayoutParams();
            if (!(premiumStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                premiumStartLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams premiumStartParams = (ViewGroup.MarginLayoutParams) premiumStartLayoutParams;
            if (premiumStartParams != null) {
                premiumStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            ViewGroup.LayoutParams premiumBottomLayoutParams = this.premiumIconView.getLayoutParams();
            if (!(premiumBottomLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                premiumBottomLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams premiumBottomParams = (ViewGroup.MarginLayoutParams) premiumBottomLayoutParams;
            if (premiumBottomParams != null) {
                premiumBottomParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
            ViewGroup.LayoutParams keepTopLayoutParams = this.keepIndicatorView.getLayoutParams();
            if (!(keepTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                keepTopLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams keepTopParams = (ViewGroup.MarginLayoutParams) keepTopLayoutParams;
            if (keepTopParams != null) {
                // The XS indicator margins come from the _xs dimensions, with the same start and
                // end split between the keep and skip indicators.
                keepTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
            }
            ViewGroup.LayoutParams keepStartLayoutParams = this.keepIndicatorView.getLayoutParams();
            if (!(keepStartLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                keepStartLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams keepStartParams = (ViewGroup.MarginLayoutParams) keepStartLayoutParams;
            if (keepStartParams != null) {
                keepStartParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
            }
            ViewGroup.LayoutParams skipTopLayoutParams = this.skipIndicatorView.getLayoutParams();
            if (!(skipTopLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                skipTopLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams skipTopParams = (ViewGroup.MarginLayoutParams) skipTopLayoutParams;
            if (skipTopParams != null) {
                skipTopParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
            }
            ViewGroup.LayoutParams skipEndLayoutParams = this.skipIndicatorView.getLayoutParams();
            if (!(skipEndLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                skipEndLayoutParams = null;
            }
            ViewGroup.MarginLayoutParams skipEndParams = (ViewGroup.MarginLayoutParams) skipEndLayoutParams;
            if (skipEndParams != null) {
                skipEndParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
            }
        }
        // The footer gets the same size after this card's own views are updated. This is reached
        // only for ordinals 0 to 4.
        this.footerView.applySize(size);
    }

    public final void setDescription(@NonNull String description) {
        // Empty text sets visibility to GONE (8) and returns before setContent, so any earlier
        // composed content stays attached but is hidden.
        if (description.length() == 0) {
            this.descriptionView.setVisibility(8);
            return;
        }
        this.descriptionView.setVisibility(0);
        // With this strategy the composition is disposed when the view tree's lifecycle owner is
        // destroyed, not when the view detaches. The content therefore survives detach and
        // reattach, for example in a recycled list.
        this.descriptionView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // The content object holds this card and the description text. Each non-empty call builds
        // a new block and replaces the previous content.
        DescriptionContent content = new DescriptionContent(this, description, 24);
        this.descriptionView.setContent(ComposableBlockKt.ComposableBlock(content, 1974809071, true));
    }

    public final void setFilterBackGroundAlpha(float alpha) {
        // The value is passed to View.setAlpha without clamping, so callers should keep it within
        // the 0 to 1 range.
        this.filterBackgroundView.setAlpha(alpha);
    }

    public final void setFilterForeGroundAlpha(float alpha) {
        this.filterForegroundView.setAlpha(alpha);
    }

    public final void setKeepIndicatorAlpha(float alpha) {
        this.keepIndicatorView.setAlpha(alpha);
    }

    public final void setPremiumIcon(boolean isPremiumVisible) {
        // Hidden uses GONE (8) rather than INVISIBLE, so the icon stops taking layout space while
        // hidden.
        this.premiumIconView.setVisibility(isPremiumVisible ? 0 : 8);
    }

    public final void setSkipIndicatorAlpha(float alpha) {
        // Like setKeepIndicatorAlpha, this only changes alpha, and the view's visibility is left
        // as the layout set it.
        this.skipIndicatorView.setAlpha(alpha);
    }

    public final void setTitle(@NonNull String title) {
        // Empty text sets the title to GONE and keeps its old text. A later non-empty call makes
        // it visible again and replaces the text.
        if (title.length() == 0) {
            this.titleView.setVisibility(8);
            return;
        }
        this.titleView.setVisibility(0);
        this.titleView.setText(title);
    }
}
