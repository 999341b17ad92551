/*
 * A card-style list item. The constructor inflates a layout into this FrameLayout and keeps its
 * child views in public final fields. Callers fill the card with setBrandName, setBrandDescription
 * and setReadStatus, and pick a size with setSize. setSize stores the size, swaps the text
 * appearances of the three labels through the private style getters, resizes the card, cover, logo
 * and label margins, and finally passes the size to the footer. The style getters and setSize use
 * the same grouping of size ordinals: 0 on its own, 1 with 2, and 3 with 4, each mapping to one
 * set of styles and dimensions.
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
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

public final class BrandListItemView extends FrameLayout {
    public final CardView cardView;
    public final ConstraintLayout container;
    public final ArticleCardFooterView footerView;
    public final ImageView brandLogo;
    public final TextView brandName;
    public final TextView brandDescription;
    /**
     * Read by the three style getters rather than passed to them. It starts at S, but the
     * constructor never applies it, so the views keep the inflated layout's own dimensions and
     * text styles until setSize is first called.
     */
    public CardSize size = CardSize.S;
    /**
     * Kept as a plain View because only its visibility is ever changed.
     */
    public final View readStatusView;
    public final ImageViewRatio imageCover;
    public final TextView sponsoredBy;

    public BrandListItemView(Context context) {
        super(context, null, 0);
        // Because this view is passed as the parent, the layout is attached here and the returned
        // root is this view itself, so the lookups below search its newly added children.
        View root = inflate(context, R.layout.list_item_article_brand, this);
        View cardContainerView = root.findViewById(R.id.cardContainer);
        // Each bare getClass() call works as a null check. If the layout lacks the id,
        // findViewById returns null and construction fails here with a NullPointerException rather
        // than later. A child of the wrong type fails the cast with a ClassCastException instead.
        cardContainerView.getClass();
        this.cardView = (CardView) cardContainerView;
        View containerView = root.findViewById(R.id.containerView);
        containerView.getClass();
        this.container = (ConstraintLayout) containerView;
        View imageCoverView = root.findViewById(R.id.imageCover);
        imageCoverView.getClass();
        this.imageCover = (ImageViewRatio) imageCoverView;
        View brandLogoView = root.findViewById(R.id.brandLogo);
        brandLogoView.getClass();
        this.brandLogo = (ImageView) brandLogoView;
        View sponsoredByView = root.findViewById(R.id.sponsoredBy);
        sponsoredByView.getClass();
        this.sponsoredBy = (TextView) sponsoredByView;
        View brandNameView = root.findViewById(R.id.brandName);
        brandNameView.getClass();
        this.brandName = (TextView) brandNameView;
        View brandDescriptionView = root.findViewById(R.id.brandDescription);
        brandDescriptionView.getClass();
        this.brandDescription = (TextView) brandDescriptionView;
        View footer = root.findViewById(R.id.footerView);
        footer.getClass();
        this.footerView = (ArticleCardFooterView) footer;
        View readStatus = root.findViewById(R.id.readStatusView);
        readStatus.getClass();
        this.readStatusView = readStatus;
        // The corner radius is set in code from a dimension resource, so it replaces any radius
        // the layout gave the card.
        this.cardView.setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Maps the current size ordinal to one of three name styles. For example, ordinal 2 falls
     * through to share the S style with ordinal 1, and ordinals 3 and 4 both get L. Any other
     * ordinal reaches Unreachable.fail().
     */
    private final int getBrandNameStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_BrandName_XS;
            case 1:
            case 2:
                return R.style.ListItemText_BrandName_S;
            case 3:
            case 4:
                return R.style.ListItemText_BrandName_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Same ordinal grouping as the name style, applied to the sponsored-by label.
     */
    private final int getSponsoredByStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_SponsoredBy_XS;
            case 1:
            case 2:
                return R.style.ListItemText_SponsoredBy_S;
            case 3:
            case 4:
                return R.style.ListItemText_SponsoredBy_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * A null description fails the getClass() check with a NullPointerException. An empty string
     * hides the label with GONE, so it takes no space in the layout and its previous text is left
     * untouched. For example, "" hides the label, while "abc" shows it and sets the text.
     */
    public final void setBrandDescription(String description) {
        description.getClass();
        if (description.length() == 0) {
            this.brandDescription.setVisibility(GONE);
            return;
        }
        // Visibility must be restored explicitly, because an earlier call with an empty string may
        // have left the label GONE.
        this.brandDescription.setVisibility(VISIBLE);
        this.brandDescription.setText(description);
    }

    /**
     * Unlike the description, the name has no null check or empty handling; the text goes straight
     * to the TextView.
     */
    public final void setBrandName(String name) {
        this.brandName.setText(name);
    }

    /**
     * The integers are View.VISIBLE (0) and View.GONE (8). The indicator is shown when isRead is
     * true and removed from the layout when it is false.
     */
    public final void setReadStatus(boolean isRead) {
        int i;
        if (isRead) {
            i = 0;
        } else {
            i = 8;
        }
        this.readStatusView.setVisibility(i);
    }

    /**
     * A null size fails the getClass() check. The field is assigned before the three text
     * appearance calls because the style getters read this.size, not the parameter. Swapping that
     * order would apply the styles of the previous size.
     */
    public final void setSize(CardSize cardSize) {
        cardSize.getClass();
        this.size = cardSize;
        TextStyles.setTextAppearance(this.sponsoredBy, getSponsoredByStyle());
        TextStyles.setTextAppearance(this.brandName, getBrandNameStyle());
        TextStyles.setTextAppearance(this.brandDescription, getBrandDescriptionStyle());
        // The branches mirror the grouping in the style getters. Ordinal 0 uses the _xs
        // dimensions, 1 and 2 share _s, and 3 and 4 share _l, so the text styles and the sizes
        // always come from the same group.
        switch (cardSize.ordinal()) {
            case 0:
                // In this branch the three labels get medium start and end margins, the
                // sponsored-by label gets the default top margin, and the description gets a small
                // top margin.
                this.container.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
                this.imageCover.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_brand_image_cover_height_xs);
                this.brandLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.list_item_brand_logo_max_height_xs));
                this.brandLogo.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.list_item_brand_logo_max_width_xs));
                // Each margin is written only when the child's layout params are
                // MarginLayoutParams; otherwise that margin is skipped without error. The params
                // object is edited in place rather than replaced.
                ViewGroup.LayoutParams layoutParams = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams2 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams2 != null) {
                    marginLayoutParams2.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams3 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
                if (marginLayoutParams3 != null) {
                    marginLayoutParams3.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
                }
                ViewGroup.LayoutParams layoutParams4 = this.brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
                if (marginLayoutParams4 != null) {
                    marginLayoutParams4.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams5 = this.brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
                if (marginLayoutParams5 != null) {
                    marginLayoutParams5.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams6 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
                if (marginLayoutParams6 != null) {
                    marginLayoutParams6.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }
                ViewGroup.LayoutParams layoutParams7 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams7 = layoutParams7 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams7 : null;
                if (marginLayoutParams7 != null) {
                    marginLayoutParams7.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams8 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams8 = layoutParams8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams8 : null;
                // Both breaks lead to the same place, the footer resize after the switch, whether
                // or not the last margin could be applied.
                if (marginLayoutParams8 != null) {
                    marginLayoutParams8.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    break;
                }
                break;
            case 1:
            case 2:
                // This branch has the same shape as the first, with _s dimensions. The one
                // difference is a dedicated top-margin dimension for the sponsored-by label
                // instead of the default margin.
                this.container.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
                this.imageCover.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_brand_image_cover_height_s);
                this.brandLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.list_item_brand_logo_max_height_s));
                this.brandLogo.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.list_item_brand_logo_max_width_s));
                ViewGroup.LayoutParams layoutParams9 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams9 = layoutParams9 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams9 : null;
                if (marginLayoutParams9 != null) {
                    marginLayoutParams9.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams10 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams10 = layoutParams10 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams10 : null;
                if (marginLayoutParams10 != null) {
                    marginLayoutParams10.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams11 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams11 = layoutParams11 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams11 : null;
                if (marginLayoutParams11 != null) {
                    marginLayoutParams11.topMargin = getResources().getDimensionPixelSize(R.dimen.list_item_brand_sponsored_by_label_margin_top_s);
                }
                ViewGroup.LayoutParams layoutParams12 = this.brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams12 = layoutParams12 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams12 : null;
                if (marginLayoutParams12 != null) {
                    marginLayoutParams12.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams13 = this.brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams13 = layoutParams13 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams13 : null;
                if (marginLayoutParams13 != null) {
                    marginLayoutParams13.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams14 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams14 = layoutParams14 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams14 : null;
                if (marginLayoutParams14 != null) {
                    marginLayoutParams14.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }
                ViewGroup.LayoutParams layoutParams15 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams15 = layoutParams15 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams15 : null;
                if (marginLayoutParams15 != null) {
                    marginLayoutParams15.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams16 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams16 = layoutParams16 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams16 : null;
                if (marginLayoutParams16 != null) {
                    marginLayoutParams16.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                    break;
                }
                break;
            case 3:
            case 4:
                // The large branch uses extra-medium side margins for the three labels, a large
                // top margin for the sponsored-by label and a medium top margin for the
                // description.
                this.container.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
                // Here the cover gets a minimum height through setMinimumHeight instead of a
                // layout height as in the other branches, so any height an earlier setSize call
                // wrote into its layout params stays in place.
                this.imageCover.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.list_item_brand_image_cover_height_l));
                this.brandLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.list_item_brand_logo_max_height_l));
                this.brandLogo.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.list_item_brand_logo_max_width_l));
                ViewGroup.LayoutParams layoutParams17 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams17 = layoutParams17 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams17 : null;
                if (marginLayoutParams17 != null) {
                    marginLayoutParams17.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams18 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams18 = layoutParams18 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams18 : null;
                if (marginLayoutParams18 != null) {
                    marginLayoutParams18.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams19 = this.sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams19 = layoutParams19 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams19 : null;
                if (marginLayoutParams19 != null) {
                    marginLayoutParams19.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }
                ViewGroup.LayoutParams layoutParams20 = this.brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams20 = layoutParams20 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams20 : null;
                if (marginLayoutParams20 != null) {
                    marginLayoutParams20.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams21 = this.brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams21 = layoutParams21 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams21 : null;
                if (marginLayoutParams21 != null) {
                    marginLayoutParams21.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams22 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams22 = layoutParams22 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams22 : null;
                if (marginLayoutParams22 != null) {
                    marginLayoutParams22.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams23 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams23 = layoutParams23 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams23 : null;
                if (marginLayoutParams23 != null) {
                    marginLayoutParams23.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams24 = this.brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams24 = layoutParams24 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams24 : null;
                if (marginLayoutParams24 != null) {
                    marginLayoutParams24.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                    break;
                }
                break;
            // Any other ordinal reaches Unreachable.fail() and returns early, so the footer is not
            // resized. The styles and size field have already been updated by then.
            default:
                Unreachable.fail();
                return;
        }
        // Reached only from the three handled branches; the footer is told the same size last,
        // after this view's own dimensions are set.
        this.footerView.applySize(cardSize);
    }

    /**
     * Picks the description text style by the same ordinal groups; ordinal 0 gives XS, 1 or 2 give
     * S, and 3 or 4 give L.
     */
    private final int getBrandDescriptionStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_BrandDescription_XS;
            case 1:
            case 2:
                return R.style.ListItemText_BrandDescription_S;
            case 3:
            case 4:
                return R.style.ListItemText_BrandDescription_L;
            default:
                Unreachable.fail();
                return 0;
        }
    }
}
