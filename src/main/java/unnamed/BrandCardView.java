/*
 * Builds a rounded card for a brand from a fixed layout, keeps direct references to its child
 * views, and restyles them for a chosen CardSize. setSize is the central entry point: it stores
 * the size, then applies text appearances from five private style lookups that read that stored
 * field, then sets cover height, logo bounds and child margins for the size group, and finally
 * passes the size on to the footer. The sizes fall into three groups: XS alone, S with M, and L
 * with XL. The remaining setters fill the name and description and drive the alpha of the two
 * filter overlays and the keep and skip indicators.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;
import com.torralio.morning.transversal.ui.view.ImageViewRatio;

import org.jetbrains.annotations.NotNull;

public final class BrandCardView extends CardView {

    /**
     * Each view reference is public and final, assigned exactly once in the constructor by id
     * lookup into the inflated layout, so other code can reach the children directly; setSize only
     * restyles the text views, cover, logo, advertising icon and footer.
     */
    public final ImageViewRatio coverImage;
    public final ImageView brandLogo;
    public final TextView sponsoredBy;
    public final TextView brandName;
    public final TextView brandDescription;
    public final TextView keepIndicator;
    public final TextView skipIndicator;
    /**
     * The two filter views are only ever changed here through their alpha, via
     * setFilterForeGroundAlpha and setFilterBackGroundAlpha.
     */
    public final View filterForeground;
    public final View filterBackground;
    public final ArticleCardFooterView footerView;
    public final ImageView advertisingIcon;
    /**
     * Starts at S, but the constructor never calls setSize, so until a caller does, the children
     * keep the appearance and margins defined in the layout resource even though the style getters
     * would already answer with the S styles.
     */
    public CardSize size = CardSize.S;

    /**
     * Passes a null attribute set and a zero default style to CardView, so no XML attributes reach
     * this card; the only look applied in code is the layout inflation and the corner radius that
     * follows.
     */
    public BrandCardView(@NonNull Context context) {
        super(context, null, 0);

        // Inflating with this card as the parent attaches the layout's views under the card, so
        // every findViewById below searches inside this card's own hierarchy.
        View root = inflate(context, R.layout.card_brand, this);
        coverImage = root.findViewById(R.id.imageCover);
        brandLogo = root.findViewById(R.id.brandLogo);
        sponsoredBy = root.findViewById(R.id.sponsoredBy);
        brandName = root.findViewById(R.id.brandName);
        brandDescription = root.findViewById(R.id.brandDescription);
        keepIndicator = root.findViewById(R.id.keepIndicator);
        skipIndicator = root.findViewById(R.id.skipIndicator);
        filterForeground = root.findViewById(R.id.viewFilter);
        filterBackground = root.findViewById(R.id.filterWhite);
        advertisingIcon = root.findViewById(R.id.advertisingIcon);
        footerView = root.findViewById(R.id.footerView);

        // corner radius
        setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Call order matters: size must be assigned before the text appearances are applied, because
     * every style getter switches on the field rather than on the argument. Example: setSize(M)
     * stores M, each getter then falls into its S/M case and returns the _S style, the switch
     * below takes the S/M branch with the _s dimensions, and footerView still receives the
     * original M value.
     */
    public final void setSize(@NotNull CardSize size) {
        this.size = size;
        // Text appearances are applied before the margin changes, so they set only the styled
        // attributes of each text view; margins are layout parameters and are set separately
        // below.
        TextStyles.applyTextAppearance(sponsoredBy, getSponsoredByStyle());
        TextStyles.applyTextAppearance(brandName, getBrandNameStyle());
        TextStyles.applyTextAppearance(brandDescription, getBrandDescriptionStyle());
        TextStyles.applyTextAppearance(keepIndicator, getKeepIndicatorStyle());
        TextStyles.applyTextAppearance(skipIndicator, getSkipIndicatorStyle());
        // Each branch sets the same view properties with different dimension resources, so adding
        // a CardSize value means adding a case here and in all five style getters, or it lands in
        // the default branch.
        switch (size) {
            case XS: {
                // Only a minimum height is set on the cover, so it can still grow past this value;
                // the logo gets an upper bound for both height and width.
                coverImage.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.card_brand_cover_min_height_xs));
                brandLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.card_brand_logo_max_height_xs));
                brandLogo.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.card_brand_logo_max_width_xs));
                // Every margin step repeats this pattern: fetch the child's LayoutParams, keep
                // them only if they are MarginLayoutParams, and otherwise skip that margin
                // silently. The objects are changed in place, so each change goes into the
                // parameters the child already holds rather than into a copy.
                ViewGroup.LayoutParams layoutParams = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    // XS uses the medium UI margin for the horizontal padding of the text block,
                    // where the S/M and L/XL branches use the large one.
                    marginLayoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams lp1 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp1 = lp1 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp1 : null;
                if (mlp1 != null) {
                    mlp1.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // Top margins are written straight into the public field, while start and end go
                // through setMarginStart and setMarginEnd, which are the relative,
                // layout-direction-aware margins.
                ViewGroup.LayoutParams lp2 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp2 = lp2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp2 : null;
                if (mlp2 != null) {
                    mlp2.topMargin = (getResources().getDimensionPixelSize(R.dimen.card_brand_sponsored_by_label_margin_top_xs));
                }
                ViewGroup.LayoutParams lp3 = brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp3 = lp3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp3 : null;
                if (mlp3 != null) {
                    mlp3.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams lp4 = brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp4 = lp4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp4 : null;
                if (mlp4 != null) {
                    mlp4.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams lp5 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp5 = lp5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp5 : null;
                if (mlp5 != null) {
                    mlp5.topMargin = (getResources().getDimensionPixelSize(R.dimen.card_brand_description_margin_top_xs));
                }
                ViewGroup.LayoutParams lp6 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp6 = lp6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp6 : null;
                if (mlp6 != null) {
                    mlp6.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams lp7 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp7 = lp7 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp7 : null;
                if (mlp7 != null) {
                    mlp7.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The advertising icon gets a bottom and a start margin only; XS and S/M use the
                // same values here, and only L/XL differ.
                ViewGroup.LayoutParams lp8 = advertisingIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp8 = lp8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp8 : null;
                if (mlp8 != null) {
                    mlp8.bottomMargin = (getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams lp9 = advertisingIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp9 = lp9 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp9 : null;
                if (mlp9 != null) {
                    mlp9.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The keep indicator gets only a start margin and the skip indicator only an end
                // margin, each taken from the size-specific horizontal indicator dimension, with
                // both sharing the same top margin.
                ViewGroup.LayoutParams lp10 = keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp10 = lp10 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp10 : null;
                if (mlp10 != null) {
                    mlp10.topMargin = (getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs));
                }
                ViewGroup.LayoutParams lp11 = keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp11 = lp11 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp11 : null;
                if (mlp11 != null) {
                    mlp11.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                }
                ViewGroup.LayoutParams lp12 = skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp12 = lp12 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp12 : null;
                if (mlp12 != null) {
                    mlp12.topMargin = (getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_xs));
                }
                ViewGroup.LayoutParams lp13 = skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp13 = lp13 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp13 : null;
                // The last step breaks out when the parameters are not margin parameters instead
                // of nesting an if; either way control leaves the switch and still reaches
                // footerView.setSize below.
                if (mlp13 == null) {
                    break;
                }
                mlp13.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_xs));
                break;
            }

            // S and M share one branch and the same _s resources, so the two sizes look the same
            // in this card apart from whatever the footer does with the exact value.
            case S:
            case M: {
                coverImage.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.card_brand_cover_min_height_s));
                brandLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.card_brand_logo_max_height_s));
                brandLogo.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.card_brand_logo_max_width_s));
                // The large UI margin is used for the sponsored label, name and description from
                // this group upward.
                ViewGroup.LayoutParams lp14 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp14 = lp14 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp14 : null;
                if (mlp14 != null) {
                    mlp14.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp15 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp15 = lp15 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp15 : null;
                if (mlp15 != null) {
                    mlp15.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp16 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp16 = lp16 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp16 : null;
                if (mlp16 != null) {
                    mlp16.topMargin = (getResources().getDimensionPixelSize(R.dimen.card_brand_sponsored_by_label_margin_top_s));
                }
                ViewGroup.LayoutParams lp17 = brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp17 = lp17 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp17 : null;
                if (mlp17 != null) {
                    mlp17.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp18 = brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp18 = lp18 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp18 : null;
                if (mlp18 != null) {
                    mlp18.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp19 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp19 = lp19 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp19 : null;
                if (mlp19 != null) {
                    mlp19.topMargin = (getResources().getDimensionPixelSize(R.dimen.card_brand_description_margin_top_s));
                }
                ViewGroup.LayoutParams lp20 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp20 = lp20 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp20 : null;
                if (mlp20 != null) {
                    mlp20.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp21 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp21 = lp21 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp21 : null;
                if (mlp21 != null) {
                    mlp21.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                // The icon margins here match the XS branch exactly: extra medium at the bottom
                // and medium at the start.
                ViewGroup.LayoutParams lp22 = advertisingIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp22 = lp22 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp22 : null;
                if (mlp22 != null) {
                    mlp22.bottomMargin = (getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams lp23 = advertisingIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp23 = lp23 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp23 : null;
                if (mlp23 != null) {
                    mlp23.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams lp24 = keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp24 = lp24 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp24 : null;
                if (mlp24 != null) {
                    mlp24.topMargin = (getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s));
                }
                ViewGroup.LayoutParams lp25 = keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp25 = lp25 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp25 : null;
                if (mlp25 != null) {
                    mlp25.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                }
                ViewGroup.LayoutParams lp26 = skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp26 = lp26 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp26 : null;
                if (mlp26 != null) {
                    mlp26.topMargin = (getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_s));
                }
                ViewGroup.LayoutParams lp27 = skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp27 = lp27 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp27 : null;
                if (mlp27 == null) {
                    break;
                }
                mlp27.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_s));
                break;

            }

            // L and XL share this branch and the _l dimension resources.
            case L:
            case XL: {
                coverImage.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.card_brand_cover_min_height_l));
                brandLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.card_brand_logo_max_height_l));
                brandLogo.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.card_brand_logo_max_width_l));
                ViewGroup.LayoutParams lp28 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp28 = lp28 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp28 : null;
                if (mlp28 != null) {
                    mlp28.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp29 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp29 = lp29 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp29 : null;
                if (mlp29 != null) {
                    mlp29.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp30 = sponsoredBy.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp30 = lp30 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp30 : null;
                if (mlp30 != null) {
                    mlp30.topMargin = (getResources().getDimensionPixelSize(R.dimen.card_brand_sponsored_by_label_margin_top_l));
                }
                ViewGroup.LayoutParams lp31 = brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp31 = lp31 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp31 : null;
                if (mlp31 != null) {
                    mlp31.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp32 = brandName.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp32 = lp32 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp32 : null;
                if (mlp32 != null) {
                    mlp32.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp33 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp33 = lp33 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp33 : null;
                if (mlp33 != null) {
                    mlp33.topMargin = (getResources().getDimensionPixelSize(R.dimen.card_brand_description_margin_top_l));
                }
                ViewGroup.LayoutParams lp34 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp34 = lp34 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp34 : null;
                if (mlp34 != null) {
                    mlp34.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                ViewGroup.LayoutParams lp35 = brandDescription.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp35 = lp35 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp35 : null;
                if (mlp35 != null) {
                    mlp35.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_large));
                }
                // Only this group takes its icon bottom margin from a dedicated dimension and uses
                // the extra medium margin for the icon's start instead of the medium one.
                ViewGroup.LayoutParams lp36 = advertisingIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp36 = lp36 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp36 : null;
                if (mlp36 != null) {
                    mlp36.bottomMargin = (getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l));
                }
                ViewGroup.LayoutParams lp37 = advertisingIcon.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp37 = lp37 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp37 : null;
                if (mlp37 != null) {
                    mlp37.setMarginStart(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams lp38 = keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp38 = lp38 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp38 : null;
                if (mlp38 != null) {
                    mlp38.topMargin = (getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l));
                }
                ViewGroup.LayoutParams lp39 = keepIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp39 = lp39 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp39 : null;
                if (mlp39 != null) {
                    mlp39.setMarginStart(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                }
                ViewGroup.LayoutParams lp40 = skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp40 = lp40 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp40 : null;
                if (mlp40 != null) {
                    mlp40.topMargin = (getResources().getDimensionPixelSize(R.dimen.swipe_indicator_margin_top_l));
                }
                ViewGroup.LayoutParams lp41 = skipIndicator.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp41 = lp41 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp41 : null;
                if (mlp41 == null) {
                    break;
                }
                mlp41.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.swipe_indicator_horizontal_margin_l));
                break;
            }
            // Reached only for a size value not handled above; the return means footerView.setSize
            // is skipped on this path, while the size field and the text appearances have already
            // been updated.
            default:
                Unreachable.unexpectedBranch();
                return;
        }
        // The footer receives the caller's exact size, not the collapsed group, so it can tell S
        // from M and L from XL even though this card does not.
        footerView.setSize(size);
    }

    /**
     * Maps the stored size to the sponsored label's style resource using the same three groups as
     * setSize; the default case returns 0 after the unexpectedBranch call, and that 0 is what gets
     * passed on to applyTextAppearance if control comes back.
     */
    private int getSponsoredByStyle() {
        switch (size) {
            case XS: {
                return R.style.CardText_SponsoredBy_XS;
            }
            case S:
            case M: {
                return R.style.CardText_SponsoredBy_S;
            }
            case L:
            case XL: {
                return R.style.CardText_SponsoredBy_L;
            }
            default:
                Unreachable.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Same grouping as the other style getters, returning the brand name style for the stored
     * size.
     */
    private int getBrandNameStyle() {
        switch (size) {
            case XS: {
                return R.style.CardText_BrandName_XS;
            }
            case S:
            case M: {
                return R.style.CardText_BrandName_S;
            }
            case L:
            case XL: {
                return R.style.CardText_BrandName_L;
            }
            default:
                Unreachable.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Same grouping, returning the description style; like the other getters it reads the field,
     * so it only reflects a new size after setSize has assigned it.
     */
    private int getBrandDescriptionStyle() {
        switch (size) {
            case XS: {
                return R.style.CardText_BrandDescription_XS;
            }
            case S:
            case M: {
                return R.style.CardText_BrandDescription_S;
            }
            case L:
            case XL: {
                return R.style.CardText_BrandDescription_L;
            }
            default:
                Unreachable.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Same grouping for the keep indicator; the skip getter below mirrors it with its own style
     * family.
     */
    private int getKeepIndicatorStyle() {
        switch (size) {
            case XS: {
                return R.style.KeepIndicator_XS;
            }
            case S:
            case M: {
                return R.style.KeepIndicator_S;

            }
            case L:
            case XL: {
                return R.style.KeepIndicator_L;

            }
            default:
                Unreachable.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Last of the five getters, returning the skip indicator style per size group.
     */
    private int getSkipIndicatorStyle() {
        switch (size) {
            case XS: {
                return R.style.SkipIndicator_XS;

            }
            case S:
            case M: {
                return R.style.SkipIndicator_S;

            }
            case L:
            case XL: {
                return R.style.SkipIndicator_L;
            }
            default:
                Unreachable.unexpectedBranch();
                return 0;
        }
    }
    /**
     * Sets the text as given, with no visibility handling, unlike the description setter below.
     */
    public final void setBrandName(@NotNull String brandName) {
        this.brandName.setText(brandName);
    }

    /**
     * An empty description hides the view with GONE, so it takes no space in the layout; in that
     * case the old text is not cleared, it is only hidden. Any non-empty string, including one
     * made only of spaces, makes the view visible again and replaces its text.
     */
    public final void setBrandDescription(@NotNull String brandDescription) {
        if (brandDescription.length() == 0) {
            this.brandDescription.setVisibility(View.GONE);
        } else {
            this.brandDescription.setVisibility(View.VISIBLE);
            this.brandDescription.setText(brandDescription);
        }
    }
    /**
     * Both filter setters forward the value unchanged to View.setAlpha; nothing here clamps it, so
     * callers are expected to pass values in the 0 to 1 range that setAlpha uses.
     */
    public final void setFilterForeGroundAlpha(float alpha) {
        filterForeground.setAlpha(alpha);
    }
    public final void setFilterBackGroundAlpha(float alpha) {
        filterBackground.setAlpha(alpha);
    }
    /**
     * The keep and skip indicators fade independently; nothing here couples their two alpha
     * values, so callers set each one on its own.
     */
    public final void setKeepIndicatorAlpha(float alpha) {
        keepIndicator.setAlpha(alpha);
    }
    public final void setSkipIndicatorAlpha(float alpha) {
        skipIndicator.setAlpha(alpha);
    }
}
