/*
 * Builds a rounded card from the card_entertainment layout and fills it with article content,
 * restyling it for each card size. The constructor inflates the layout into the card, keeps each
 * child view in a public final field, and sets the corner radius. The content setters switch
 * children between VISIBLE and GONE, and the alpha setters fade the indicators and the two filter
 * views. setSize stores the new CardSize, lets the private style getters read that field to pick
 * XS, S or L text styles, rewrites child margins in place and passes the size to the footer.
 * setFormatIcon(null) also reads the stored size, and setSize later overwrites the keyword start
 * margin it sets, so the order of these two calls changes the final layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

/**
 * Final CardView subclass built only in code: its one constructor takes a Context and passes a
 * null AttributeSet and default style 0 to CardView, so no XML attributes reach the card itself.
 */
public final class EntertainmentCardView extends CardView {
    /**
     * Current size, read by the four style getters and by setFormatIcon. The field is public and
     * writable, but assigning it directly changes none of the views; setSize both stores it and
     * restyles, so callers should go through setSize.
     */
    public CardSize size;
    /**
     * Each child view is looked up once in the constructor and never reassigned. The setters below
     * change the visibility, text, alpha and margins of these same objects in place.
     */
    public final ImageView formatIcon;
    public final ImageViewRatio articleImage;
    public final TextView keyword;
    public final ImageView premiumIcon;
    public final TextView title;
    public final TextView keepIndicator;
    public final TextView skipIndicator;
    /**
     * foregroundFilter is the view with id viewFilter and backgroundFilter the one with id
     * filterWhite. This class changes each of them only through its alpha setter.
     */
    public final View foregroundFilter;
    public final View backgroundFilter;
    /**
     * Receives the size from setSize through applySize; this class sets nothing else on the
     * footer.
     */
    public final ArticleCardFooterView footer;

    /**
     * size starts at CardSize.S, but setSize is not called here. Until a caller invokes setSize,
     * the children keep the text styles and margins declared in the inflated layout, even though
     * size already reads S.
     */
    public EntertainmentCardView(final Context context) {
        super(context, null, 0);
        this.size = CardSize.S;

        View root;
        // Passing this as the root attaches the layout's views to the card and returns that root,
        // so every findViewById below searches only this card's own subtree.
        root = View.inflate(context, R.layout.card_entertainment, this);
        View view;

        // Each lookup is cast to the type its field declares. A missing id leaves a null field,
        // and a view of another type in the layout throws ClassCastException here, during
        // construction.
        view = root.findViewById(R.id.articleImage);
        this.articleImage = (ImageViewRatio) view;
        view = root.findViewById(R.id.formatIcon);
        this.formatIcon = (ImageView) view;
        view = root.findViewById(R.id.keyword);
        this.keyword = (TextView) view;
        view = root.findViewById(R.id.articleTitle);
        this.title = (TextView) view;
        view = root.findViewById(R.id.keepIndicator);
        this.keepIndicator = (TextView) view;
        view = root.findViewById(R.id.skipIndicator);
        this.skipIndicator = (TextView) view;
        view = root.findViewById(R.id.viewFilter);
        this.foregroundFilter = view;
        view = root.findViewById(R.id.filterWhite);
        this.backgroundFilter = view;
        view = root.findViewById(R.id.articlePremiumIcon);
        this.premiumIcon = (ImageView) view;
        view = root.findViewById(R.id.footerView);
        this.footer = (ArticleCardFooterView) view;
        // The radius is a dimension resource rounded to whole pixels. setRadius takes a float, so
        // the int widens without loss.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.corner_radius);
        setRadius(dimensionPixelSize);
    }

    // Size ordinals: 0 uses the XS styles, 1-2 the S styles, 3-4 the L styles.
    private final int getKeepIndicatorStyle() {
        // The four style getters share this mapping and pick by ordinal, not by constant name.
        // Reordering the CardSize constants would therefore change which style each size receives.
        switch (this.size.ordinal()) {
            case 0:
                return R.style.KeepIndicator_XS;
            default:
                // Any ordinal outside 0 to 4 goes through Unreachable.unreachable(). If that call
                // returns, the getter yields 0, and setSize passes that 0 on to
                // TextStyles.applyStyle.
                Unreachable.unreachable();
                return 0;
            case 1:
            case 2:
                return R.style.KeepIndicator_S;
            case 3:
            case 4:
                return R.style.KeepIndicator_L;
        }
    }

