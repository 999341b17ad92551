/*
 * Inflates the card_idea layout into a rounded CardView, keeps references to its child views, and
 * lets callers fill in text, toggle the premium icon and fade overlay and indicator views by
 * alpha. Sizing goes through applySize. It stores the new CardSize in the size field, restyles six
 * text views through private style getters that read that field, and rewrites margins and image
 * height for that size. It then forwards the size to the footer and caps the title's line count.
 * The five sizes fall into three style groups, XS, S/M and L/XL. Within this class, M differs from
 * S only in the title line limit and in the value passed to the footer.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

/**
 * Final, and built only through the single-argument constructor, which gives the card no XML
 * attributes; all sizing and content come from later calls.
 */
public final class IdeaCardView extends CardView {

    /**
     * Last size passed to applySize, and read by every style getter. It starts at S, but the
     * constructor never applies it, so until applySize is first called the views keep what the
     * layout XML gives them. Writing this public field directly changes no view; only applySize
     * restyles.
     */
    public CardSize size = CardSize.S;

    /**
     * Colour matrix with saturation 0, which maps each colour to a gray of the same luminance when
     * used as a colour filter; each card builds its own in the constructor.
     */
    public final ColorMatrix grayscaleMatrix;

    /**
     * Child views found by id in the inflated layout, each assigned once in the constructor. If a
     * layout edit drops an id, the matching field is null; if it changes a view's type,
     * construction throws ClassCastException.
     */
    public final ImageViewRatio articleImage;
    public final TextView keyword;
    public final TextView title;
    public final TextView authorName;
    public final TextView authorOrigin;
    public final TextView keepIndicator;
    public final TextView skipIndicator;
    /**
     * Plain View overlays taken from the viewFilter and filterWhite ids; the code here only
     * changes their alpha, through setFilterForeGroundAlpha and setFilterBackGroundAlpha.
     */
    public final View filterForeground;
    public final View filterBackground;
    public final ImageView premiumIcon;
    public final ArticleCardFooterView footer;

