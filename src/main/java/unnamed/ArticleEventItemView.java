/*
 * Builds an article event card from a fixed layout and offers setters for its content and its
 * size. The constructor inflates the layout and caches every child. The content setters then
 * switch children between VISIBLE and GONE, or set their text and drawables. setSize is the sizing
 * entry point: it stores the size, restyles the keyword and title, sets the container's minimum
 * height, the card's width and several child margins for one of three size groups, and then passes
 * the size to the footer. setFormatIcon also reads the stored size, so the order of those two
 * calls matters.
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

public final class ArticleEventItemView extends FrameLayout {
    /**
     * Holds the current size, which the style lookups and setFormatIcon read. It starts as S, but
     * the constructor never applies it, so the layout's own styles and margins stay in effect
     * until setSize runs.
     */
    public CardSize size = CardSize.S;
    public final ImageView formatIconView;
    public final ConstraintLayout containerView;
    public final TextView articleTitle;
    public final ArticleCardFooterView footerView;
    public final TextView keywordView;
    public final View readStatusView;
    /**
     * The constructor looks this view up, but no method of this class sets its image, so callers
     * must load images into it directly.
     */
    public final ImageView imageView;
    public final ImageView premiumIconView;
    public final CardView cardView;

    /**
     * Maps the size ordinal to a keyword text appearance: ordinal 0 gives XS, 1 and 2 both give S,
     * and 3 and 4 both give L. setSize calls this after assigning the field, so the new size is
     * used.
     */
    private final int getKeywordTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_EventKeyword_XS;
            case 1:
                return R.style.ListItemText_EventKeyword_S;
            case 2:
                return R.style.ListItemText_EventKeyword_S;
            case 3:
            case 4:
                return R.style.ListItemText_EventKeyword_L;
            // Ordinals outside 0 to 4 reach Unreachable.noWhenBranchMatched; the 0 that follows is
            // there because the method must return an int.
            default:
                Unreachable.noWhenBranchMatched();
                return 0;
        }
    }

    /**
     * Uses the same ordinal grouping as getKeywordTextStyle but returns title appearances.
     */
    private final int getTitleTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_EventTitle_XS;
            case 1:
                return R.style.ListItemText_EventTitle_S;
            case 2:
                return R.style.ListItemText_EventTitle_S;
            case 3:
            case 4:
                return R.style.ListItemText_EventTitle_L;
            default:
                Unreachable.noWhenBranchMatched();
                return 0;
        }
    }

    /**
     * A null resource hides the icon with GONE and sets the keyword's start margin from the
     * current size. A non-null resource shows the icon with that drawable and leaves the margins
     * as they are.
     */
    public final void setFormatIcon(Integer iconRes) {
        int imageResource;
        if (iconRes == null) {
            this.formatIconView.setVisibility(8);
            ViewGroup.LayoutParams layoutParams = this.keywordView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            // The margin is changed only when the keyword's params are MarginLayoutParams;
            // otherwise the icon is just hidden.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            }
            if (marginLayoutParams != null) {
                // Ordinals 0 to 2 take the medium margin, and 3 and 4 take the extra-medium one.
                switch (this.size.ordinal()) {
                    case 0:
                        imageResource = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    case 1:
                        imageResource = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    case 2:
                        imageResource = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    case 3:
                    case 4:
                        imageResource = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                        break;
                    default:
                        Unreachable.noWhenBranchMatched();
                        return;
                }
                // setSize always resets this start margin to the small value, so
                // setFormatIcon(null) must come after setSize for this margin to stay.
                marginLayoutParams.setMarginStart(imageResource);
                return;
            }
            return;
        }
        // Showing the icon does not undo a margin set by an earlier null call; only setSize puts
        // the small keyword start margin back.
        this.formatIconView.setVisibility(0);
        this.formatIconView.setImageResource(iconRes.intValue());
    }

    /**
     * Empty text hides the keyword with GONE, and any other text makes it visible and shows it. A
     * null argument throws, because length() is called on it.
     */
    public final void setKeyword(String str) {
        if (str.length() == 0) {
            this.keywordView.setVisibility(8);
            return;
        }
        // Visibility is restored before the text is set, since an earlier empty keyword may have
        // left the view GONE.
        this.keywordView.setVisibility(0);
        this.keywordView.setText(str);
    }

    /**
     * An empty title hides the view with GONE, like the keyword.
     */
    public final void setTitle(String str) {
        // As with setKeyword, a null title throws on length().
        if (str.length() == 0) {
            this.articleTitle.setVisibility(8);
            return;
        }
        this.articleTitle.setVisibility(0);
        this.articleTitle.setText(str);
    }

    /**
     * true shows the premium icon (VISIBLE), and false removes it from layout (GONE).
     */
    public final void setPremiumIcon(boolean z) {
        int i;
        ImageView imageView = this.premiumIconView;
        if (z) {
            i = 0;
        } else {
            i = 8;
        }
        imageView.setVisibility(i);
    }

    /**
     * Uses the same VISIBLE/GONE switch for the read-status marker.
     */
    public final void setReadStatus(boolean z) {
        int i;
        View view = this.readStatusView;
        if (z) {
            i = 0;
        } else {
            i = 8;
        }
        view.setVisibility(i);
    }

    /**
     * Applies a card size in a fixed order: store it, restyle the keyword and title, set the
     * container's minimum height and the card's width, set the margins of the keyword, title and
     * premium icon for the size group, then forward the size to the footer. Each margin is written
     * only when that child's params are MarginLayoutParams; any other params are skipped without
     * error.
     */
    public final void setSize(CardSize cardSize) {
        ViewGroup.MarginLayoutParams layoutParams2;
        // This must be assigned before the style lookups, which read the field and not the
        // argument.
        this.size = cardSize;
        TextView keywordView2 = this.keywordView;
        TextStyles.setTextAppearance(keywordView2, getKeywordTextStyle());
        TextView titleView = this.articleTitle;
        TextStyles.setTextAppearance(titleView, getTitleTextStyle());
        // All branches share this variable for the premium icon's bottom margin, and each branch
        // assigns it only when that icon's params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = null;
        switch (cardSize.ordinal()) {
            // XS group: medium margins throughout, including a medium bottom margin on the title,
            // except for the keyword's small start margin.
            case 0:
                // The minimum height and the card width come from dimensions specific to each
                // size, converted to whole pixels.
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
                ViewGroup.LayoutParams layoutParams3 = keywordView2.getLayoutParams();
                if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams3;
                } else {
                    layoutParams2 = null;
                }
                if (layoutParams2 != null) {
                    layoutParams2.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams4 = keywordView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams5 = null;
                if (layoutParams4 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams5 = (ViewGroup.MarginLayoutParams) layoutParams4;
                }
                if (layoutParams5 != null) {
                    layoutParams5.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }
                TextView textView = titleView;
                ViewGroup.LayoutParams layoutParams6 = textView.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams7 = null;
                if (layoutParams6 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams7 = (ViewGroup.MarginLayoutParams) layoutParams6;
                }
                if (layoutParams7 != null) {
                    layoutParams7.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams8 = textView.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams9 = null;
                if (layoutParams8 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams9 = (ViewGroup.MarginLayoutParams) layoutParams8;
                }
                if (layoutParams9 != null) {
                    layoutParams9.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams10 = textView.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams11 = null;
                if (layoutParams10 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams11 = (ViewGroup.MarginLayoutParams) layoutParams10;
                }
                if (layoutParams11 != null) {
                    layoutParams11.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ImageView imageView = this.premiumIconView;
                ViewGroup.LayoutParams layoutParams12 = imageView.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams13 = null;
                if (layoutParams12 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams13 = (ViewGroup.MarginLayoutParams) layoutParams12;
                }
                if (layoutParams13 != null) {
                    layoutParams13.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams14 = imageView.getLayoutParams();
                if (layoutParams14 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams = (ViewGroup.MarginLayoutParams) layoutParams14;
                }
                if (layoutParams != null) {
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    break;
                }
                break;
            // Ordinals 1 and 2 behave like XS, but with an extra-medium bottom margin on the title
            // and the S height and width dimensions.
            case 1:
            case 2:
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
                ViewGroup.LayoutParams layoutParams15 = keywordView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams16 = null;
                if (layoutParams15 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams16 = (ViewGroup.MarginLayoutParams) layoutParams15;
                }
                if (layoutParams16 != null) {
                    layoutParams16.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams17 = keywordView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams18 = null;
                if (layoutParams17 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams18 = (ViewGroup.MarginLayoutParams) layoutParams17;
                }
                if (layoutParams18 != null) {
                    layoutParams18.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }
                TextView textView2 = titleView;
                ViewGroup.LayoutParams layoutParams19 = textView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams20 = null;
                if (layoutParams19 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams20 = (ViewGroup.MarginLayoutParams) layoutParams19;
                }
                if (layoutParams20 != null) {
                    layoutParams20.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams21 = textView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams22 = null;
                if (layoutParams21 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams22 = (ViewGroup.MarginLayoutParams) layoutParams21;
                }
                if (layoutParams22 != null) {
                    layoutParams22.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams23 = textView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams24 = null;
                if (layoutParams23 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams24 = (ViewGroup.MarginLayoutParams) layoutParams23;
                }
                if (layoutParams24 != null) {
                    layoutParams24.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ImageView imageView2 = this.premiumIconView;
                ViewGroup.LayoutParams layoutParams25 = imageView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams26 = null;
                if (layoutParams25 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams26 = (ViewGroup.MarginLayoutParams) layoutParams25;
                }
                if (layoutParams26 != null) {
                    layoutParams26.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams27 = imageView2.getLayoutParams();
                if (layoutParams27 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams = (ViewGroup.MarginLayoutParams) layoutParams27;
                }
                if (layoutParams != null) {
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    break;
                }
                break;
            // Ordinals 3 and 4 use extra-medium margins except for the keyword's small start
            // margin, plus a dedicated dimension for the premium icon's bottom margin.
            case 3:
            case 4:
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
                ViewGroup.LayoutParams layoutParams28 = keywordView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams29 = null;
                if (layoutParams28 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams29 = (ViewGroup.MarginLayoutParams) layoutParams28;
                }
                if (layoutParams29 != null) {
                    layoutParams29.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams30 = keywordView2.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams31 = null;
                if (layoutParams30 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams31 = (ViewGroup.MarginLayoutParams) layoutParams30;
                }
                if (layoutParams31 != null) {
                    layoutParams31.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }
                TextView textView3 = titleView;
                ViewGroup.LayoutParams layoutParams32 = textView3.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams33 = null;
                if (layoutParams32 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams33 = (ViewGroup.MarginLayoutParams) layoutParams32;
                }
                if (layoutParams33 != null) {
                    layoutParams33.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams34 = textView3.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams35 = null;
                if (layoutParams34 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams35 = (ViewGroup.MarginLayoutParams) layoutParams34;
                }
                if (layoutParams35 != null) {
                    layoutParams35.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams36 = textView3.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams37 = null;
                if (layoutParams36 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams37 = (ViewGroup.MarginLayoutParams) layoutParams36;
                }
                if (layoutParams37 != null) {
                    layoutParams37.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ImageView imageView3 = this.premiumIconView;
                ViewGroup.LayoutParams layoutParams38 = imageView3.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams39 = null;
                if (layoutParams38 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams39 = (ViewGroup.MarginLayoutParams) layoutParams38;
                }
                if (layoutParams39 != null) {
                    layoutParams39.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams40 = imageView3.getLayoutParams();
                if (layoutParams40 instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams = (ViewGroup.MarginLayoutParams) layoutParams40;
                }
                if (layoutParams != null) {
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                    break;
                }
                break;
            // An unknown ordinal returns here, so the footer keeps its previous size.
            default:
                Unreachable.noWhenBranchMatched();
                return;
        }
        // The footer receives the stored size, which at this point equals the argument.
        this.footerView.setSize(this.size);
    }

    /**
     * Inflates the event card layout into this FrameLayout and caches each child by id. A cast
     * throws ClassCastException if a child in the layout has a different type.
     */
    public ArticleEventItemView(Context context) {
        // Passes no attribute set and no default style attribute, so no XML attributes are read.
        super(context, null, 0);
        // Inflating with this as the root attaches the layout's views as children of this view and
        // returns this view.
        View root = inflate(context, R.layout.list_item_article_event, this);
        View findViewById = root.findViewById(R.id.cardContainer);
        this.cardView = (CardView) findViewById;
        View findViewById2 = root.findViewById(R.id.containerView);
        this.containerView = (ConstraintLayout) findViewById2;
        View findViewById3 = root.findViewById(R.id.formatIcon);
        this.formatIconView = (ImageView) findViewById3;
        View findViewById4 = root.findViewById(R.id.keyword);
        this.keywordView = (TextView) findViewById4;
        View findViewById5 = root.findViewById(R.id.articleTitle);
        this.articleTitle = (TextView) findViewById5;
        View findViewById6 = root.findViewById(R.id.articleImage);
        this.imageView = (ImageView) findViewById6;
        View findViewById7 = root.findViewById(R.id.articlePremiumIcon);
        this.premiumIconView = (ImageView) findViewById7;
        View findViewById8 = root.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView) findViewById8;
        View findViewById9 = root.findViewById(R.id.readStatusView);
        this.readStatusView = findViewById9;
        // The integer pixel size is widened to the float that CardView expects for its corner
        // radius.
        this.cardView.setRadius((float) getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }
}
