/*
 * A list-item card that inflates its own layout, keeps references to its child views and resizes
 * them for a CardSize. setSize stores the size, applies the matching title appearance, sets
 * minimum height, card width, image height and the title and premium-icon margins, then passes the
 * size on to the footer. bindTitle reads the stored size to choose the title style and icon size,
 * so calling setSize first keeps the text formatting and the layout at the same size. The premium
 * icon and the read-status marker are only shown or removed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;
import com.torralio.morning.article.model.ArticleFormat;
import com.torralio.morning.refonte.view.ArticleCardFooterView;

public final class ArticleBriefOpeningView extends FrameLayout {
    public final CardView cardView;
    public final ConstraintLayout containerView;
    /**
     * Shown or removed by setReadStatus; kept as a plain View because only its visibility changes.
     */
    public final View readStatusView;
    public final ArticleCardFooterView footerView;
    public final ImageView imageView;
    public final ImageView premiumIconView;
    /**
     * Starts at CardSize.S and is replaced only by setSize; getTitleTextStyle, bindTitle and
     * setSize branch on its ordinal, so the order of CardSize's constants decides every branch
     * below.
     */
    public CardSize size;
    public final TextView titleView;

    public ArticleBriefOpeningView(Context context) {
        // Passes a null attribute set and a zero default style, so no XML attributes are read for
        // this view here.
        super(context, null, 0);
        // Assigned before inflation so the field is never null; the constructor does not call
        // setSize, so the dimensions from the inflated layout stay until setSize runs.
        this.size = CardSize.S;
        // With this view passed as the root, the layout is attached as its child and the returned
        // root is this view, so the lookups below search the inflated children.
        View root = View.inflate(context, R.layout.list_item_article_brief_opening, this);
        View cardContainer = root.findViewById(R.id.cardContainer);
        // Each lookup is cast to the type its field needs; an id bound to another view type fails
        // here with ClassCastException, and a missing id leaves the field null until it is first
        // used.
        this.cardView = (CardView) cardContainer;
        View container = root.findViewById(R.id.containerView);
        this.containerView = (ConstraintLayout) container;
        View title = root.findViewById(R.id.articleTitle);
        this.titleView = (TextView) title;
        View image = root.findViewById(R.id.articleImage);
        this.imageView = (ImageView) image;
        View premiumIcon = root.findViewById(R.id.articlePremiumIcon);
        this.premiumIconView = (ImageView) premiumIcon;
        View footer = root.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView) footer;
        View readStatus = root.findViewById(R.id.readStatusView);
        this.readStatusView = readStatus;
        // The radius comes from a dimension resource resolved to whole pixels.
        this.cardView.setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Maps the size's ordinal to a title style: 0 to XS, 1 and 2 to S, 3 and 4 to L. Any other
     * ordinal goes to Branches.unmatched and yields 0 if that call returns. For example, a size at
     * ordinal 4 gets the L style.
     */
    private final int getTitleTextStyle() {
        int i = this.size.ordinal();
        if (i != 0) {
            if (i == 1 || i == 2) {
                return R.style.ListItemText_BriefOpeningTitle_S;
            }
            if (i == 3 || i == 4) {
                return R.style.ListItemText_BriefOpeningTitle_L;
            }
            Branches.unmatched();
            return 0;
        }
        return R.style.ListItemText_BriefOpeningTitle_XS;
    }

    /**
     * title and format are both dereferenced, so neither may be null. An empty title hides
     * the view (8 is GONE) and skips formatting entirely.
     */
    public final void bindTitle(String title, ArticleFormat format) {
        if (title.length() == 0) {
            this.titleView.setVisibility(8);
            return;
        }
        this.titleView.setVisibility(0);
        Context context = getContext();
        // The format's name and small icon resource are passed on unchanged to
        // Escaper.formatTitle.
        String label = format.getFormatName();
        Integer icon = format.getSmallFormatIconResId();
        int titleTextStyle = getTitleTextStyle();
        Resources resources = getContext().getResources();
        CardSize cardSize = this.size;
        int i = cardSize.ordinal();
        // The icon size starts at the L dimension and is narrowed only for ordinal 0 (XS) and
        // ordinals 1 or 2 (S). Every other ordinal, including any past 4, keeps L, while
        // getTitleTextStyle sends ordinals past 4 to Branches.unmatched. For example, ordinal 3
        // keeps L and ordinal 1 gives S.
        int iconSizeRes = R.dimen.list_item_keyword_icon_size_l;
        if (i == 0) {
            iconSizeRes = R.dimen.list_item_keyword_icon_size_xs;
        } else if (i == 1 || i == 2) {
            iconSizeRes = R.dimen.list_item_keyword_icon_size_s;
        }
        // The chosen icon dimension is resolved to pixels and handed to formatTitle with the
        // label, icon, title, style and the condensed semi-bold font resource; the returned text
        // replaces the title.
        this.titleView.setText(Escaper.formatTitle(context, label, icon, title, titleTextStyle, R.font.marr_sans_condensed_semi_bold, resources.getDimensionPixelSize(iconSizeRes)));
    }

    public final void setPremiumIcon(boolean isVisible) {
        // Shows the icon with VISIBLE (0) or removes it, and a removed icon takes no layout space.
        this.premiumIconView.setVisibility(isVisible ? 0 : 8);
    }

    public final void setReadStatus(boolean isRead) {
        // Same show-or-remove toggle as the premium icon, driven by the read flag.
        this.readStatusView.setVisibility(isRead ? 0 : 8);
    }

    public final void setSize(CardSize cardSize) {
        // Stored first because getTitleTextStyle reads this field; swapping these two lines would
        // apply the previous size's appearance.
        this.size = cardSize;
        TextStyles.setTextAppearance(this.titleView, getTitleTextStyle());
        int i = cardSize.ordinal();
        // Local aliases of the fields, used to shorten the per-case code.
        View image = this.imageView;
        View card = this.cardView;
        ConstraintLayout container = this.containerView;
        View premiumIcon = this.premiumIconView;
        // Each case writes straight into the existing layout params objects. It sets the min
        // height, card width and image height for the size band, then four title margins and two
        // premium-icon margins.
        switch (i) {
            // XS band: the smallest min height, width and image height, with medium margins on all
            // four sides of the title and on the premium icon's start and bottom.
            case 0:
                container.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
                card.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
                image.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_brief_opening_image_height_xs);
                ViewGroup.LayoutParams layoutParams = this.titleView.getLayoutParams();
                // A margin is set only when the params are MarginLayoutParams; otherwise that
                // margin is skipped without error.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams2 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams2 != null) {
                    marginLayoutParams2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams3 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
                if (marginLayoutParams3 != null) {
                    marginLayoutParams3.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams4 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
                if (marginLayoutParams4 != null) {
                    marginLayoutParams4.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams5 = premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
                if (marginLayoutParams5 != null) {
                    marginLayoutParams5.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams6 = premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
                if (marginLayoutParams6 != null) {
                    marginLayoutParams6.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    break;
                }
                break;
            // Ordinals 1 and 2 share the S dimensions. Their margins match the XS case, so the two
            // bands differ only in min height, card width and image height.
            case 1:
            case 2:
                container.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
                card.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
                image.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_brief_opening_image_height_s);
                ViewGroup.LayoutParams layoutParams7 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams7 = layoutParams7 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams7 : null;
                if (marginLayoutParams7 != null) {
                    marginLayoutParams7.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams8 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams8 = layoutParams8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams8 : null;
                if (marginLayoutParams8 != null) {
                    marginLayoutParams8.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams9 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams9 = layoutParams9 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams9 : null;
                if (marginLayoutParams9 != null) {
                    marginLayoutParams9.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams10 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams10 = layoutParams10 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams10 : null;
                if (marginLayoutParams10 != null) {
                    marginLayoutParams10.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams11 = premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams11 = layoutParams11 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams11 : null;
                if (marginLayoutParams11 != null) {
                    marginLayoutParams11.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams12 = premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams12 = layoutParams12 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams12 : null;
                if (marginLayoutParams12 != null) {
                    marginLayoutParams12.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    break;
                }
                break;
            // L band: the title's top, end and start and the premium icon's start use the
            // extra-medium margin. The title's bottom stays medium, and the premium icon's bottom
            // takes its own L dimension.
            case 3:
            case 4:
                container.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
                card.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
                image.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_brief_opening_image_height_l);
                ViewGroup.LayoutParams layoutParams13 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams13 = layoutParams13 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams13 : null;
                if (marginLayoutParams13 != null) {
                    marginLayoutParams13.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams14 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams14 = layoutParams14 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams14 : null;
                if (marginLayoutParams14 != null) {
                    marginLayoutParams14.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams15 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams15 = layoutParams15 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams15 : null;
                if (marginLayoutParams15 != null) {
                    marginLayoutParams15.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams16 = this.titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams16 = layoutParams16 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams16 : null;
                if (marginLayoutParams16 != null) {
                    marginLayoutParams16.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams17 = premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams17 = layoutParams17 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams17 : null;
                if (marginLayoutParams17 != null) {
                    marginLayoutParams17.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams18 = premiumIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams18 = layoutParams18 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams18 : null;
                if (marginLayoutParams18 != null) {
                    marginLayoutParams18.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                    break;
                }
                break;
            // An unmatched ordinal returns here before the footer update, leaving size and the
            // title appearance already changed while the layout values and the footer keep their
            // previous state.
            default:
                Branches.unmatched();
                return;
        }
        // Reached from all three bands; the footer receives the same CardSize so its sizing
        // follows the card.
        this.footerView.setSize(cardSize);
    }
}
