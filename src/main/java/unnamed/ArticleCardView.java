/*
 * Builds an article card by inflating the standard card layout into this CardView and keeping
 * typed references to its title, description, image, indicator, filter, premium icon and footer
 * views. applySize records the size, restyles the text views through the size-based style getters,
 * sets the image height and margins for that size, and passes the size on to the footer. Each
 * remaining setter updates one child. The text setters hide their view for an empty string, and
 * the alpha setters pass the value straight through.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

public final class ArticleCardView extends CardView {
    /**
     * Child references are looked up once in the constructor and never reassigned.
     */
    public final ArticleCardFooterView footerView;
    public final ImageViewRatio imageView;
    public final TextView keepIndicatorView;
    public final View filterForegroundView;
    public final View filterBackgroundView;
    public final ComposeView descriptionView;
    public final TextView skipIndicatorView;
    public final ImageView premiumIconView;
    public final TextView titleView;
    /**
     * Current size. All three style getters read this field, so applySize must assign it before
     * calling them. It starts as S, but the constructor applies no S styles or margins.
     */
    public CardSize size;

    public ArticleCardView(Context context) {
        // With no attribute set and default style 0, the card's look comes from the inflated
        // layout and the calls below.
        super(context, null, 0);
        this.size = CardSize.S;
        // Inflating with this card as the root attaches the layout's views under the card, so the
        // lookups below search the card's own children.
        View viewInflate = View.inflate(context, R.layout.card_standard, this);

        View viewFindViewById = viewInflate.findViewById(R.id.articleTitle);
        // getClass() on a null result throws NullPointerException, so a missing id fails here
        // rather than on later use. The cast throws ClassCastException if the view has another
        // type.
        viewFindViewById.getClass();
        this.titleView = (TextView) viewFindViewById;

        View viewFindViewById2 = viewInflate.findViewById(R.id.articleDescription);
        viewFindViewById2.getClass();
        // The description is a ComposeView whose content is only set in setDescription.
        this.descriptionView = (ComposeView) viewFindViewById2;

        View viewFindViewById3 = viewInflate.findViewById(R.id.articleImage);
        viewFindViewById3.getClass();
        this.imageView = (ImageViewRatio) viewFindViewById3;

        View viewFindViewById4 = viewInflate.findViewById(R.id.keepIndicator);
        viewFindViewById4.getClass();
        this.keepIndicatorView = (TextView) viewFindViewById4;

        View viewFindViewById5 = viewInflate.findViewById(R.id.skipIndicator);
        viewFindViewById5.getClass();
        this.skipIndicatorView = (TextView) viewFindViewById5;

        View viewFindViewById6 = viewInflate.findViewById(R.id.viewFilter);
        viewFindViewById6.getClass();
        // Both filter views are kept as plain View because only their alpha is changed.
        this.filterForegroundView = viewFindViewById6;

        View viewFindViewById7 = viewInflate.findViewById(R.id.filterWhite);
        viewFindViewById7.getClass();
        this.filterBackgroundView = viewFindViewById7;

        View viewFindViewById8 = viewInflate.findViewById(R.id.articlePremiumIcon);
        viewFindViewById8.getClass();
        this.premiumIconView = (ImageView) viewFindViewById8;

        View viewFindViewById9 = viewInflate.findViewById(R.id.footerView);
        viewFindViewById9.getClass();
        // The footer has its own applySize, which is called at the end of this class's applySize.
        this.footerView = (ArticleCardFooterView) viewFindViewById9;

        // The corner radius is read from a dimension resource already converted to pixels, so it
        // scales with screen density.
        setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Maps the size to a keep indicator style: XS has its own, S and M share the S style, and L
     * and XL share the L style.
     */
    private final int getKeepIndicatorStyle() {

        int i = 0;
        switch (this.size) {
            case S:
            case M:
                i = R.style.KeepIndicator_S;
                break;
            case XS:
                i = R.style.KeepIndicator_XS;
                break;
            case XL:
            case L:
                i = R.style.KeepIndicator_L;
                break;
            default:
                // S, M, XS, L and XL are all matched above; any other value goes to
                // Unreachable.fail().
                Unreachable.fail();
                break;
        }
        return i;
    }

    /**
     * Uses the same size grouping as the keep indicator style, applied to the skip indicator.
     */
    private final int getSkipIndicatorStyle() {
        int i = 0;
        switch (this.size) {
            case S:
            case M:
                i = R.style.SkipIndicator_S;
                break;
            case XS:
                i = R.style.SkipIndicator_XS;
                break;
            case XL:
            case L:
                i = R.style.SkipIndicator_L;
                break;
            default:
                Unreachable.fail();
                break;
        }
        return i;
    }

    /**
     * Uses the same grouping for the title: for example, M resolves to CardText_StandardTitle_S
     * and XL to CardText_StandardTitle_L.
     */
    private final int getTitleTextStyle() {
         int i = 0;
        switch (this.size) {
            case S:
            case M:
                i = R.style.CardText_StandardTitle_S;
                break;
            case XS:
                i = R.style.CardText_StandardTitle_XS;
                break;
            case XL:
            case L:
                i = R.style.CardText_StandardTitle_L;
                break;
            default:
                Unreachable.fail();
                break;
        }
        return i;
    }

    public final void applySize(CardSize cardSize) {
        // getClass() throws on a null size before any state changes.
        cardSize.getClass();
        // Assigned before the style calls because each getter switches on this.size, not on the
        // argument.
        this.size = cardSize;
        TextStyles.apply(this.titleView, getTitleTextStyle());
        TextStyles.apply(this.keepIndicatorView, getKeepIndicatorStyle());
        TextStyles.apply(this.skipIndicatorView, getSkipIndicatorStyle());
        // Layout changes follow the same three groups as the styles, with XS, S/M and L/XL each
        // reading their own dimension resources.
        switch (cardSize) {
            case XS:
                // The image height is written into the existing layout params object; the width
                // stays as the layout defines it.
                this.imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_standard_image_height_xs);
                ViewGroup.LayoutParams layoutParams = this.titleView.getLayoutParams();
                // Each margin is set only when the view's params are MarginLayoutParams; with
                // other params that step is skipped silently.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    // XS uses the default margin above the title, while its start and end margins
                    // use the medium margin, as in S and M.
                    marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
                }
                ViewGroup.LayoutParams layoutParams2 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams2 != null) {
                    marginLayoutParams2.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams3 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
                if (marginLayoutParams3 != null) {
                    marginLayoutParams3.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // In XS the premium icon gets a medium start margin and a medium bottom margin,
                // the same values S and M use.
                ViewGroup.LayoutParams layoutParams4 = this.premiumIconView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
                if (marginLayoutParams4 != null) {
                    marginLayoutParams4.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams5 = this.premiumIconView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
                if (marginLayoutParams5 != null) {
                    marginLayoutParams5.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                // The keep indicator gets top and start margins, while the skip indicator gets top
                // and end margins. Both use the XS swipe indicator dimensions.
                ViewGroup.LayoutParams layoutParams6 = this.keepIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
                if (marginLayoutParams6 != null) {
                    marginLayoutParams6.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                }
                ViewGroup.LayoutParams layoutParams7 = this.keepIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams7 = layoutParams7 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams7 : null;
                if (marginLayoutParams7 != null) {
                    marginLayoutParams7.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }
                ViewGroup.LayoutParams layoutParams8 = this.skipIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams8 = layoutParams8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams8 : null;
                if (marginLayoutParams8 != null) {
                    marginLayoutParams8.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                }
                ViewGroup.LayoutParams layoutParams9 = this.skipIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams9 = layoutParams9 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams9 : null;
                if (marginLayoutParams9 != null) {
                    marginLayoutParams9.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }
                break;
            case S:
            case M:
                // S and M share one branch, so M cards are laid out exactly like S cards.
                this.imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_standard_image_height_s);
                ViewGroup.LayoutParams layoutParams10 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams10 = layoutParams10 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams10 : null;
                if (marginLayoutParams10 != null) {
                    marginLayoutParams10.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams11 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams11 = layoutParams11 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams11 : null;
                if (marginLayoutParams11 != null) {
                    marginLayoutParams11.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams12 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams12 = layoutParams12 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams12 : null;
                if (marginLayoutParams12 != null) {
                    marginLayoutParams12.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams13 = this.premiumIconView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams13 = layoutParams13 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams13 : null;
                if (marginLayoutParams13 != null) {
                    marginLayoutParams13.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams14 = this.premiumIconView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams14 = layoutParams14 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams14 : null;
                if (marginLayoutParams14 != null) {
                    marginLayoutParams14.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams15 = this.keepIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams15 = layoutParams15 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams15 : null;
                if (marginLayoutParams15 != null) {
                    // The S/M indicators read the _s swipe dimensions and follow the same
                    // structure as the XS branch.
                    marginLayoutParams15.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }
                ViewGroup.LayoutParams layoutParams16 = this.keepIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams16 = layoutParams16 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams16 : null;
                if (marginLayoutParams16 != null) {
                    marginLayoutParams16.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                ViewGroup.LayoutParams layoutParams17 = this.skipIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams17 = layoutParams17 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams17 : null;
                if (marginLayoutParams17 != null) {
                    marginLayoutParams17.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }
                ViewGroup.LayoutParams layoutParams18 = this.skipIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams18 = layoutParams18 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams18 : null;
                if (marginLayoutParams18 != null) {
                    marginLayoutParams18.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                break;
            case XL:
            case L:
                // L and XL share the extra medium margins above the title, at its start and end,
                // and at the premium icon's start.
                this.imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_standard_image_height_l);
                ViewGroup.LayoutParams layoutParams19 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams19 = layoutParams19 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams19 : null;
                if (marginLayoutParams19 != null) {
                    marginLayoutParams19.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams20 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams20 = layoutParams20 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams20 : null;
                if (marginLayoutParams20 != null) {
                    marginLayoutParams20.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams21 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams21 = layoutParams21 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams21 : null;
                if (marginLayoutParams21 != null) {
                    marginLayoutParams21.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams22 = this.premiumIconView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams22 = layoutParams22 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams22 : null;
                if (marginLayoutParams22 != null) {
                    marginLayoutParams22.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams23 = this.premiumIconView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams23 = layoutParams23 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams23 : null;
                if (marginLayoutParams23 != null) {
                    // Only the L/XL branch uses a dedicated bottom margin resource for the premium
                    // icon; XS, S and M use the medium margin.
                    marginLayoutParams23.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }
                ViewGroup.LayoutParams layoutParams24 = this.keepIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams24 = layoutParams24 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams24 : null;
                if (marginLayoutParams24 != null) {
                    marginLayoutParams24.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }
                ViewGroup.LayoutParams layoutParams25 = this.keepIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams25 = layoutParams25 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams25 : null;
                if (marginLayoutParams25 != null) {
                    marginLayoutParams25.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
                ViewGroup.LayoutParams layoutParams26 = this.skipIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams26 = layoutParams26 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams26 : null;
                if (marginLayoutParams26 != null) {
                    marginLayoutParams26.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }
                ViewGroup.LayoutParams layoutParams27 = this.skipIndicatorView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams27 = layoutParams27 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams27 : null;
                if (marginLayoutParams27 != null) {
                    marginLayoutParams27.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                    // This break and the one after it both leave the switch, so the footer is
                    // sized whether or not the params matched.
                    break;
                }
                break;
            default:
                // Returns before the footer call, so an unmatched size leaves the footer
                // unchanged.
                Unreachable.fail();
                return;
        }
        // Runs after the card's own layout changes for every handled size.
        this.footerView.applySize(cardSize);
    }

    public final void setDescription(String str) {
        // getClass() rejects null. An empty string hides the description instead of composing
        // empty content.
        str.getClass();
        boolean z = true;
        ComposeView composeView = this.descriptionView;
        if (str.length() != 0) {
            z = false;
        }
        if (z) {
            // 8 is View.GONE, so the hidden description also takes no space in the layout.
            composeView.setVisibility(8);
            return;
        }
        composeView.setVisibility(0);
        // The composition is disposed when the view tree's lifecycle owner is destroyed rather
        // than on detach. Setting the strategy before setContent makes it apply to this
        // composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // Each call replaces the previously composed content with content built for the new
        // string.
        composeView.setContent(ComposableBlockKt.ComposableBlock(new DescriptionContent(this, str, 23), -1731396137, true));
    }

    /**
     * Alpha values go straight to View.setAlpha, where 0 is transparent and 1 is opaque.
     */
    public final void setFilterBackGroundAlpha(float f) {
        this.filterBackgroundView.setAlpha(f);
    }

    public final void setFilterForeGroundAlpha(float f) {
        this.filterForegroundView.setAlpha(f);
    }

    /**
     * The keep and skip indicator alphas are set independently; nothing here ties them together.
     */
    public final void setKeepIndicatorAlpha(float f) {
        this.keepIndicatorView.setAlpha(f);
    }

    public final void setPremiumIcon(boolean z) {
        // true shows the icon (0 is View.VISIBLE); false removes it from the layout with GONE.
        this.premiumIconView.setVisibility(z ? 0 : 8);
    }

    public final void setSkipIndicatorAlpha(float f) {
        this.skipIndicatorView.setAlpha(f);
    }

    public final void setTitle(String str) {
        // Works like setDescription: null throws and an empty string hides the title with GONE,
        // leaving its old text in the hidden view. Otherwise the title is shown and its text
        // replaced.
        str.getClass();
        boolean z = true;
        TextView textView = this.titleView;
        if (str.length() != 0) {
            z = false;
        }
        if (z) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(str);
        }
    }
}
