/*
 * Builds a rounded card whose children (article image, format and premium icons, keyword, title,
 * keep and skip indicators, two filter layers and a footer) come from one layout inflated into the
 * card. The card size drives most of the work. setSize stores the size, maps its ordinal to four
 * text appearances, rewrites margins on six children and then passes the size to the footer.
 * setFormatIcon reads the stored size when it hides the icon, so its margin result depends on
 * setSize having run first. The other setters change the visibility, text or alpha of a single
 * child.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

/**
 * Only a Context constructor exists. All child references are resolved in it once, and the public
 * final fields hold them for the card's lifetime.
 */
public final class EntertainmentOpeningCardView extends CardView {

    /**
     * Public so callers can reach children directly, and final so the references cannot be
     * replaced after construction. The views themselves stay mutable.
     */
    public final ImageViewRatio articleImage;
    public final ImageView formatIcon;
    public final TextView keyword;
    public final TextView articleTitle;
    public final TextView keepIndicator;
    public final TextView skipIndicator;
    /**
     * Looked up from the view with id viewFilter. This class changes only its alpha, through
     * setFilterForeGroundAlpha.
     */
    public final View foreGroundFilter;
    /**
     * Looked up from the view with id filterWhite. This class changes only its alpha, through
     * setFilterBackGroundAlpha.
     */
    public final View backGroundFilter;
    public final ImageView premiumIcon;
    public final ArticleCardFooterView footerView;

    /**
     * Read by the four style getters and by setFormatIcon. It starts as S, but the constructor
     * never applies it, so the styles and margins stay as the layout defines them until setSize is
     * called. Assigning this public field directly changes what later lookups return without
     * restyling or re-margining anything.
     */
    public CardSize size = CardSize.S;

