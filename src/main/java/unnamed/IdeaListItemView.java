/*
 * Builds one card for an idea in a list by inflating a layout into a FrameLayout, keeping typed
 * references to its child views and offering setters that fill text and toggle visibility. A size
 * value, read by its ordinal, drives four private style lookups and one large block that sets the
 * minimum height, card width and child margins; setItemSize is the only method that applies them,
 * and it then passes the same size to the footer. Text setters for the keyword, title and author
 * origin hide their view on an empty string and show it otherwise. The constructor only records a
 * default size, so the size-dependent styles and margins appear only after setItemSize runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;

/**
 * The public final fields let binding code reach the child views directly; each is resolved once
 * in the constructor and never reassigned.
 */
public final class IdeaListItemView extends FrameLayout {

    public final TextView keywordView;
    public final TextView titleView;
    public final TextView authorNameView;
    public final TextView authorOriginView;
    public final ImageView premiumIconView;
    public final ArticleCardFooterView footerView;
    public final View readStatusView;
    public final ConstraintLayout containerView;
    public final CardView cardView;
    public final View separatorView;
    /**
     * This field is public and mutable. Writing it directly changes what the four style lookups
     * return, but it does not reapply styles or margins; only setItemSize does both.
     */
    public CardSize itemSize;


    public IdeaListItemView(@NonNull Context context) {
        // Null attributes and a zero default style attribute mean no XML attributes or theme
        // defaults are applied to the frame itself.
        super(context, null, 0);
        // The default size is only recorded here. No text style, margin or width is applied for it
        // until setItemSize is called.
        this.itemSize = CardSize.S;

        // Passing this as the root attaches the inflated views as children of this frame and
        // returns the frame, so the findViewById calls below search the new children.
        View view = inflate(context, R.layout.list_item_article_idea, this);
        View cardContainer = view.findViewById(R.id.cardContainer);
        // The layout must hold each id with a matching view type. A view of another type fails its
        // cast here, and an absent id leaves the field null.
        this.cardView = (CardView) cardContainer;
        View container = view.findViewById(R.id.containerView);
        this.containerView = (ConstraintLayout) container;
        View keyword = view.findViewById(R.id.keyword);
        this.keywordView = (TextView) keyword;
        View articleTitle = view.findViewById(R.id.articleTitle);
        this.titleView = (TextView) articleTitle;
        View separator = view.findViewById(R.id.separator);
        // The separator and read status are kept as plain views because only their margins and
        // visibility are changed.
        this.separatorView = separator;
        View authorName = view.findViewById(R.id.authorName);
        this.authorNameView = (TextView) authorName;
        View authorOrigin = view.findViewById(R.id.authorOrigin);
        this.authorOriginView = (TextView) authorOrigin;
        View premiumIcon = view.findViewById(R.id.articlePremiumIcon);
        this.premiumIconView = (ImageView) premiumIcon;
        View footer = view.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView) footer;
        View readStatus = view.findViewById(R.id.readStatusView);
        this.readStatusView = readStatus;
        // The radius is read from a dimension resource in whole pixels, because
        // getDimensionPixelSize rounds, and is then widened to the float that setRadius takes.
        this.cardView.setRadius((float) getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    // Ordinal 0 uses the XS style, 1-2 the S style and 3-4 the L style.
    @StyleRes
    private final int getAuthorNameStyle() {
        // Every style lookup reads the itemSize field rather than taking a parameter, so the field
        // must hold the wanted size before any lookup runs.
        CardSize size = this.itemSize;
        switch (size.ordinal()) {
            case 0:
                return R.style.ListItemText_AuthorName_XS;
            case 1:
            case 2:
                return R.style.ListItemText_AuthorName_S;
            case 3:
            case 4:
                return R.style.ListItemText_AuthorName_L;
            default:
                // An ordinal outside 0 to 4 reaches the error handler. If that call returns, 0 is
                // given back as the style id. The three lookups below follow the same pattern.
                ErrorHandler.fail();
                return 0;
        }
    }

    /**
     * Same ordinal mapping as the author name lookup, applied to the author origin text: ordinal 0
     * gives XS, 1 or 2 gives S, 3 or 4 gives L.
     */
    @StyleRes
    private final int getAuthorOriginStyle() {
        CardSize size = this.itemSize;
        switch (size.ordinal()) {
            case 0:
                return R.style.ListItemText_AuthorOrigin_XS;
            case 1:
            case 2:
                return R.style.ListItemText_AuthorOrigin_S;
            case 3:
            case 4:
                return R.style.ListItemText_AuthorOrigin_L;
            default:
                ErrorHandler.fail();
                return 0;
        }
    }

    /**
     * Same mapping for the keyword text. For example, ordinal 3 returns the L keyword style.
     */
    @StyleRes
    private final int getKeywordTextStyle() {
        CardSize size = this.itemSize;
        switch (size.ordinal()) {
            case 0:
                return R.style.ListItemText_IdeaKeyword_XS;
            case 1:
            case 2:
                return R.style.ListItemText_IdeaKeyword_S;
            case 3:
            case 4:
                return R.style.ListItemText_IdeaKeyword_L;
            default:
                ErrorHandler.fail();
                return 0;
        }
    }

    /**
     * Same mapping for the title text. Ordinal 2 falls through to the S title style, like ordinal
     * 1.
     */
    @StyleRes
    private final int getTitleTextStyle() {
        CardSize size = this.itemSize;
        switch (size.ordinal()) {
            case 0:
                return R.style.ListItemText_IdeaTitle_XS;
            case 1:
            case 2:
                return R.style.ListItemText_IdeaTitle_S;
            case 3:
            case 4:
                return R.style.ListItemText_IdeaTitle_L;
            default:
                ErrorHandler.fail();
                return 0;
        }
    }

    /**
     * Unlike the other text setters, this one sets the text even when it is empty and never
     * changes visibility, so an empty name leaves a visible but blank view.
     */
    public final void setAuthorName(@NonNull String value) {
        this.authorNameView.setText(value);
    }

    public final void setAuthorOrigin(@NonNull String value) {
        // An empty string hides the view with GONE (8), so it takes no layout space. Any other
        // value shows it with VISIBLE (0) and sets the text. A hidden view keeps whatever text it
        // showed before.
        if (value.length() == 0) {
            this.authorOriginView.setVisibility(8);
        } else {
            this.authorOriginView.setVisibility(0);
            this.authorOriginView.setText(value);
        }
    }

    public final void setItemSize(@NonNull CardSize cardSize) {
        // The field is assigned first because the four style lookups on the next lines read it.
        // Reversing this order would apply the styles of the previous size.
        this.itemSize = cardSize;
        // Text styles are applied before the ordinal check below, so they change even when that
        // check rejects the size.
        TextStyles.applyStyle(this.keywordView, getKeywordTextStyle());
        TextStyles.applyStyle(this.titleView, getTitleTextStyle());
        TextStyles.applyStyle(this.authorNameView, getAuthorNameStyle());
        TextStyles.applyStyle(this.authorOriginView, getAuthorOriginStyle());
        // The branches mirror the style lookups, with 0, 1 to 2 and 3 to 4 as the groups. For
        // example, ordinal 2 selects the S height, S width and S margins.
        int ordinal = cardSize.ordinal();
        ViewGroup.LayoutParams params;
        if (ordinal == 0) {
            // Each branch starts by setting the content's minimum height and the card's width from
            // dimensions specific to that size.
            this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
            // The width is written into the card's existing layout params object, which is changed
            // in place rather than replaced.
            this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
            params = this.keywordView.getLayoutParams();
            // Every margin change follows this pattern. A view whose params do not support margins
            // is skipped and keeps its current margins, and no exception is thrown. The params of
            // every other view are edited in place.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
            }
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            // Only the title's top margin uses an XS-specific dimension. The keyword, title,
            // author and premium icon side margins all use the shared medium margin.
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.list_item_idea_title_margin_top_xs);
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            // In this branch the separator and the author name share the default top margin.
            params = this.separatorView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            // The bottom margin of the author origin in XS uses the shared xlarge margin, while
            // the S and L branches use dimensions specific to their size.
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge);
            }
            params = this.premiumIconView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.premiumIconView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
        } else if (ordinal == 1 || ordinal == 2) {
            // Ordinals 1 and 2 share one set of values. Apart from the height and width, only the
            // title top margin and the author origin bottom margin come from S-specific
            // dimensions, and the rest use shared margins.
            this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
            this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
            }
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            // Compared with XS, this branch changes only the title top dimension. The keyword and
            // side margins stay at the same shared values.
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.list_item_idea_title_margin_top_s);
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            // In this branch the author name top margin matches the separator top margin.
            params = this.separatorView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.authorOriginView.getLayoutParams();
            // This author origin bottom margin is one of only two margins in the S branch taken
            // from an S-specific dimension.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_item_idea_author_origin_margin_bottom_s);
            }
            params = this.premiumIconView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
            }
            params = this.premiumIconView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
        } else if (ordinal == 3 || ordinal == 4) {
            // The L branch widens the horizontal insets. The keyword, title and premium icon use
            // the extra medium margin on their sides, and the author name and origin use xlarge.
            // The keyword's top margin also moves up to large.
            this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
            this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
            }
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }
            params = this.keywordView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }
            params = this.titleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }
            params = this.separatorView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
            }
            // As in the S branch, the separator and the author name get the same top margin, here
            // extra medium.
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge));
            }
            params = this.authorNameView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge));
            }
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge));
            }
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_xlarge));
            }
            // This bottom margin comes from an L-specific dimension, which matches the S branch's
            // use of its own S dimension.
            params = this.authorOriginView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_item_idea_author_origin_margin_bottom_l);
            }
            params = this.premiumIconView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
            }
            params = this.premiumIconView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
            }
        } else {
            // An unknown ordinal returns early, so the footer is not given the new size. By then
            // itemSize and the four text styles have already changed.
            ErrorHandler.fail();
            return;
        }
        // The footer is updated last, and only after one of the three recognised branches has set
        // the margins.
        this.footerView.setCardSize(cardSize);
    }

    public final void setKeyword(@NonNull String value) {
        if (value.length() == 0) {
            // Same empty-hides rule as the author origin, written with named constants: an empty
            // keyword is GONE, and a non-empty one is shown with its text.
            this.keywordView.setVisibility(View.GONE);
        } else {
            this.keywordView.setVisibility(View.VISIBLE);
            this.keywordView.setText(value);
        }
    }

    public final void setPremiumIcon(boolean isPremium) {
        // The expression isPremium ^ true equals !isPremium, so true shows the icon and false
        // removes it from layout with GONE.
        this.premiumIconView.setVisibility(isPremium ^ true ? View.GONE : View.VISIBLE);
    }

    public final void setReadStatus(boolean isRead) {
        // Same inversion as the premium icon: a read item shows the status view, and an unread one
        // hides it with GONE.
        this.readStatusView.setVisibility(isRead ^ true ? View.GONE : View.VISIBLE);
    }

    public final void setTitle(@NonNull String value) {
        if (value.length() == 0) {
            // An empty title hides its view, and any other value shows it and sets the text.
            // Hiding does not clear the text already shown.
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(value);
        }
    }
}
