/*
 * Builds and restyles a rounded card that shows an article's keyword, title, description, image,
 * premium badge, format icon and footer, plus keep and skip indicators and two filter overlays.
 * The constructor inflates the layout once and keeps each child in a final field. setSize is the
 * central entry point: it stores the size, picks a text style for each text view from the size
 * ordinal, rewrites margins and the image height, and passes the size on to the footer. The other
 * setters each drive one child's visibility, content or alpha. The title's top margin and the
 * keyword's start margin are computed from whatever state the other setters left behind, so the
 * call order affects the result.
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

/**
 * A CardView whose children come from R.layout.card_brief_opening. The size ordinal is grouped
 * three ways throughout this class: ordinal 0 alone, ordinals 1 and 2 together, and ordinals 3 and
 * 4 together. Each group maps to one set of styles and dimensions.
 */
public final class BriefOpeningCardView extends CardView {
    public final ImageViewRatio articleImage;
    public final ComposeView description;
    /**
     * Layout child viewFilter is stored as the foreground filter and filterWhite as the background
     * filter. Only their alpha is changed here, through the two setFilter...Alpha methods.
     */
    public final View filterBackground;
    public final View filterForeground;
    public final ArticleCardFooterView footerView;
    public final ImageView formatIcon;
    /**
     * The keep and skip indicators are restyled and repositioned by size. Their opacity is driven
     * separately through setKeepIndicatorAlpha and setSkipIndicatorAlpha.
     */
    public final TextView keepIndicator;
    public final TextView keyword;
    /**
     * Current size, read by every style getter and by setFormatIcon. It starts as CardSize.S, but
     * no style is applied until setSize runs, so the inflated XML styling stays in effect until
     * then.
     */
    public CardSize size;
    public final TextView skipIndicator;
    public final ImageView premiumIcon;
    public final TextView title;