    public EntertainmentOpeningCardView(@NonNull Context context) {
        // Passes no attribute set and default style 0, so the card starts from CardView defaults
        // and only the corner radius below is customised.
        super(context, null, 0);

        // Inflates with this card as parent and attaches the result, so the returned root is the
        // card itself and each lookup below searches the card's own children.
        final View rootView = inflate(context, R.layout.card_entertainment_opening, this);

        // Each lookup is cast to its field's type. A view of another type under that id throws
        // ClassCastException here. A missing id leaves the field null, which the setters later
        // dereference without a check.
        final View articleImageView = rootView.findViewById(R.id.articleImage);
        articleImage = (ImageViewRatio) articleImageView;

        final View formatIconView = rootView.findViewById(R.id.formatIcon);
        formatIcon = (ImageView) formatIconView;

        final View keywordView = rootView.findViewById(R.id.keyword);
        keyword = (TextView) keywordView;

        final View articleTitleView = rootView.findViewById(R.id.articleTitle);
        articleTitle = (TextView) articleTitleView;

        final View keepIndicatorView = rootView.findViewById(R.id.keepIndicator);
        keepIndicator = (TextView) keepIndicatorView;

        final View skipIndicatorView = rootView.findViewById(R.id.skipIndicator);
        skipIndicator = (TextView) skipIndicatorView;

        final View foreGroundFilterView = rootView.findViewById(R.id.viewFilter);
        foreGroundFilter = foreGroundFilterView;

        final View backGroundFilterView = rootView.findViewById(R.id.filterWhite);
        backGroundFilter = backGroundFilterView;

        final View premiumIconView = rootView.findViewById(R.id.articlePremiumIcon);
        premiumIcon = (ImageView) premiumIconView;

        final View footerLayout = rootView.findViewById(R.id.footerView);
        footerView = (ArticleCardFooterView) footerLayout;

        // getDimensionPixelSize rounds the dimension to whole pixels before it becomes the float
        // radius. For example, a dimension resolving to 7.6px gives a radius of 8.0.
        this.setRadius((float) getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Maps the size ordinal to a keep indicator style through nested switches that each retest the
     * same ordinal: 0 gives XS, 1 and 2 give S, 3 and 4 give L. For ordinal 3 the first three
     * switches fall to default and the fourth returns KeepIndicator_L. Any other ordinal calls
     * ErrorHandler.unreachable and returns 0 if that call returns. A new size constant needs
     * another level here and in the three sibling getters.
     */
    @StyleRes
    private final int getKeepIndicatorStyle() {
        switch(this.size.ordinal()) {
            case 0: {
                return R.style.KeepIndicator_XS;
            }
            default: {
                switch(this.size.ordinal()) {
                    case 1: {
                        return R.style.KeepIndicator_S;
                    }
                    default: {
                        switch(this.size.ordinal()) {
                            case 2: {
                                return R.style.KeepIndicator_S;
                            }
                            default: {
                                switch(this.size.ordinal()) {
                                    case 3: {
                                        return R.style.KeepIndicator_L;
                                    }
                                    default: {
                                        switch(this.size.ordinal()) {
                                            case 4: {
                                                return R.style.KeepIndicator_L;
                                            }
                                            default: {
                                                ErrorHandler.unreachable();
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ordinal grouping as the keep indicator style, applied to the keyword text. 0 gives the
     * XS appearance, 1 and 2 share S, and 3 and 4 share L. For ordinal 1, for example, the second
     * switch returns the S style. Other ordinals reach ErrorHandler.unreachable with 0 as the
     * fallback.
     */
    @StyleRes
    private final int getKeywordTextStyle() {
        switch(this.size.ordinal()) {
            case 0: {
                return R.style.CardText_EntertainmentOpeningKeyword_XS;
            }
            default: {
                switch(this.size.ordinal()) {
                    case 1: {
                        return R.style.CardText_EntertainmentOpeningKeyword_S;
                    }
                    default: {
                        switch(this.size.ordinal()) {
                            case 2: {
                                return R.style.CardText_EntertainmentOpeningKeyword_S;
                            }
                            default: {
                                switch(this.size.ordinal()) {
                                    case 3: {
                                        return R.style.CardText_EntertainmentOpeningKeyword_L;
                                    }
                                    default: {
                                        switch(this.size.ordinal()) {
                                            case 4: {
                                                return R.style.CardText_EntertainmentOpeningKeyword_L;
                                            }
                                            default: {
                                                ErrorHandler.unreachable();
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Skip indicator counterpart with the identical grouping. For any one size, the keep and skip
     * indicators therefore take the same XS, S or L variant.
     */
    @StyleRes
    private final int getSkipIndicatorStyle() {
        switch(this.size.ordinal()) {
            case 0: {
                return R.style.SkipIndicator_XS;
            }
            default: {
                switch(this.size.ordinal()) {
                    case 1: {
                        return R.style.SkipIndicator_S;
                    }
                    default: {
                        switch(this.size.ordinal()) {
                            case 2: {
                                return R.style.SkipIndicator_S;
                            }
                            default: {
                                switch(this.size.ordinal()) {
                                    case 3: {
                                        return R.style.SkipIndicator_L;
                                    }
                                    default: {
                                        switch(this.size.ordinal()) {
                                            case 4: {
                                                return R.style.SkipIndicator_L;
                                            }
                                            default: {
                                                ErrorHandler.unreachable();
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Title appearance by the same grouping. For ordinal 4 every outer switch falls through to the
     * last one, which returns the L title style. Ordinals 1 and 2 both return the S title style.
     */
    @StyleRes
    private final int getTitleTextStyle() {
        switch(this.size.ordinal()) {
            case 0: {
                return R.style.CardText_EntertainmentOpeningTitle_XS;
            }
            default: {
                switch(this.size.ordinal()) {
                    case 1: {
                        return R.style.CardText_EntertainmentOpeningTitle_S;
                    }
                    default: {
                        switch(this.size.ordinal()) {
                            case 2: {
                                return R.style.CardText_EntertainmentOpeningTitle_S;
                            }
                            default: {
                                switch(this.size.ordinal()) {
                                    case 3: {
                                        return R.style.CardText_EntertainmentOpeningTitle_L;
                                    }
                                    default: {
                                        switch(this.size.ordinal()) {
                                            case 4: {
                                                return R.style.CardText_EntertainmentOpeningTitle_L;
                                            }
                                            default: {
                                                ErrorHandler.unreachable();
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Applies the text styles and margins matching the card size (XS, S or L group).
    public final void setSize(@NonNull CardSize value) {
        // Stored before anything else because each style getter reads this.size rather than the
        // argument. Moving this line below the getters would style the card for the previous size.
        this.size = value;
        // Each getter returns a style resource id, which is applied to one child through
        // TextStyles.setTextAppearance: keyword first, then title, keep indicator and skip
        // indicator.
        int keywordTextStyle = this.getKeywordTextStyle();
        TextStyles.setTextAppearance(this.keyword, keywordTextStyle);
        int titleTextStyle = this.getTitleTextStyle();
        TextStyles.setTextAppearance(this.articleTitle, titleTextStyle);
        int keepIndicatorStyle = this.getKeepIndicatorStyle();
        TextStyles.setTextAppearance(this.keepIndicator, keepIndicatorStyle);
        int skipIndicatorStyle = this.getSkipIndicatorStyle();
        TextStyles.setTextAppearance(this.skipIndicator, skipIndicatorStyle);
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.MarginLayoutParams marginParams;
        // Margins switch on the argument's ordinal, using the same grouping as the getters. Each
        // step fetches a child's LayoutParams and edits it in place only when it is a
        // MarginLayoutParams, otherwise that margin is skipped without error. Start and end
        // margins use setMarginStart and setMarginEnd, so they follow layout direction, while top
        // and bottom are written as fields.
        switch(value.ordinal()) {
            // XS writes exactly the values of the S group except for the indicator margins. Those
            // come from the _xs dimension pair instead of _s.
            case 0: {
                // The format icon's start margin matches the keyword start margin that
                // setFormatIcon(null) applies for the same size. Here that is medium.
                layoutParams = this.formatIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                // The keyword gets three margins from the same params object fetched three times:
                // bottom small, end medium and start small. The small start margin stays until
                // setFormatIcon(null) replaces it.
                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }

                // The title gets bottom large and medium on both start and end in this group.
                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                // The premium icon takes a medium start and a medium bottom margin. Only the L
                // group uses a dedicated bottom dimension for it.
                layoutParams = this.premiumIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.premiumIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }

                // The keep indicator takes top and start margins and the skip indicator takes top
                // and end margins. Both use the same size-specific dimension pair, here the _xs
                // one.
                layoutParams = this.keepIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                }

                layoutParams = this.keepIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }

                layoutParams = this.skipIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                }

                layoutParams = this.skipIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }
                // Without this break control would fall into the S block and overwrite the _xs
                // indicator margins with _s values.
                break;
            }
            // Ordinals 1 and 2 share one block, matching the getters that return S styles for
            // both.
            case 1:
            case 2: {
                // Same medium start margin for the format icon as in XS.
                layoutParams = this.formatIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.premiumIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                layoutParams = this.premiumIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }

                // The only difference from the XS block is here: both indicators use
                // swipe_indicator_margin_top_s and swipe_indicator_horizontal_margin_s.
                layoutParams = this.keepIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }

                layoutParams = this.keepIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }

                layoutParams = this.skipIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                }

                layoutParams = this.skipIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                // Ends the S group so the L dimensions below are not applied over it.
                break;
            }
            // In the L group, the format icon start, keyword end, title start and end, and premium
            // start use extra_medium instead of medium. The premium bottom margin comes from
            // premium_icon_margin_bottom_l.
            case 3:
            case 4: {
                layoutParams = this.formatIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }

                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                // The keyword start stays small in every group. Only setFormatIcon(null) widens it
                // to extra_medium for these sizes.
                layoutParams = this.keyword.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                layoutParams = this.articleTitle.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                layoutParams = this.premiumIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                layoutParams = this.premiumIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }

                // Both indicators switch to the _l dimension pair for ordinals 3 and 4.
                layoutParams = this.keepIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }

                layoutParams = this.keepIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }

                layoutParams = this.skipIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                }

                layoutParams = this.skipIndicator.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
                break;
            }
            // Any other ordinal calls ErrorHandler.unreachable and returns before the footer
            // update. By then the size is already stored and the four text appearances already
            // applied.
            default: {
                ErrorHandler.unreachable();
                return;
            }
        }

        // The footer gets the same value only after all margins are written, and only for ordinals
        // 0 to 4.
        this.footerView.setCardSize(value);
    }

    /**
     * An empty string hides the title with GONE (8), so it takes no layout space. Any other string
     * makes it VISIBLE (0) and replaces the text. On empty input the previous text stays in the
     * hidden view. A null argument throws at length().
     */
    public final void setTitle(@NonNull String value) {
        if (value.length() == 0) {
            this.articleTitle.setVisibility(8);
        } else {
            this.articleTitle.setVisibility(0);
            this.articleTitle.setText(value);
        }

    }

    /**
     * Same rule as setTitle, applied to the keyword. An empty string hides it with GONE; otherwise
     * it becomes VISIBLE with the new text.
     */
    public final void setKeyword(@NonNull String value) {
        if (value.length() == 0) {
            this.keyword.setVisibility(8);
        } else {
            this.keyword.setVisibility(0);
            this.keyword.setText(value);
        }

    }

    /**
     * true shows the premium icon as VISIBLE (0). false removes it from layout as GONE (8) rather
     * than INVISIBLE, so neighbours can take its space.
     */
    public final void setPremiumIcon(boolean value) {
        int visibility;
        if (value) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.premiumIcon.setVisibility(visibility);
    }

    /**
     * A null id hides the format icon and gives the keyword the start margin the icon itself gets
     * for the current size: medium for ordinals 0 to 2, extra_medium for 3 and 4. A non-null id
     * shows the icon and sets its image without touching the keyword margin, so the widened margin
     * from an earlier null call remains until setSize runs again.
     */
    public final void setFormatIcon(@Nullable @DrawableRes Integer value) {
        ViewGroup.LayoutParams layoutParams;
        // Testing for null here means the Integer is unboxed for setImageResource only in the else
        // branch.
        if (value == null) {
            this.formatIcon.setVisibility(8);
            layoutParams = this.keyword.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginParams = null;
            }

            // Reads this.size rather than an argument, so the margin matches whatever setSize
            // stored last. Calling setSize afterwards writes the keyword start margin back to
            // small.
            if (marginParams != null) {
                int marginStart;
                // Example: with size ordinal 3 the first three switches fall to default and the
                // fourth picks extra_medium. With ordinal 2 the third switch picks medium.
                switch(this.size.ordinal()) {
                    case 0: {
                        marginStart = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    }
                    default: {
                        switch(this.size.ordinal()) {
                            case 1: {
                                marginStart = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                                break;
                            }
                            default: {
                                switch(this.size.ordinal()) {
                                    case 2: {
                                        marginStart = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                                        break;
                                    }
                                    default: {
                                        switch(this.size.ordinal()) {
                                            case 3: {
                                                marginStart = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                                                break;
                                            }
                                            default: {
                                                switch(this.size.ordinal()) {
                                                    case 4: {
                                                        marginStart = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                                                        break;
                                                    }
                                                    // For an unknown ordinal the method returns after
                                                    // the icon is already hidden, leaving the keyword
                                                    // margin unchanged.
                                                    default: {
                                                        ErrorHandler.unreachable();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Written in place on the keyword's existing params object, the same one setSize
                // edits.
                marginParams.setMarginStart(marginStart);
            }
        } else {
            // Shows the icon again after an earlier null call hid it. The resource id goes
            // straight to setImageResource.
            this.formatIcon.setVisibility(0);
            this.formatIcon.setImageResource(value);
        }

    }

    /**
     * Passed to View.setAlpha unchanged, which expects 0 (fully transparent) to 1 (opaque). No
     * clamping or animation happens here.
     */
    public final void setFilterForeGroundAlpha(float value) {
        this.foreGroundFilter.setAlpha(value);
    }

    /**
     * Same pass-through for the background filter layer, so the two filters can be faded
     * independently.
     */
    public final void setFilterBackGroundAlpha(float value) {
        this.backGroundFilter.setAlpha(value);
    }

    /**
     * Alpha only. The keep indicator's visibility and style are left as setSize and the layout set
     * them.
     */
    public final void setKeepIndicatorAlpha(float value) {
        this.keepIndicator.setAlpha(value);
    }

    /**
     * Skip indicator counterpart. Callers drive both indicator alphas separately; nothing here
     * keeps them in sync.
     */
    public final void setSkipIndicatorAlpha(float value) {
        this.skipIndicator.setAlpha(value);
    }
}