    /**
     * Creates and initialize an {@link IdeaCardView}
     *
     * @param context a context. Can't be null
     */
    public IdeaCardView(@NonNull Context context) {
        // No attribute set and a zero default style attribute, so the card starts with CardView
        // defaults until the radius below is set.
        super(context, null, 0);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayscaleMatrix = cm;

        // With this card passed as root, inflate attaches the layout's children to the card and
        // returns the card itself, so the lookups below search the card's own subtree.
        View root = inflate(context, R.layout.card_idea, this);

        // findViewById returns null for an id missing from card_idea; the cast of null then
        // passes, and the null only shows up when a setter or applySize touches the field.
        View articleImageView = root.findViewById(R.id.articleImage);
        articleImage = (ImageViewRatio) articleImageView;

        View keywordView = root.findViewById(R.id.keyword);
        keyword = (TextView) keywordView;

        View titleView = root.findViewById(R.id.articleTitle);
        title = (TextView) titleView;

        View authorNameView = root.findViewById(R.id.authorName);
        authorName = (TextView) authorNameView;

        View authorOriginView = root.findViewById(R.id.authorOrigin);
        authorOrigin = (TextView) authorOriginView;

        View keepIndicatorView = root.findViewById(R.id.keepIndicator);
        keepIndicator = (TextView) keepIndicatorView;

        View skipIndicatorView = root.findViewById(R.id.skipIndicator);
        skipIndicator = (TextView) skipIndicatorView;

        View viewFilterView = root.findViewById(R.id.viewFilter);
        filterForeground = viewFilterView;

        View filterWhiteView = root.findViewById(R.id.filterWhite);
        filterBackground = filterWhiteView;

        View premiumIconView = root.findViewById(R.id.articlePremiumIcon);
        premiumIcon = (ImageView) premiumIconView;

        // The footer is a custom view with its own applySize, which applySize here calls with the
        // same size.
        View footerView = root.findViewById(R.id.footerView);
        footer = (ArticleCardFooterView) footerView;

        // Corner radius in whole pixels: getDimensionPixelSize rounds the dimension resource, so a
        // value resolving to 7.6 px gives 8.
        setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    public final void applySize(@NonNull CardSize newSize) {
        size = newSize;

        TextView tv_keyword = this.keyword;
        // Text appearances are applied before margins; each getter maps the five sizes onto three
        // style ids.
        TextStyles.setTextAppearance(tv_keyword, getKeywordTextStyle());

        TextView tv_title = this.title;
        TextStyles.setTextAppearance(tv_title, getTitleTextStyle());

        TextView tv_authorName = this.authorName;
        TextStyles.setTextAppearance(tv_authorName, getAuthorNameStyle());

        TextView tv_authorOrigin = this.authorOrigin;
        TextStyles.setTextAppearance(tv_authorOrigin, getAuthorOriginStyle());

        TextView tv_keepIndicator = this.keepIndicator;
        TextStyles.setTextAppearance(tv_keepIndicator, getKeepIndicatorStyle());

        TextView tv_skipIndicator = this.skipIndicator;
        TextStyles.setTextAppearance(tv_skipIndicator, getSkipIndicatorStyle());

        ImageViewRatio iv_articleImage = this.articleImage;
        ImageView articlePremiumIcon = this.premiumIcon;

        // Margins are only applied when the parent provides margin layout params
        switch (newSize) {
            // XS has the tightest vertical spacing: the default top margin on the keyword, small
            // bottom margins on the title and author origin, and the _xs dimensions for author
            // name, image height and indicators.
            case XS:
                // A block skipped by this type check leaves that view's spacing as it was for the
                // previous size, not as the new size wants it.
                if (tv_keyword.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_keyword.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                if (tv_title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                if (tv_authorName.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_authorName.getLayoutParams();
                    // The author name's bottom margin takes a dedicated dimension for each size
                    // group (_xs, _s, _l) rather than a shared uikit margin.
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.card_idea_author_name_margin_bottom_xs);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }

                if (tv_authorOrigin.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_authorOrigin.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }

                // Height is set without a MarginLayoutParams check because every LayoutParams has
                // a height; the params object is changed in place.
                ViewGroup.LayoutParams iv_articleImageLayoutParams = iv_articleImage.getLayoutParams();
                iv_articleImageLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.card_idea_image_height_xs);

                if (articlePremiumIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) articlePremiumIcon.getLayoutParams();
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }

                // The keep indicator gets only a start margin and the skip indicator only an end
                // margin. Start and end follow layout direction, so in a right-to-left locale they
                // apply to the opposite physical sides.
                if (tv_keepIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_keepIndicator.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }

                if (tv_skipIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_skipIndicator.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }
                break;
            // S and M share every margin and the image height; they differ only in the footer call
            // and in the title's line limit below.
            case S:
            case M:
                if (tv_keyword.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_keyword.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                if (tv_title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                if (tv_authorName.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_authorName.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.card_idea_author_name_margin_bottom_s);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }

                if (tv_authorOrigin.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_authorOrigin.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }

                iv_articleImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_idea_image_height_s);

                if (articlePremiumIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) articlePremiumIcon.getLayoutParams();
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }

                if (tv_keepIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_keepIndicator.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }

                if (tv_skipIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_skipIndicator.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                break;
            // L and XL are identical here and in every style getter. The title's horizontal
            // margins widen to extra_medium, the author origin uses its own _l horizontal margin,
            // and the premium icon gets an _l bottom margin and an extra_medium start margin.
            case L:
            case XL:
                if (tv_keyword.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_keyword.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                if (tv_title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                if (tv_authorName.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_authorName.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.card_idea_author_name_margin_bottom_l);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }

                if (tv_authorOrigin.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_authorOrigin.getLayoutParams();
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.card_idea_author_origin_horizontal_margin_l));
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.card_idea_author_origin_horizontal_margin_l));
                }

                iv_articleImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.card_idea_image_height_l);

                if (articlePremiumIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) articlePremiumIcon.getLayoutParams();
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }

                if (tv_keepIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_keepIndicator.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                    layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }

                if (tv_skipIndicator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_skipIndicator.getLayoutParams();
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l);
                    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
                break;
            // Reached only for a CardSize value that no case lists. After reporting through
            // ErrorHandler the method returns, so the footer and title line limit keep their old
            // values. The style getters already ran with the same size and went through their own
            // default branches first.
            default:
                ErrorHandler.unhandledCase();
                return;
        }

        // The footer is sized only after the card's own views, and not at all when the switch
        // above takes its default branch.
        this.footer.applySize(newSize);

        // Title line cap: XS and S allow 4 lines, while M, L and XL allow 7, so M is the smallest
        // size that gives a title 7 lines.
        int maxLines;
        switch (newSize) {
            case XS:
            case S:
                maxLines = 4;
                break;
            case M:
            case L:
            case XL:
                maxLines = 7;
                break;
            // No size accepted by the first switch reaches this branch, since both switches list
            // the same sizes; it also ensures maxLines is definitely assigned before use.
            default:
                ErrorHandler.unhandledCase();
                return;
        }

        // Longer titles are cut at this many lines, whatever the text style's size.
        tv_title.setMaxLines(maxLines);
    }

    /**
     * Set card's author name
     *
     * @param authorName the article's author name. Can't be null
     */
    public final void setAuthorName(@NonNull String authorName) {
        // Unlike the other text setters, this one never hides the view: an empty name leaves a
        // visible, empty TextView that still takes up its height.
        this.authorName.setText(authorName);
    }

    /**
     * Set card's author origin
     *
     * @param authorOrigin the text to display. Can't be null
     */
    public final void setAuthorOrigin(@NonNull String authorOrigin) {
        // An empty string collapses the view with GONE so the layout closes the gap. The old text
        // stays in the view while it is hidden and is replaced by the next non-empty value.
        if (authorOrigin.length() == 0) {
            this.authorOrigin.setVisibility(GONE);
        } else {
            this.authorOrigin.setVisibility(VISIBLE);
            this.authorOrigin.setText(authorOrigin);
        }
    }

    /**
     * Set card's back alpha
     *
     * @param alpha alpha between 0 and 1
     */
    public final void setFilterBackGroundAlpha(float alpha) {
        // Passed straight to View.setAlpha, where 0 is fully transparent and 1 fully opaque; alpha
        // never triggers layout, so fading the overlay moves nothing else.
        filterBackground.setAlpha(alpha);
    }

    /**
     * Set card's foreground alpha
     *
     * @param alpha alpha between 0 and 1
     */
    public final void setFilterForeGroundAlpha(float alpha) {
        // Same pass-through as the background filter, applied to the viewFilter overlay.
        filterForeground.setAlpha(alpha);
    }

    /**
     * Set the keep indicator alpha. Indicator visibility can be controlled with
     * alpha.
     *
     * @param alpha alpha between 0 and 1
     */
    public final void setKeepIndicatorAlpha(float alpha) {
        // The indicator stays VISIBLE and keeps its space; a caller can set values such as 0.5 for
        // a half-shown state without causing a relayout.
        keepIndicator.setAlpha(alpha);
    }

    /**
     * Set card's keyword
     *
     * @param keyword the text to display. Can't be null
     */
    public final void setKeyword(@NonNull String keyword) {
        // Same empty-string rule as setAuthorOrigin: an empty keyword is hidden with GONE and
        // keeps its old text until the next non-empty value.
        if (keyword.length() == 0) {
            this.keyword.setVisibility(GONE);
        } else {
            this.keyword.setVisibility(VISIBLE);
            this.keyword.setText(keyword);
        }
    }

    /**
     * Show or hide the premium icon
     *
     * @param isPremium true to show the icon, false to hide it
     */
    public final void setPremiumIcon(boolean isPremium) {
        // GONE rather than INVISIBLE, so a hidden icon frees its space in the layout.
        premiumIcon.setVisibility(isPremium ? VISIBLE : GONE);
    }

    /**
     * Set the skip indicator alpha. Indicator visibility can be controlled with alpha.
     *
     * @param alpha alpha between 0 and 1
     */
    public final void setSkipIndicatorAlpha(float alpha) {
        // Mirror of setKeepIndicatorAlpha; the two alphas are independent, so both indicators can
        // be partly visible at once.
        skipIndicator.setAlpha(alpha);
    }

    /**
     * Set card's title
     *
     * @param title the article's title. Can't be null
     */
    public final void setTitle(@NonNull String title) {
        // An empty title is hidden with GONE; the max line count set by applySize still applies
        // once text returns.
        if (title.length() == 0) {
            this.title.setVisibility(GONE);
        } else {
            this.title.setVisibility(VISIBLE);
            this.title.setText(title);
        }
    }

    /**
     * The style getters read the size field, not a parameter, so they give the right style only
     * after applySize has stored the new size. Each maps XS, S/M and L/XL to three styles; an
     * unlisted size is reported and yields 0, the id Android reserves for no resource.
     */
    private int getAuthorNameStyle() {
        switch (size) {
            case XS:
                return R.style.CardText_AuthorName_XS;
            case S:
            case M:
                return R.style.CardText_AuthorName_S;
            case L:
            case XL:
                return R.style.CardText_AuthorName_L;
            default:
                ErrorHandler.unhandledCase();
                return 0;
        }
    }

    /**
     * Author origin styles follow the same three groups as the author name, so the two lines
     * always change size together.
     */
    private int getAuthorOriginStyle() {
        switch (size) {
            case XS:
                return R.style.CardText_AuthorOrigin_XS;
            case S:
            case M:
                return R.style.CardText_AuthorOrigin_S;
            case L:
            case XL:
                return R.style.CardText_AuthorOrigin_L;
            default:
                ErrorHandler.unhandledCase();
                return 0;
        }
    }

    /**
     * Keep and skip indicator styles use the same three groups as the indicator margins in
     * applySize, so text and spacing change together.
     */
    private int getKeepIndicatorStyle() {
        switch (size) {
            case XS:
                return R.style.KeepIndicator_XS;
            case S:
            case M:
                return R.style.KeepIndicator_S;
            case L:
            case XL:
                return R.style.KeepIndicator_L;
            default:
                ErrorHandler.unhandledCase();
                return 0;
        }
    }

    /**
     * The keyword style for XS pairs with the smaller top margin that applySize gives the keyword
     * at that size.
     */
    private int getKeywordTextStyle() {
        switch (size) {
            case XS:
                return R.style.CardText_IdeaKeyword_XS;
            case S:
            case M:
                return R.style.CardText_IdeaKeyword_S;
            case L:
            case XL:
                return R.style.CardText_IdeaKeyword_L;
            default:
                ErrorHandler.unhandledCase();
                return 0;
        }
    }

    /**
     * Same grouping as getKeepIndicatorStyle, so the two indicators always share a size group.
     */
    private int getSkipIndicatorStyle() {
        switch (size) {
            case XS:
                return R.style.SkipIndicator_XS;
            case S:
            case M:
                return R.style.SkipIndicator_S;
            case L:
            case XL:
                return R.style.SkipIndicator_L;
            default:
                ErrorHandler.unhandledCase();
                return 0;
        }
    }

    /**
     * Title style only; the title's line limit is set separately in applySize, where M moves out
     * of the S group.
     */
    private int getTitleTextStyle() {
        switch (size) {
            case XS:
                return R.style.CardText_IdeaTitle_XS;
            case S:
            case M:
                return R.style.CardText_IdeaTitle_S;
            case L:
            case XL:
                return R.style.CardText_IdeaTitle_L;
            default:
                ErrorHandler.unhandledCase();
                return 0;
        }
    }
}
