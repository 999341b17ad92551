/*
 * Builds an article card for entertainment lists by inflating a layout into this FrameLayout and
 * keeping its child views as public fields. A stored size drives the look: setSize records it,
 * picks the keyword and title text styles, sets the inner minimum height, the card width and the
 * child margins, then passes the size on to the footer. The other setters each show or hide one
 * part from their argument. setSize resets the keyword start margin and setFormatIcon reads the
 * stored size, so setFormatIcon must run after setSize for its margin to hold.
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

public final class ArticleCardEntertainmentView extends FrameLayout {

    /**
     * Outer card: the constructor sets its corner radius once, and setSize rewrites its width for
     * each size.
     */
    public final CardView cardContainer;
    /**
     * Inner layout whose minimum height setSize sets for each size.
     */
    public final ConstraintLayout containerView;
    public final ImageView formatIcon;
    public final TextView keyword;
    public final ImageView articleImage;
    public final TextView articleTitle;
    public final ImageView articlePremiumIcon;
    public final ArticleCardFooterView footerView;
    /**
     * Plain view made visible only when setReadStatus is passed true.
     */
    public final View readStatusView;

    /**
     * Current size, read by both style getters and by setFormatIcon. It starts as S, but the
     * constructor applies nothing for it, so styles and margins only follow a size once setSize
     * has run.
     */
    public CardSize size = CardSize.S;

    /**
     * Maps the size ordinal to a keyword text style. Ordinal 0 gives the XS style, 1 and 2 the S
     * style, and 3 and 4 the L style. Any other ordinal calls Unreachable.fail and yields 0.
     */
    private final int getKeywordTextStyle() {
        switch(size.ordinal()) {
            case 0:
                return R.style.ListItemText_EntertainmentOpeningKeyword_XS;
            case 1:
            case 2:
                return R.style.ListItemText_EntertainmentOpeningKeyword_S;
            case 3:
            case 4:
                return R.style.ListItemText_EntertainmentOpeningKeyword_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Uses the same ordinal grouping as getKeywordTextStyle, but returns the title styles.
     */
    private final int getTitleTextStyle() {
        switch(size.ordinal()) {
            case 0:
                return R.style.ListItemText_EntertainmentOpeningTitle_XS;
            case 1:
            case 2:
                return R.style.ListItemText_EntertainmentOpeningTitle_S;
            case 3:
            case 4:
                return R.style.ListItemText_EntertainmentOpeningTitle_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * The field is assigned first because both style getters read it. Each branch sets a minimum
     * height and a card width, then edits margins in place on the existing LayoutParams. A view
     * whose params are not MarginLayoutParams keeps its margins. An ordinal outside 0 to 4 returns
     * right after Unreachable.fail, so in that case the footer is never resized.
     */
    public final void setSize(CardSize cardSize) {
        this.size = cardSize;
        TextStyles.applyStyle(this.keyword, this.getKeywordTextStyle());
        TextStyles.applyStyle(this.articleTitle, this.getTitleTextStyle());
        ViewGroup.LayoutParams params;
        // Ordinal 0 uses the XS dimensions, 1 and 2 the S dimensions, and 3 and 4 the L
        // dimensions, where most margins grow to extra_medium.
        switch(size.ordinal()) {
            case 0:
                this.containerView.setMinHeight(this.getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
                this.cardContainer.getLayoutParams().width = this.getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);

                // The keyword start margin is set to small here. setFormatIcon(null) later widens
                // it, and calling setSize again puts it back to small.
                params = this.keyword.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.keyword.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }

                params = this.formatIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articlePremiumIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articlePremiumIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                break;
            case 1:
            case 2:
                this.containerView.setMinHeight(this.getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
                this.cardContainer.getLayoutParams().width = this.getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);

                params = this.keyword.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.keyword.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }

                params = this.formatIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                // This is the only margin that differs from the XS branch: the title gets an
                // extra_medium bottom margin. The other margins match the XS values.
                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articlePremiumIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }

                params = this.articlePremiumIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                break;
            case 3:
            case 4:
                this.containerView.setMinHeight(this.getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
                this.cardContainer.getLayoutParams().width = this.getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);

                params = this.keyword.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                params = this.keyword.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_small));
                }

                params = this.formatIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginEnd(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                params = this.articleTitle.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                params = this.articlePremiumIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }

                // Only the L sizes give the premium icon's bottom margin its own dimension.
                params = this.articlePremiumIcon.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                }
                break;
            default:
                Unreachable.fail();
                return;
        }

        // Reached only when one of the branches above ran, so the footer always gets the same size
        // value as the card.
        this.footerView.setSize(cardSize);
    }

    /**
     * Inflates the layout with this view as its parent, so the inflated children end up inside
     * this card. Each child is then looked up by id and cast. A child of another type throws
     * ClassCastException, and a missing id leaves its field null. The corner radius is a pixel
     * dimension cast to float.
     */
    public ArticleCardEntertainmentView(Context context) {
        super(context, null, 0);
        View root = View.inflate(context, R.layout.list_item_article_entertainment, this);
        View child = root.findViewById(R.id.cardContainer);
        this.cardContainer = (CardView)child;
        child = root.findViewById(R.id.containerView);
        this.containerView = (ConstraintLayout)child;
        child = root.findViewById(R.id.formatIcon);
        this.formatIcon = (ImageView)child;
        child = root.findViewById(R.id.keyword);
        this.keyword = (TextView)child;
        child = root.findViewById(R.id.articleTitle);
        this.articleTitle = (TextView)child;
        child = root.findViewById(R.id.articleImage);
        this.articleImage = (ImageView)child;
        child = root.findViewById(R.id.articlePremiumIcon);
        this.articlePremiumIcon = (ImageView)child;
        child = root.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView)child;
        child = root.findViewById(R.id.readStatusView);
        this.readStatusView = child;
        this.cardContainer.setRadius((float)this.getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * true shows the icon (VISIBLE, 0); false removes it from layout (GONE, 8).
     */
    public final void setPremiumIcon(boolean content) {
        int visibility;
        if (content) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.articlePremiumIcon.setVisibility(visibility);
    }

    /**
     * An empty title hides the view with GONE and leaves its old text in place. A non-empty title
     * shows the view and sets the text. A null title throws NullPointerException at length().
     */
    public final void setTitle(String title) {
        boolean titleLengthCondVal = title.length() == 0;
        int visibility;
        if (titleLengthCondVal) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        this.articleTitle.setVisibility(visibility);
        if (!titleLengthCondVal) {
            this.articleTitle.setText((CharSequence)title);
        }

    }

    /**
     * Applies the same empty-hides rule as setTitle to the keyword view.
     */
    public final void setKeyword(String keyword) {
        boolean keywordLengthCondVal = keyword.length() == 0;
        int visibility;
        if (keywordLengthCondVal) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        this.keyword.setVisibility(visibility);
        if (!keywordLengthCondVal) {
            this.keyword.setText((CharSequence)keyword);
        }

    }

    /**
     * true shows the read marker with VISIBLE; false hides it with GONE.
     */
    public final void setReadStatus(boolean isRead) {
        int visibility;
        if (isRead) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.readStatusView.setVisibility(visibility);
    }

    /**
     * A null resource id hides the icon and moves the keyword's start margin from small to medium
     * or extra_medium. A non-null id shows the icon and sets its image, but leaves the keyword
     * margin as it was. Only setSize brings the small margin back.
     */
    public final void setFormatIcon(Integer res) {
        if (res == null) {
            this.formatIcon.setVisibility(8);
            // Without an icon the keyword takes the icon's start margin
            ViewGroup.LayoutParams layoutParams = this.keyword.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
                marginParams = null;
            }

            if (marginParams != null) {
                // Ordinals 0, 1 and 2 all give uikit_margin_medium, and 3 and 4 give
                // uikit_margin_extra_medium. Each case returns at once.
                switch(this.size.ordinal()) {
                    case 0:
                        marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                        return;
                    case 1:
                    case 2:
                        marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                        return;
                    case 3:
                    case 4:
                        marginParams.setMarginStart(this.getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                        return;
                    default:
                        Unreachable.fail();
                }
            }
        } else {
            this.formatIcon.setVisibility(0);
            this.formatIcon.setImageResource(res.intValue());
        }
    }
}