    /**
     * Returns the keyword text style for this.size, so setSize must assign the field before
     * calling it. For example, ordinal 2 falls into the shared 1 and 2 case and gives
     * CardText_EntertainmentKeyword_S.
     */
    private final int getKeywordTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.CardText_EntertainmentKeyword_XS;
            default:
                Unreachable.unreachable();
                return 0;
            case 1:
            case 2:
                return R.style.CardText_EntertainmentKeyword_S;
            case 3:
            case 4:
                return R.style.CardText_EntertainmentKeyword_L;
        }
    }

    /**
     * Returns the skip indicator style for this.size with the same ordinal grouping. For example,
     * ordinal 0 gives SkipIndicator_XS and ordinal 4 gives SkipIndicator_L.
     */
    private final int getSkipIndicatorStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.SkipIndicator_XS;
            default:
                Unreachable.unreachable();
                return 0;
            case 1:
            case 2:
                return R.style.SkipIndicator_S;
            case 3:
            case 4:
                return R.style.SkipIndicator_L;
        }
    }

    /**
     * Returns the title text style for this.size. For example, ordinal 3 shares the L case with 4
     * and gives CardText_EntertainmentTitle_L.
     */
    private final int getTitleTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.CardText_EntertainmentTitle_XS;
            default:
                Unreachable.unreachable();
                return 0;
            case 1:
            case 2:
                return R.style.CardText_EntertainmentTitle_S;
            case 3:
            case 4:
                return R.style.CardText_EntertainmentTitle_L;
        }
    }

    /**
     * Sets the opacity of the filterWhite view. View alpha runs from 0, fully transparent, to 1,
     * opaque, and the value passes straight through without clamping here.
     */
    public final void setFilterBackGroundAlpha(float alpha) {
        this.backgroundFilter.setAlpha(alpha);
    }

    /**
     * Sets the opacity of the viewFilter view. It works like the background setter, and the two
     * filters are faded independently.
     */
    public final void setFilterForeGroundAlpha(float alpha) {
        this.foregroundFilter.setAlpha(alpha);
    }

    /**
     * With a resource id, shows that drawable in the format icon. With null, hides the icon and
     * sets the keyword's start margin from the stored size instead.
     */
    public final void setFormatIcon(Integer iconId) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (iconId == null) {
            // 8 is View.GONE, so the hidden icon takes up no layout space.
            this.formatIcon.setVisibility(8);
            ViewGroup.LayoutParams layoutParams = this.keyword.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = null;
            }
            // If the keyword's params are not MarginLayoutParams, the margin step is skipped and
            // only the visibility changes.
            if (marginLayoutParams != null) {
                int dimensionPixelSize;
                // XS and S both resolve to uikit_margin_medium and L to uikit_margin_extra_medium.
                // These match the start margin setSize gives the format icon for the same size.
                // For example, with size ordinal 3 the keyword's start margin becomes
                // uikit_margin_extra_medium.
                switch (this.size.ordinal()) {
                    case 0:
                        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    // For an unmapped ordinal the method returns after hiding the icon, leaving
                    // the keyword margin as it was.
                    default:
                        Unreachable.unreachable();
                        return;
                    case 1:
                    case 2:
                        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    case 3:
                    case 4:
                        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                        break;
                }

                marginLayoutParams.setMarginStart(dimensionPixelSize);
            }
        } else {
            // 0 is View.VISIBLE. This branch does not touch the keyword start margin, so the
            // larger margin set by an earlier null call stays until setSize runs and puts
            // uikit_margin_small back.
            this.formatIcon.setVisibility(0);
            this.formatIcon.setImageResource(iconId.intValue());
        }
    }

    /**
     * Fades the keep indicator with the same 0 to 1 alpha range as the filters. It changes neither
     * visibility nor layout space.
     */
    public final void setKeepIndicatorAlpha(float alpha) {
        this.keepIndicator.setAlpha(alpha);
    }

    /**
     * On an empty string, hides the keyword with View.GONE; otherwise shows it and sets the text.
     * A null argument throws NullPointerException at length() before any view changes.
     */
    public final void setKeyword(String keyword) {
        if (keyword.length() == 0) {
            this.keyword.setVisibility(8);
        } else {
            this.keyword.setVisibility(0);
            this.keyword.setText(keyword);
        }
    }

    /**
     * true gives View.VISIBLE (0) and false gives View.GONE (8), so a non-premium card reserves no
     * space for the icon.
     */
    public final void setPremiumIcon(boolean isPremium) {
        int visibility;
        if (isPremium) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        this.premiumIcon.setVisibility(visibility);
    }

    /**
     * Restyles the whole card for one size in a fixed order: store the size, apply the four text
     * styles, rewrite child margins for the size group, then pass the size to the footer.
     */
    public final void setSize(CardSize value) {
        int dimensionPixelSize;
        // The field is set first because every style getter below switches on this.size, not on
        // the argument. Moving this line later would apply the previous size's styles.
        this.size = value;
        // All four text styles are applied before any margin changes, so even the unmapped-ordinal
        // path below leaves the text styles already applied.
        TextStyles.applyStyle(this.keyword, getKeywordTextStyle());
        TextStyles.applyStyle(this.title, getTitleTextStyle());
        TextStyles.applyStyle(this.keepIndicator, getKeepIndicatorStyle());
        TextStyles.applyStyle(this.skipIndicator, getSkipIndicatorStyle());
        // Each of the three size branches sets the same thirteen margins on the same children, and
        // only the dimension resources differ. Each branch edits the existing params objects in
        // place instead of building new ones.
        switch (this.size.ordinal()) {
            case 0:
                // Each block fetches the child's current layout params and edits them only if they
                // are MarginLayoutParams. Any other type skips that one margin without error, and
                // the other blocks still run.
                ViewGroup.LayoutParams layoutParams = this.formatIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams2 = marginLayoutParams;
                if (marginLayoutParams2 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams2.setMarginStart(dimensionPixelSize);
                }

                // In XS the keyword gets its bottom margin from
                // card_entertainment_keyword_margin_bottom_xs, uikit_margin_medium at the end and
                // uikit_margin_small at the start. The start value replaces any margin an earlier
                // setFormatIcon(null) had set.
                ViewGroup.LayoutParams layoutParams2 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = null;
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams2;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams4 = marginLayoutParams3;
                if (marginLayoutParams4 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.card_entertainment_keyword_margin_bottom_xs);

                    marginLayoutParams4.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams3 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams5 = null;
                if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams5 = (ViewGroup.MarginLayoutParams) layoutParams3;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams6 = marginLayoutParams5;
                if (marginLayoutParams6 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams6.setMarginEnd(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams4 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams7 = null;
                if (layoutParams4 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams7 = (ViewGroup.MarginLayoutParams) layoutParams4;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams8 = marginLayoutParams7;
                if (marginLayoutParams8 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);

                    marginLayoutParams8.setMarginStart(dimensionPixelSize);
                }

                // In both XS and S the title gets uikit_margin_large below and uikit_margin_medium
                // on both sides.
                ViewGroup.LayoutParams layoutParams5 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams9 = null;
                if (layoutParams5 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams9 = (ViewGroup.MarginLayoutParams) layoutParams5;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams10 = marginLayoutParams9;
                if (marginLayoutParams10 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);

                    marginLayoutParams10.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams6 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams11 = null;
                if (layoutParams6 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams11 = (ViewGroup.MarginLayoutParams) layoutParams6;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams12 = marginLayoutParams11;
                if (marginLayoutParams12 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams12.setMarginEnd(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams7 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams13 = null;
                if (layoutParams7 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams13 = (ViewGroup.MarginLayoutParams) layoutParams7;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams14 = marginLayoutParams13;
                if (marginLayoutParams14 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams14.setMarginStart(dimensionPixelSize);
                }

                // In XS and S the premium icon gets uikit_margin_medium for both its start and
                // bottom margins.
                ViewGroup.LayoutParams layoutParams8 = this.premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams15 = null;
                if (layoutParams8 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams15 = (ViewGroup.MarginLayoutParams) layoutParams8;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams16 = marginLayoutParams15;
                if (marginLayoutParams16 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams16.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams9 = this.premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams17 = null;
                if (layoutParams9 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams17 = (ViewGroup.MarginLayoutParams) layoutParams9;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams18 = marginLayoutParams17;
                if (marginLayoutParams18 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams18.bottomMargin = dimensionPixelSize;
                }

                // The keep indicator gets a top margin and only a start margin. The skip indicator
                // below gets the same top margin and only an end margin, so each keeps the
                // layout's own value on its other side.
                ViewGroup.LayoutParams layoutParams10 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams19 = null;
                if (layoutParams10 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams19 = (ViewGroup.MarginLayoutParams) layoutParams10;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams20 = marginLayoutParams19;
                if (marginLayoutParams20 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);

                    marginLayoutParams20.topMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams11 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams21 = null;
                if (layoutParams11 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams21 = (ViewGroup.MarginLayoutParams) layoutParams11;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams22 = marginLayoutParams21;
                if (marginLayoutParams22 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs);

                    marginLayoutParams22.setMarginStart(dimensionPixelSize);
                }

                // Uses the same two XS dimensions as the keep indicator, but puts the horizontal
                // one on the end side.
                ViewGroup.LayoutParams layoutParams12 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams23 = null;
                if (layoutParams12 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams23 = (ViewGroup.MarginLayoutParams) layoutParams12;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams24 = marginLayoutParams23;
                if (marginLayoutParams24 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);

                    marginLayoutParams24.topMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams13 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams25 = null;
                if (layoutParams13 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams25 = (ViewGroup.MarginLayoutParams) layoutParams13;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams26 = marginLayoutParams25;
                if (marginLayoutParams26 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs);

                    marginLayoutParams26.setMarginEnd(dimensionPixelSize);
                }
                // XS and S leave the switch here and reach footer.applySize at the end of the
                // method.
                break;
            // For an unmapped ordinal the method returns with the text styles already applied, but
            // with no margin or footer update.
            default:
                Unreachable.unreachable();
                return;
            // S uses the XS values except for the keyword bottom margin and the four indicator
            // margins, which take the _s dimensions. For example, the keep indicator's top margin
            // comes from swipe_indicator_margin_top_s instead of swipe_indicator_margin_top_xs.
            case 1:
            case 2:
                ViewGroup.LayoutParams layoutParams14 = this.formatIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams27 = null;
                if (layoutParams14 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams27 = (ViewGroup.MarginLayoutParams) layoutParams14;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams28 = marginLayoutParams27;
                if (marginLayoutParams28 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams28.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams15 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams29 = null;
                if (layoutParams15 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams29 = (ViewGroup.MarginLayoutParams) layoutParams15;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams30 = marginLayoutParams29;
                if (marginLayoutParams30 != null) {
                    // This is one of the two S values that differ from XS outside the indicators;
                    // the keyword end and start margins stay medium and small.
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.card_entertainment_keyword_margin_bottom_s);

                    marginLayoutParams30.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams16 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams31 = null;
                if (layoutParams16 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams31 = (ViewGroup.MarginLayoutParams) layoutParams16;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams32 = marginLayoutParams31;
                if (marginLayoutParams32 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams32.setMarginEnd(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams17 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams33 = null;
                if (layoutParams17 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams33 = (ViewGroup.MarginLayoutParams) layoutParams17;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams34 = marginLayoutParams33;
                if (marginLayoutParams34 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);

                    marginLayoutParams34.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams18 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams35 = null;
                if (layoutParams18 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams35 = (ViewGroup.MarginLayoutParams) layoutParams18;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams36 = marginLayoutParams35;
                if (marginLayoutParams36 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);

                    marginLayoutParams36.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams19 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams37 = null;
                if (layoutParams19 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams37 = (ViewGroup.MarginLayoutParams) layoutParams19;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams38 = marginLayoutParams37;
                if (marginLayoutParams38 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams38.setMarginEnd(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams20 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams39 = null;
                if (layoutParams20 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams39 = (ViewGroup.MarginLayoutParams) layoutParams20;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams40 = marginLayoutParams39;
                if (marginLayoutParams40 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams40.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams21 = this.premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams41 = null;
                if (layoutParams21 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams41 = (ViewGroup.MarginLayoutParams) layoutParams21;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams42 = marginLayoutParams41;
                if (marginLayoutParams42 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams42.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams22 = this.premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams43 = null;
                if (layoutParams22 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams43 = (ViewGroup.MarginLayoutParams) layoutParams22;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams44 = marginLayoutParams43;
                if (marginLayoutParams44 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);

                    marginLayoutParams44.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams23 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams45 = null;
                if (layoutParams23 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams45 = (ViewGroup.MarginLayoutParams) layoutParams23;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams46 = marginLayoutParams45;
                if (marginLayoutParams46 != null) {
                    // The S indicator margins mirror the XS layout: both take
                    // swipe_indicator_margin_top_s on top, keep on the start side and skip on the
                    // end side, both with swipe_indicator_horizontal_margin_s.
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);

                    marginLayoutParams46.topMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams24 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams47 = null;
                if (layoutParams24 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams47 = (ViewGroup.MarginLayoutParams) layoutParams24;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams48 = marginLayoutParams47;
                if (marginLayoutParams48 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s);

                    marginLayoutParams48.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams25 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams49 = null;
                if (layoutParams25 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams49 = (ViewGroup.MarginLayoutParams) layoutParams25;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams50 = marginLayoutParams49;
                if (marginLayoutParams50 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);

                    marginLayoutParams50.topMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams26 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams51 = null;
                if (layoutParams26 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams51 = (ViewGroup.MarginLayoutParams) layoutParams26;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams52 = marginLayoutParams51;
                if (marginLayoutParams52 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s);

                    marginLayoutParams52.setMarginEnd(dimensionPixelSize);
                }
                break;
            // L moves the format icon, the title's sides, the keyword's end and the premium icon's
            // start to uikit_margin_extra_medium. It gives the title uikit_margin_xlarge below and
            // takes the _l dimensions for the premium bottom and all indicator margins.
            case 3:
            case 4:
                // The format icon start margin here is extra_medium, the same value
                // setFormatIcon(null) gives the keyword in L.
                ViewGroup.LayoutParams layoutParams27 = this.formatIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams53 = null;
                if (layoutParams27 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams53 = (ViewGroup.MarginLayoutParams) layoutParams27;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams54 = marginLayoutParams53;
                if (marginLayoutParams54 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);

                    marginLayoutParams54.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams28 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams55 = null;
                if (layoutParams28 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams55 = (ViewGroup.MarginLayoutParams) layoutParams28;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams56 = marginLayoutParams55;
                if (marginLayoutParams56 != null) {
                    // Unlike XS and S, the keyword bottom margin in L is the shared
                    // uikit_margin_small, not a card_entertainment dimension. The keyword start
                    // margin stays uikit_margin_small in every size.
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);

                    marginLayoutParams56.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams29 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams57 = null;
                if (layoutParams29 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams57 = (ViewGroup.MarginLayoutParams) layoutParams29;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams58 = marginLayoutParams57;
                if (marginLayoutParams58 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);

                    marginLayoutParams58.setMarginEnd(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams30 = this.keyword.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams59 = null;
                if (layoutParams30 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams59 = (ViewGroup.MarginLayoutParams) layoutParams30;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams60 = marginLayoutParams59;
                if (marginLayoutParams60 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);

                    marginLayoutParams60.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams31 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams61 = null;
                if (layoutParams31 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams61 = (ViewGroup.MarginLayoutParams) layoutParams31;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams62 = marginLayoutParams61;
                if (marginLayoutParams62 != null) {
                    // L is the only size whose title bottom margin is xlarge; XS and S both use
                    // large.
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);

                    marginLayoutParams62.bottomMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams32 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams63 = null;
                if (layoutParams32 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams63 = (ViewGroup.MarginLayoutParams) layoutParams32;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams64 = marginLayoutParams63;
                if (marginLayoutParams64 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);

                    marginLayoutParams64.setMarginEnd(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams33 = this.title.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams65 = null;
                if (layoutParams33 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams65 = (ViewGroup.MarginLayoutParams) layoutParams33;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams66 = marginLayoutParams65;
                if (marginLayoutParams66 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);

                    marginLayoutParams66.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams34 = this.premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams67 = null;
                if (layoutParams34 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams67 = (ViewGroup.MarginLayoutParams) layoutParams34;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams68 = marginLayoutParams67;
                if (marginLayoutParams68 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);

                    marginLayoutParams68.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams35 = this.premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams69 = null;
                if (layoutParams35 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams69 = (ViewGroup.MarginLayoutParams) layoutParams35;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams70 = marginLayoutParams69;
                if (marginLayoutParams70 != null) {
                    // Only L gives the premium icon its own size-specific bottom dimension; XS and
                    // S use uikit_margin_medium.
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);

                    marginLayoutParams70.bottomMargin = dimensionPixelSize;
                }

                // The L indicators follow the same pattern with swipe_indicator_margin_top_l on
                // top and swipe_indicator_horizontal_margin_l on the start side for keep and the
                // end side for skip.
                ViewGroup.LayoutParams layoutParams36 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams71 = null;
                if (layoutParams36 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams71 = (ViewGroup.MarginLayoutParams) layoutParams36;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams72 = marginLayoutParams71;
                if (marginLayoutParams72 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);

                    marginLayoutParams72.topMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams37 = this.keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams73 = null;
                if (layoutParams37 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams73 = (ViewGroup.MarginLayoutParams) layoutParams37;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams74 = marginLayoutParams73;
                if (marginLayoutParams74 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l);

                    marginLayoutParams74.setMarginStart(dimensionPixelSize);
                }

                ViewGroup.LayoutParams layoutParams38 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams75 = null;
                if (layoutParams38 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams75 = (ViewGroup.MarginLayoutParams) layoutParams38;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams76 = marginLayoutParams75;
                if (marginLayoutParams76 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);

                    marginLayoutParams76.topMargin = dimensionPixelSize;
                }

                ViewGroup.LayoutParams layoutParams39 = this.skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams77 = null;
                if (layoutParams39 instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams77 = (ViewGroup.MarginLayoutParams) layoutParams39;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams78 = marginLayoutParams77;
                if (marginLayoutParams78 != null) {
                    dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l);

                    marginLayoutParams78.setMarginEnd(dimensionPixelSize);
                }

                // L calls the footer and returns here instead of breaking. Together with the call
                // after the switch, this means the footer receives the size exactly once for each
                // ordinal from 0 to 4.
                this.footer.applySize(value);
                return;
        }
        // Reached only from the XS and S branches. For example, setSize with ordinal 1 applies the
        // S styles and margins above, then passes the same value to the footer.
        this.footer.applySize(value);
    }

    /**
     * Fades the skip indicator independently of the keep indicator; callers set each one's alpha
     * separately.
     */
    public final void setSkipIndicatorAlpha(float alpha) {
        this.skipIndicator.setAlpha(alpha);
    }

    /**
     * On an empty string, hides the title with View.GONE; otherwise shows it and sets the text. As
     * with setKeyword, a null argument throws NullPointerException at length() before any view
     * changes.
     */
    public final void setTitle(String title) {
        if (title.length() == 0) {
            this.title.setVisibility(8);
        } else {
            this.title.setVisibility(0);
            this.title.setText(title);
        }
    }
}