    /**
     * Passes a null attribute set and style 0 to CardView, so this view can only be built from
     * code. XML inflation with attributes needs another constructor.
     */
    public BriefOpeningCardView(Context context) {
        super(context, null, 0);
        this.size = CardSize.S;
        // Inflating with this as the root attaches the layout's views under the card. That is why
        // every child can be found through the returned view. Each cast below throws
        // ClassCastException if the layout uses a different view type for that id.
        View inflate = View.inflate(context, R.layout.card_brief_opening, this);
        View findViewById = inflate.findViewById(R.id.formatIcon);
        this.formatIcon = (ImageView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.keyword);
        this.keyword = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.articleTitle);
        this.title = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.articleDescription);
        this.description = (ComposeView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.articleImage);
        this.articleImage = (ImageViewRatio) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.keepIndicator);
        this.keepIndicator = (TextView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.skipIndicator);
        this.skipIndicator = (TextView) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.viewFilter);
        this.filterForeground = findViewById8;
        View findViewById9 = inflate.findViewById(R.id.filterWhite);
        this.filterBackground = findViewById9;
        View findViewById10 = inflate.findViewById(R.id.articlePremiumIcon);
        this.premiumIcon = (ImageView) findViewById10;
        View findViewById11 = inflate.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView) findViewById11;
        // The corner radius is taken from a dimension resource in pixels, so it scales with screen
        // density rather than being fixed.
        setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Maps the size ordinal to a keep-indicator style. Ordinal 0 gives KeepIndicator_XS, ordinals
     * 1 and 2 give KeepIndicator_S, and ordinals 3 and 4 give KeepIndicator_L. Any other ordinal
     * reaches Unreachable.fail and then returns 0.
     */
    private final int getKeepIndicatorStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.KeepIndicator_XS;
            case 1:
            case 2:
                return R.style.KeepIndicator_S;
            case 3:
            case 4:
                return R.style.KeepIndicator_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Same three-way grouping for the keyword text. For example, a size with ordinal 4 falls to
     * the third group and yields CardText_BriefOpeningKeyword_L.
     */
    private final int getKeywordTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.CardText_BriefOpeningKeyword_XS;
            case 1:
            case 2:
                return R.style.CardText_BriefOpeningKeyword_S;
            case 3:
            case 4:
                return R.style.CardText_BriefOpeningKeyword_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Skip-indicator counterpart of getKeepIndicatorStyle, with identical grouping, so both
     * indicators always share one size tier.
     */
    private final int getSkipIndicatorStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.SkipIndicator_XS;
            case 1:
            case 2:
                return R.style.SkipIndicator_S;
            case 3:
            case 4:
                return R.style.SkipIndicator_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Title style per tier. A size with ordinal 2 shares the ordinal-1 branch and returns
     * CardText_BriefOpeningTitle_S.
     */
    private final int getTitleTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.CardText_BriefOpeningTitle_XS;
            case 1:
            case 2:
                return R.style.CardText_BriefOpeningTitle_S;
            case 3:
            case 4:
                return R.style.CardText_BriefOpeningTitle_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Stores the size first because the four style getters below read this.size, not the
     * parameter. The method then rewrites margins and the image height for the matching tier. Each
     * margin change is applied only when the child's layout params are MarginLayoutParams;
     * otherwise that step is silently skipped. The footer is updated last, and only when the
     * ordinal matched a tier.
     */
    public final void setSize(CardSize size) {
        this.size = size;
        // TextStyles.applyStyle receives each text view together with the style resource id chosen
        // for the current tier.
        TextStyles.applyStyle(this.keyword, getKeywordTextStyle());
        TextStyles.applyStyle(this.title, getTitleTextStyle());
        TextStyles.applyStyle(this.keepIndicator, getKeepIndicatorStyle());
        TextStyles.applyStyle(this.skipIndicator, getSkipIndicatorStyle());
        // This variable is shared across the switch. Only the skip indicator's end-margin step in
        // each branch assigns and uses it.
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // Ordinal 0 uses uikit_margin_medium for horizontal insets, the _xs swipe and image
        // dimensions, and a medium top margin before the keyword.
        switch (size.ordinal()) {
            case 0:
                ImageView imageView = this.formatIcon;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams2 != null) {
                    marginLayoutParams2.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                TextView textView = this.keyword;
                ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams3 != null) {
                    marginLayoutParams3.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                // The value 0 is View.VISIBLE. If the format icon or the keyword is visible, the
                // title sits just below them with a small gap; when both are hidden, the title
                // takes the larger medium gap instead. The check reads visibility at the time of
                // this call, so setFormatIcon or setKeyword called afterwards will not update this
                // margin.
                if (imageView.getVisibility() == 0 || textView.getVisibility() == 0) {
                    TextView textView2 = this.title;
                    ViewGroup.LayoutParams layoutParams3 = textView2.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
                    if (marginLayoutParams4 != null) {
                        marginLayoutParams4.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                    }
                } else {
                    TextView textView3 = this.title;
                    ViewGroup.LayoutParams layoutParams4 = textView3.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
                    if (marginLayoutParams5 != null) {
                        marginLayoutParams5.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    }
                }
                // The title gets the same medium inset on both its end and start sides as the
                // format icon's start margin, keeping the text columns aligned in this tier.
                TextView textView4 = this.title;
                ViewGroup.LayoutParams layoutParams5 = textView4.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
                if (marginLayoutParams6 != null) {
                    marginLayoutParams6.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                TextView textView5 = this.title;
                ViewGroup.LayoutParams layoutParams6 = textView5.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams7 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
                if (marginLayoutParams7 != null) {
                    marginLayoutParams7.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The height is written straight into the image's existing layout params, with no
                // MarginLayoutParams check, because only the height is changed.
                this.articleImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_brief_opening_image_height_xs);
                ImageView imageView2 = this.premiumIcon;
                ViewGroup.LayoutParams layoutParams8 = imageView2.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams8 = layoutParams8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams8 : null;
                if (marginLayoutParams8 != null) {
                    marginLayoutParams8.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The premium icon is inset from both the start and the bottom by the same medium
                // margin in the two smaller tiers.
                ViewGroup.LayoutParams layoutParams9 = imageView2.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams9 = layoutParams9 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams9 : null;
                if (marginLayoutParams9 != null) {
                    marginLayoutParams9.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                // Keep and skip indicators share one top margin. The keep indicator is offset from
                // the start edge and the skip indicator from the end edge, with the same
                // horizontal dimension, so the two mirror each other.
                ViewGroup.LayoutParams layoutParams10 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams10 = layoutParams10 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams10 : null;
                if (marginLayoutParams10 != null) {
                    marginLayoutParams10.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                }
                ViewGroup.LayoutParams layoutParams11 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams11 = layoutParams11 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams11 : null;
                if (marginLayoutParams11 != null) {
                    marginLayoutParams11.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }
                ViewGroup.LayoutParams layoutParams12 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams12 = layoutParams12 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams12 : null;
                if (marginLayoutParams12 != null) {
                    marginLayoutParams12.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                }
                // The skip indicator's end margin reuses the outer marginLayoutParams variable.
                // The inner break simply exits the switch, the same as the break that follows it.
                ViewGroup.LayoutParams layoutParams13 = this.skipIndicator.getLayoutParams();
                if (layoutParams13 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams13;
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                    break;
                }
                break;
            // Ordinals 1 and 2 keep the medium horizontal insets of ordinal 0, but the keyword
            // gets a large top margin and the image and indicators use the _s dimensions.
            case 1:
            case 2:
                ImageView imageView3 = this.formatIcon;
                ViewGroup.LayoutParams layoutParams14 = imageView3.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams13 = layoutParams14 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams14 : null;
                if (marginLayoutParams13 != null) {
                    marginLayoutParams13.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                TextView textView6 = this.keyword;
                ViewGroup.LayoutParams layoutParams15 = textView6.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams14 = layoutParams15 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams15 : null;
                if (marginLayoutParams14 != null) {
                    marginLayoutParams14.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }
                // Worked case: with the format icon hidden and the keyword visible, the OR is true
                // and the title's top margin becomes uikit_margin_small. With both hidden, it
                // becomes uikit_margin_large, which matches the keyword's own top margin.
                if (imageView3.getVisibility() == 0 || textView6.getVisibility() == 0) {
                    TextView textView7 = this.title;
                    ViewGroup.LayoutParams layoutParams16 = textView7.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams15 = layoutParams16 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams16 : null;
                    if (marginLayoutParams15 != null) {
                        marginLayoutParams15.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                    }
                } else {
                    TextView textView8 = this.title;
                    ViewGroup.LayoutParams layoutParams17 = textView8.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams16 = layoutParams17 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams17 : null;
                    if (marginLayoutParams16 != null) {
                        marginLayoutParams16.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                    }
                }
                TextView textView9 = this.title;
                ViewGroup.LayoutParams layoutParams18 = textView9.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams17 = layoutParams18 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams18 : null;
                if (marginLayoutParams17 != null) {
                    marginLayoutParams17.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                TextView textView10 = this.title;
                ViewGroup.LayoutParams layoutParams19 = textView10.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams18 = layoutParams19 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams19 : null;
                if (marginLayoutParams18 != null) {
                    marginLayoutParams18.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The image height switches to the _s variant. The premium icon margins below keep
                // the same values as in ordinal 0.
                this.articleImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_brief_opening_image_height_s);
                ImageView imageView4 = this.premiumIcon;
                ViewGroup.LayoutParams layoutParams21 = imageView4.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams19 = layoutParams21 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams21 : null;
                if (marginLayoutParams19 != null) {
                    marginLayoutParams19.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams22 = imageView4.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams20 = layoutParams22 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams22 : null;
                if (marginLayoutParams20 != null) {
                    marginLayoutParams20.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams23 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams21 = layoutParams23 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams23 : null;
                if (marginLayoutParams21 != null) {
                    marginLayoutParams21.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }
                ViewGroup.LayoutParams layoutParams24 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams22 = layoutParams24 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams24 : null;
                if (marginLayoutParams22 != null) {
                    marginLayoutParams22.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                ViewGroup.LayoutParams layoutParams25 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams23 = layoutParams25 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams25 : null;
                if (marginLayoutParams23 != null) {
                    marginLayoutParams23.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }
                ViewGroup.LayoutParams layoutParams26 = this.skipIndicator.getLayoutParams();
                if (layoutParams26 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams26;
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                    break;
                }
                break;
            // Ordinals 3 and 4 widen horizontal insets to uikit_margin_extra_medium, use the _l
            // dimensions, and give the keyword an xlarge top margin.
            case 3:
            case 4:
                ImageView imageView5 = this.formatIcon;
                ViewGroup.LayoutParams layoutParams27 = imageView5.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams24 = layoutParams27 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams27 : null;
                if (marginLayoutParams24 != null) {
                    // The format icon, title sides and premium icon start all use extra_medium
                    // here. setFormatIcon uses the same value for the keyword's start margin when
                    // the icon is absent.
                    marginLayoutParams24.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                TextView textView11 = this.keyword;
                ViewGroup.LayoutParams layoutParams28 = textView11.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams25 = layoutParams28 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams28 : null;
                if (marginLayoutParams25 != null) {
                    marginLayoutParams25.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);
                }
                // In this tier the title's top gap is uikit_margin_default when the icon or
                // keyword is visible, and uikit_margin_xlarge otherwise. For example, with ordinal
                // 3 and both children GONE, the title gets the xlarge gap.
                if (imageView5.getVisibility() == 0 || textView11.getVisibility() == 0) {
                    TextView textView12 = this.title;
                    ViewGroup.LayoutParams layoutParams29 = textView12.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams26 = layoutParams29 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams29 : null;
                    if (marginLayoutParams26 != null) {
                        marginLayoutParams26.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
                    }
                } else {
                    TextView textView13 = this.title;
                    ViewGroup.LayoutParams layoutParams30 = textView13.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams27 = layoutParams30 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams30 : null;
                    if (marginLayoutParams27 != null) {
                        marginLayoutParams27.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);
                    }
                }
                TextView textView14 = this.title;
                ViewGroup.LayoutParams layoutParams31 = textView14.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams28 = layoutParams31 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams31 : null;
                if (marginLayoutParams28 != null) {
                    marginLayoutParams28.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                TextView textView15 = this.title;
                ViewGroup.LayoutParams layoutParams32 = textView15.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams29 = layoutParams32 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams32 : null;
                if (marginLayoutParams29 != null) {
                    marginLayoutParams29.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                // Only this tier gives the premium icon a dedicated bottom margin resource,
                // premium_icon_margin_bottom_l, instead of the medium margin used by the smaller
                // tiers.
                this.articleImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_brief_opening_image_height_l);
                ImageView imageView6 = this.premiumIcon;
                ViewGroup.LayoutParams layoutParams34 = imageView6.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams30 = layoutParams34 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams34 : null;
                if (marginLayoutParams30 != null) {
                    marginLayoutParams30.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams35 = imageView6.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams31 = layoutParams35 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams35 : null;
                if (marginLayoutParams31 != null) {
                    marginLayoutParams31.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }
                ViewGroup.LayoutParams layoutParams36 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams32 = layoutParams36 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams36 : null;
                if (marginLayoutParams32 != null) {
                    marginLayoutParams32.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }
                ViewGroup.LayoutParams layoutParams37 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams33 = layoutParams37 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams37 : null;
                if (marginLayoutParams33 != null) {
                    marginLayoutParams33.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
                ViewGroup.LayoutParams layoutParams38 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams34 = layoutParams38 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams38 : null;
                if (marginLayoutParams34 != null) {
                    marginLayoutParams34.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }
                ViewGroup.LayoutParams layoutParams39 = this.skipIndicator.getLayoutParams();
                if (layoutParams39 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams39;
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                    break;
                }
                break;
            // An unmatched ordinal calls Unreachable.fail and returns. Styles have already been
            // applied by then, but no margins change and the footer is not resized.
            default:
                Unreachable.fail();
                return;
        }
        // The footer receives the same size object so it can follow the card's tier.
        this.footerView.setSize(size);
    }

    /**
     * An empty string hides the description with View.GONE (8) and leaves any earlier composition
     * in place. A null argument throws NullPointerException at length().
     */
    public final void setDescription(String description) {
        if (description.length() == 0) {
            this.description.setVisibility(8);
            return;
        }
        this.description.setVisibility(0);
        // The composition is disposed when the view tree's lifecycle is destroyed rather than when
        // the view is detached. Each non-empty call replaces the content with a new composition
        // built around this card and the text.
        this.description.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        DescriptionContent content = new DescriptionContent(this, description, 9);
        this.description.setContent(ComposableBlockKt.ComposableBlock(content, 1102230165, true));
    }

    /**
     * Alpha is applied directly to the filterWhite view. Values follow View.setAlpha, where 0 is
     * fully transparent and 1 is opaque.
     */
    public final void setFilterBackGroundAlpha(float alpha) {
        this.filterBackground.setAlpha(alpha);
    }

    /**
     * Alpha is set independently of the background filter, so the two overlays can fade at
     * different rates.
     */
    public final void setFilterForeGroundAlpha(float alpha) {
        this.filterForeground.setAlpha(alpha);
    }

    /**
     * A null icon hides the format icon and shifts the keyword's start margin to fill the gap. Any
     * non-null value is treated as a drawable resource id and shows the icon.
     */
    public final void setFormatIcon(Integer formatIcon) {
        int i;
        if (formatIcon == null) {
            this.formatIcon.setVisibility(8);
            ViewGroup.LayoutParams layoutParams = this.keyword.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginLayoutParams != null) {
                // The margin depends on the size already stored, so setSize should run before this
                // call for the keyword inset to match the tier. For example, ordinals 0–2 give
                // uikit_margin_medium and ordinals 3–4 give uikit_margin_extra_medium. An
                // unmatched ordinal returns without setting any margin.
                switch (this.size.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        i = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    case 3:
                    case 4:
                        i = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                        break;
                    default:
                        Unreachable.fail();
                        return;
                }
                marginLayoutParams.setMarginStart(i);
            }
        } else {
            // The value 0 is View.VISIBLE. This branch only shows the icon and sets its image; the
            // keyword's start margin keeps whatever value an earlier null call gave it.
            this.formatIcon.setVisibility(0);
            this.formatIcon.setImageResource(formatIcon.intValue());
        }
    }

    /**
     * Opacity is set on the keep label only; its text, style and margins are untouched.
     */
    public final void setKeepIndicatorAlpha(float alpha) {
        this.keepIndicator.setAlpha(alpha);
    }

    /**
     * An empty keyword hides the view with GONE, so it takes no space, and leaves the previous
     * text in place. A null keyword throws at length(). Because setSize reads this visibility for
     * the title's top margin, calling this after setSize leaves that margin based on the old
     * visibility.
     */
    public final void setKeyword(String keyword) {
        if (keyword.length() == 0) {
            this.keyword.setVisibility(8);
            return;
        }
        this.keyword.setVisibility(0);
        this.keyword.setText(keyword);
    }

    /**
     * The value 8 is View.GONE, so a non-premium card collapses the badge instead of leaving an
     * empty slot.
     */
    public final void setPremiumIcon(boolean isPremium) {
        this.premiumIcon.setVisibility(isPremium ? 0 : 8);
    }

    /**
     * Mirrors setKeepIndicatorAlpha for the skip label.
     */
    public final void setSkipIndicatorAlpha(float alpha) {
        this.skipIndicator.setAlpha(alpha);
    }

    /**
     * Same empty-string rule as setKeyword: empty hides the title with GONE and keeps its old
     * text, null throws, and anything else is shown as given.
     */
    public final void setTitle(String title) {
        if (title.length() == 0) {
            this.title.setVisibility(8);
            return;
        }
        this.title.setVisibility(0);
        this.title.setText(title);
    }
}
