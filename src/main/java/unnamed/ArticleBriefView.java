/*
 * Builds and sizes an article brief card. The constructor inflates
 * R.layout.list_item_article_brief into this FrameLayout and keeps typed references to its child
 * views. The text and flag setters fill, show or hide those views, and setSize restyles and
 * re-margins them. The current CardSize is held in the public size field. setSize writes that
 * field first, so the four private style getters and the margin switch read the new value, and
 * setFormatIcon(null) reads it as well. Only setSize applies size-dependent styling; the
 * constructor does not, so a new card keeps the layout file's values until setSize is called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;
import com.torralio.morning.refonte.view.ArticleCardFooterView;

/**
 * A card view that is created in code. Its only constructor takes a Context and passes null
 * attributes and default style 0 to FrameLayout, so LayoutInflater cannot build it from XML, since
 * that path needs a (Context, AttributeSet) constructor.
 */
public final class ArticleBriefView extends FrameLayout {

    /**
     * The current size, read by every style getter and by setFormatIcon. It starts at CardSize.S,
     * but nothing applies that value to the child views until setSize runs. Assigning the field
     * directly changes only what later reads see; existing text styles and margins stay as they
     * are.
     */
    public CardSize size = CardSize.S;

    /**
     * Child views are resolved once in the constructor from the inflated layout. They are final,
     * so setSize and the setters always act on these same instances.
     */
    public final CardView cardView;
    public final ConstraintLayout containerView;
    public final ImageView formatIcon;

    /**
     * Shown or hidden by setKeyword. Its start margin is written both by setSize and by
     * setFormatIcon(null), and the later call wins.
     */
    public final TextView keywordView;

    /**
     * Shown or hidden by setTitle. Its top, start and end margins depend on the size given to
     * setSize.
     */
    public final TextView titleView;

    /**
     * Kept as a plain View because only its margins are changed here. The same holds for
     * readStatusView below, which only has its visibility changed.
     */
    public final View separatorView;
    /**
     * Holds the author row. setSize writes its top, start and end margins, and the author image
     * and text container inside it get their own sizing.
     */
    public final ConstraintLayout authorContainer;
    public final LinearLayout authorTextContainer;
    public final ImageView authorImage;
    public final TextView authorNameView;

    /**
     * Hidden by setAuthorOrigin for an empty string. Its top margin is the smallest gap in each
     * size branch of setSize.
     */
    public final TextView authorOriginView;
    /**
     * Visibility comes from setPremiumIcon, and start and bottom margins come from setSize.
     */
    public final ImageView premiumIcon;
    /**
     * Receives the size through applySize at the end of setSize, so the footer is given the same
     * CardSize as the rest of the card.
     */
    public final ArticleCardFooterView footerView;
    /**
     * Toggled by setReadStatus. setSize never changes its layout.
     */
    public final View readStatusView;

    /**
     * Inflates the card layout, binds each child view to a field and rounds the card corners. It
     * does not call setSize, so callers must call setSize before the size-dependent styles and
     * margins take effect.
     */
    public ArticleBriefView(Context context) {
        super(context, null, 0);
        // View.inflate with this as the root attaches the layout's views under this FrameLayout
        // and returns the root. Each findViewById below therefore searches only this card's own
        // subtree.
        View inflate = inflate(context, R.layout.list_item_article_brief, this);

        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown during construction. An id absent from the layout yields null, and the field
        // keeps that null.
        View findViewById = inflate.findViewById(R.id.cardContainer);
        this.cardView = (CardView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.containerView);
        this.containerView = (ConstraintLayout) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.formatIcon);
        this.formatIcon = (ImageView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.keyword);
        this.keywordView = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.articleTitle);
        this.titleView = (TextView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.separator);
        this.separatorView = findViewById6;
        View findViewById7 = inflate.findViewById(R.id.authorContainer);
        this.authorContainer = (ConstraintLayout) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.authorTextContainer);
        this.authorTextContainer = (LinearLayout) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.authorImage);
        this.authorImage = (ImageView) findViewById9;
        View findViewById10 = inflate.findViewById(R.id.authorName);
        this.authorNameView = (TextView) findViewById10;
        View findViewById11 = inflate.findViewById(R.id.authorOrigin);
        this.authorOriginView = (TextView) findViewById11;
        View findViewById12 = inflate.findViewById(R.id.articlePremiumIcon);
        this.premiumIcon = (ImageView) findViewById12;
        View findViewById13 = inflate.findViewById(R.id.footerView);
        this.footerView = (ArticleCardFooterView) findViewById13;
        View findViewById14 = inflate.findViewById(R.id.readStatusView);
        this.readStatusView = findViewById14;
        // The radius comes from R.dimen.corner_radius as a whole pixel count for the current
        // density. setRadius takes it as a float.
        this.cardView.setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    /**
     * Maps size.ordinal() to a keyword text appearance: ordinal 0 gives the _XS style, 1 and 2
     * share _S, and 3 and 4 share _L. For example, ordinal 2 returns
     * R.style.ListItemText_BriefKeyword_S. The other three getters use the same 0 / 1–2 / 3–4
     * grouping, so a new CardSize constant must be handled here, in those getters and in the
     * switches of setSize and setFormatIcon.
     */
    private final int getKeywordTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_BriefKeyword_XS;
            case 1:
            case 2:
                return R.style.ListItemText_BriefKeyword_S;
            case 3:
            case 4:
                return R.style.ListItemText_BriefKeyword_L;
            // Any other ordinal is reported through ErrorHandler.unexpectedBranch. If that call
            // returns, 0 is returned, and setSize passes 0 on as the style id.
            default:
                ErrorHandler.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Title appearance with the keyword's grouping: ordinal 0 maps to _XS, 1–2 to _S and 3–4 to
     * _L. For example, ordinal 4 returns R.style.ListItemText_BriefTitle_L.
     */
    private final int getTitleTextStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_BriefTitle_XS;
            case 1:
            case 2:
                return R.style.ListItemText_BriefTitle_S;
            case 3:
            case 4:
                return R.style.ListItemText_BriefTitle_L;
            default:
                ErrorHandler.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Author name appearance with the same ordinal grouping. It is applied to authorNameView in
     * setSize.
     */
    private final int getAuthorNameStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_AuthorName_XS;
            case 1:
            case 2:
                return R.style.ListItemText_AuthorName_S;
            case 3:
            case 4:
                return R.style.ListItemText_AuthorName_L;
            default:
                ErrorHandler.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Author origin appearance with the same ordinal grouping. It is applied even when
     * setAuthorOrigin has hidden the view, so showing it later uses the current size's style.
     */
    private final int getAuthorOriginStyle() {
        switch (this.size.ordinal()) {
            case 0:
                return R.style.ListItemText_AuthorOrigin_XS;
            case 1:
            case 2:
                return R.style.ListItemText_AuthorOrigin_S;
            case 3:
            case 4:
                return R.style.ListItemText_AuthorOrigin_L;
            default:
                ErrorHandler.unexpectedBranch();
                return 0;
        }
    }

    /**
     * Applies one size to the whole card in a fixed order. It stores the size, restyles the four
     * text views, sets the container's minimum height, the card width, the author image size and
     * the margins of each child, and finally passes the size to the footer. All three branches
     * write the same set of properties, so a later call with another size replaces every value an
     * earlier call set.
     */
    public final void setSize(CardSize size) {
        // Assigned before the getters below run, because they read this.size rather than the
        // parameter. A null size is stored here, and the first getter then throws
        // NullPointerException on ordinal().
        this.size = size;
        // Text appearances are applied before any margin changes. They do not depend on the branch
        // taken below, so they still run for an unknown ordinal.
        TextStyles.applyTextAppearance(this.keywordView, getKeywordTextStyle());
        TextStyles.applyTextAppearance(this.titleView, getTitleTextStyle());
        TextStyles.applyTextAppearance(this.authorNameView, getAuthorNameStyle());
        TextStyles.applyTextAppearance(this.authorOriginView, getAuthorOriginStyle());
        // The branches group ordinals as the style getters do: 0, then 1–2, then 3–4.
        switch (size.ordinal()) {
            case 0:
                // Ordinal 0 uses the _xs dimensions for minimum height, card width and author
                // image. It uses medium start and end insets, medium top gaps above the format
                // icon and keyword, and uikit_margin_default above the author row.
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_xs));
                // Card width is written straight into the CardView's existing layout params
                // object. This relies on the card already having params from the inflated layout;
                // if getLayoutParams returned null, this line would throw.
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
                // The pattern used for every margin below: fetch the view's layout params, set
                // them to null unless they are MarginLayoutParams, and write the margin only when
                // they are non-null. A view whose params carry no margins is skipped silently
                // instead of failing a cast.
                ViewGroup.LayoutParams layoutParams = this.formatIcon.getLayoutParams();
                if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
                if (marginLayoutParams2 != null) {
                    // Start margins go through MarginUtils with this view and a dimension resource
                    // id. Top, end and bottom margins are resolved here in pixels with
                    // getDimensionPixelSize.
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams2);
                }
                ViewGroup.LayoutParams layoutParams2 = this.formatIcon.getLayoutParams();
                if (!(layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams2 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams2;
                if (marginLayoutParams3 != null) {
                    marginLayoutParams3.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams3 = this.keywordView.getLayoutParams();
                if (!(layoutParams3 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams3 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) layoutParams3;
                if (marginLayoutParams4 != null) {
                    marginLayoutParams4.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams4 = this.keywordView.getLayoutParams();
                if (!(layoutParams4 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams4 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams5 = (ViewGroup.MarginLayoutParams) layoutParams4;
                if (marginLayoutParams5 != null) {
                    // The keyword start margin is the small gap in every size. A later
                    // setFormatIcon(null) replaces it with medium or extra_medium, and a later
                    // setSize sets it back to small.
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_small, marginLayoutParams5);
                }
                ViewGroup.LayoutParams layoutParams5 = this.titleView.getLayoutParams();
                if (!(layoutParams5 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams5 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams6 = (ViewGroup.MarginLayoutParams) layoutParams5;
                if (marginLayoutParams6 != null) {
                    // The gap between keyword and title is uikit_margin_small in all three
                    // branches; only the title's start and end insets change with size.
                    marginLayoutParams6.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }
                ViewGroup.LayoutParams layoutParams6 = this.titleView.getLayoutParams();
                if (!(layoutParams6 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams6 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams7 = (ViewGroup.MarginLayoutParams) layoutParams6;
                if (marginLayoutParams7 != null) {
                    marginLayoutParams7.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams7 = this.titleView.getLayoutParams();
                if (!(layoutParams7 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams7 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams8 = (ViewGroup.MarginLayoutParams) layoutParams7;
                if (marginLayoutParams8 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams8);
                }
                ViewGroup.LayoutParams layoutParams8 = this.separatorView.getLayoutParams();
                if (!(layoutParams8 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams8 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams9 = (ViewGroup.MarginLayoutParams) layoutParams8;
                if (marginLayoutParams9 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams9);
                }
                ViewGroup.LayoutParams layoutParams9 = this.separatorView.getLayoutParams();
                if (!(layoutParams9 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams9 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams10 = (ViewGroup.MarginLayoutParams) layoutParams9;
                if (marginLayoutParams10 != null) {
                    marginLayoutParams10.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // Width and height use the same dimension, so the author image stays square at
                // this size.
                this.authorImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_author_image_size_xs);
                this.authorImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_author_image_size_xs);
                ViewGroup.LayoutParams layoutParams10 = this.authorContainer.getLayoutParams();
                if (!(layoutParams10 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams10 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams11 = (ViewGroup.MarginLayoutParams) layoutParams10;
                if (marginLayoutParams11 != null) {
                    // Only the extra-small branch uses uikit_margin_default above the author row.
                    // Ordinals 1–2 use medium and 3–4 use extra_medium.
                    marginLayoutParams11.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_default);
                }
                ViewGroup.LayoutParams layoutParams11 = this.authorContainer.getLayoutParams();
                if (!(layoutParams11 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams11 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams12 = (ViewGroup.MarginLayoutParams) layoutParams11;
                if (marginLayoutParams12 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams12);
                }
                ViewGroup.LayoutParams layoutParams12 = this.authorContainer.getLayoutParams();
                if (!(layoutParams12 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams12 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams13 = (ViewGroup.MarginLayoutParams) layoutParams12;
                if (marginLayoutParams13 != null) {
                    marginLayoutParams13.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams13 = this.authorTextContainer.getLayoutParams();
                if (!(layoutParams13 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams13 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams14 = (ViewGroup.MarginLayoutParams) layoutParams13;
                if (marginLayoutParams14 != null) {
                    // The author text column sits uikit_margin_default from the image in every
                    // branch.
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_default, marginLayoutParams14);
                }
                ViewGroup.LayoutParams layoutParams14 = this.authorOriginView.getLayoutParams();
                if (!(layoutParams14 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams14 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams15 = (ViewGroup.MarginLayoutParams) layoutParams14;
                if (marginLayoutParams15 != null) {
                    marginLayoutParams15.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xx_small);
                }
                ViewGroup.LayoutParams layoutParams15 = this.premiumIcon.getLayoutParams();
                if (!(layoutParams15 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams15 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams16 = (ViewGroup.MarginLayoutParams) layoutParams15;
                if (marginLayoutParams16 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams16);
                }
                ViewGroup.LayoutParams layoutParams16 = this.premiumIcon.getLayoutParams();
                if (!(layoutParams16 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams16 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams17 = (ViewGroup.MarginLayoutParams) layoutParams16;
                if (marginLayoutParams17 != null) {
                    // Both this break and the one after the if leave the switch, and execution
                    // continues to footerView.applySize below.
                    marginLayoutParams17.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    break;
                }
                break;
            case 1:
            case 2:
                // Ordinals 1 and 2 share one layout. They use the _s dimensions, extra_medium top
                // gaps above the format icon and keyword, and a medium gap above the author row.
                // Their start and end insets match the extra-small branch.
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_s));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
                ViewGroup.LayoutParams layoutParams17 = this.formatIcon.getLayoutParams();
                if (!(layoutParams17 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams17 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams18 = (ViewGroup.MarginLayoutParams) layoutParams17;
                if (marginLayoutParams18 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams18);
                }
                ViewGroup.LayoutParams layoutParams18 = this.formatIcon.getLayoutParams();
                if (!(layoutParams18 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams18 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams19 = (ViewGroup.MarginLayoutParams) layoutParams18;
                if (marginLayoutParams19 != null) {
                    marginLayoutParams19.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams19 = this.keywordView.getLayoutParams();
                if (!(layoutParams19 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams19 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams20 = (ViewGroup.MarginLayoutParams) layoutParams19;
                if (marginLayoutParams20 != null) {
                    marginLayoutParams20.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams20 = this.keywordView.getLayoutParams();
                if (!(layoutParams20 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams20 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams21 = (ViewGroup.MarginLayoutParams) layoutParams20;
                if (marginLayoutParams21 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_small, marginLayoutParams21);
                }
                ViewGroup.LayoutParams layoutParams21 = this.titleView.getLayoutParams();
                if (!(layoutParams21 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams21 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams22 = (ViewGroup.MarginLayoutParams) layoutParams21;
                if (marginLayoutParams22 != null) {
                    marginLayoutParams22.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }
                ViewGroup.LayoutParams layoutParams22 = this.titleView.getLayoutParams();
                if (!(layoutParams22 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams22 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams23 = (ViewGroup.MarginLayoutParams) layoutParams22;
                if (marginLayoutParams23 != null) {
                    marginLayoutParams23.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams23 = this.titleView.getLayoutParams();
                if (!(layoutParams23 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams23 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams24 = (ViewGroup.MarginLayoutParams) layoutParams23;
                if (marginLayoutParams24 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams24);
                }
                ViewGroup.LayoutParams layoutParams24 = this.separatorView.getLayoutParams();
                if (!(layoutParams24 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams24 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams25 = (ViewGroup.MarginLayoutParams) layoutParams24;
                if (marginLayoutParams25 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams25);
                }
                ViewGroup.LayoutParams layoutParams25 = this.separatorView.getLayoutParams();
                if (!(layoutParams25 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams25 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams26 = (ViewGroup.MarginLayoutParams) layoutParams25;
                if (marginLayoutParams26 != null) {
                    marginLayoutParams26.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                // The author image is square at the _s size.
                this.authorImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_author_image_size_s);
                this.authorImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_author_image_size_s);
                ViewGroup.LayoutParams layoutParams26 = this.authorContainer.getLayoutParams();
                if (!(layoutParams26 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams26 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams27 = (ViewGroup.MarginLayoutParams) layoutParams26;
                if (marginLayoutParams27 != null) {
                    // Medium here, compared with uikit_margin_default in the extra-small branch.
                    marginLayoutParams27.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                }
                ViewGroup.LayoutParams layoutParams27 = this.authorContainer.getLayoutParams();
                if (!(layoutParams27 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams27 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams28 = (ViewGroup.MarginLayoutParams) layoutParams27;
                if (marginLayoutParams28 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams28);
                }
                ViewGroup.LayoutParams layoutParams28 = this.authorContainer.getLayoutParams();
                if (!(layoutParams28 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams28 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams29 = (ViewGroup.MarginLayoutParams) layoutParams28;
                if (marginLayoutParams29 != null) {
                    marginLayoutParams29.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium));
                }
                ViewGroup.LayoutParams layoutParams29 = this.authorTextContainer.getLayoutParams();
                if (!(layoutParams29 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams29 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams30 = (ViewGroup.MarginLayoutParams) layoutParams29;
                if (marginLayoutParams30 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_default, marginLayoutParams30);
                }
                ViewGroup.LayoutParams layoutParams30 = this.authorOriginView.getLayoutParams();
                if (!(layoutParams30 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams30 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams31 = (ViewGroup.MarginLayoutParams) layoutParams30;
                if (marginLayoutParams31 != null) {
                    marginLayoutParams31.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_xx_small);
                }
                ViewGroup.LayoutParams layoutParams31 = this.premiumIcon.getLayoutParams();
                if (!(layoutParams31 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams31 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams32 = (ViewGroup.MarginLayoutParams) layoutParams31;
                if (marginLayoutParams32 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_medium, marginLayoutParams32);
                }
                ViewGroup.LayoutParams layoutParams32 = this.premiumIcon.getLayoutParams();
                if (!(layoutParams32 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams32 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams33 = (ViewGroup.MarginLayoutParams) layoutParams32;
                if (marginLayoutParams33 != null) {
                    marginLayoutParams33.bottomMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                    break;
                }
                break;
            case 3:
            case 4:
                // Ordinals 3 and 4 use the _l dimensions and extra_medium start and end insets,
                // except for the keyword (small) and the author text column (default). They use
                // large top gaps above the icon and keyword, extra_small above the author origin,
                // and premium_icon_margin_bottom_l below the premium icon.
                this.containerView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_min_height_l));
                this.cardView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
                ViewGroup.LayoutParams layoutParams34 = this.formatIcon.getLayoutParams();
                if (!(layoutParams34 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams34 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams34 = (ViewGroup.MarginLayoutParams) layoutParams34;
                if (marginLayoutParams34 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginLayoutParams34);
                }
                ViewGroup.LayoutParams layoutParams35 = this.formatIcon.getLayoutParams();
                if (!(layoutParams35 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams35 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams35 = (ViewGroup.MarginLayoutParams) layoutParams35;
                if (marginLayoutParams35 != null) {
                    // Large in this branch. The smaller sizes use medium or extra_medium for the
                    // same gap.
                    marginLayoutParams35.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }
                ViewGroup.LayoutParams layoutParams36 = this.keywordView.getLayoutParams();
                if (!(layoutParams36 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams36 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams36 = (ViewGroup.MarginLayoutParams) layoutParams36;
                if (marginLayoutParams36 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_small, marginLayoutParams36);
                }
                ViewGroup.LayoutParams layoutParams37 = this.keywordView.getLayoutParams();
                if (!(layoutParams37 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams37 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams37 = (ViewGroup.MarginLayoutParams) layoutParams37;
                if (marginLayoutParams37 != null) {
                    marginLayoutParams37.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_large);
                }
                ViewGroup.LayoutParams layoutParams38 = this.titleView.getLayoutParams();
                if (!(layoutParams38 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams38 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams38 = (ViewGroup.MarginLayoutParams) layoutParams38;
                if (marginLayoutParams38 != null) {
                    marginLayoutParams38.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_small);
                }
                ViewGroup.LayoutParams layoutParams39 = this.titleView.getLayoutParams();
                if (!(layoutParams39 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams39 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams39 = (ViewGroup.MarginLayoutParams) layoutParams39;
                if (marginLayoutParams39 != null) {
                    marginLayoutParams39.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams40 = this.titleView.getLayoutParams();
                if (!(layoutParams40 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams40 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams40 = (ViewGroup.MarginLayoutParams) layoutParams40;
                if (marginLayoutParams40 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginLayoutParams40);
                }
                ViewGroup.LayoutParams layoutParams41 = this.separatorView.getLayoutParams();
                if (!(layoutParams41 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams41 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams41 = (ViewGroup.MarginLayoutParams) layoutParams41;
                if (marginLayoutParams41 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginLayoutParams41);
                }
                ViewGroup.LayoutParams layoutParams42 = this.separatorView.getLayoutParams();
                if (!(layoutParams42 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams42 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams42 = (ViewGroup.MarginLayoutParams) layoutParams42;
                if (marginLayoutParams42 != null) {
                    marginLayoutParams42.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                // The author image is square at the _l size.
                this.authorImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_author_image_size_l);
                this.authorImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.list_item_author_image_size_l);
                ViewGroup.LayoutParams layoutParams43 = this.authorContainer.getLayoutParams();
                if (!(layoutParams43 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams43 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams43 = (ViewGroup.MarginLayoutParams) layoutParams43;
                if (marginLayoutParams43 != null) {
                    marginLayoutParams43.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                }
                ViewGroup.LayoutParams layoutParams44 = this.authorContainer.getLayoutParams();
                if (!(layoutParams44 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams44 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams44 = (ViewGroup.MarginLayoutParams) layoutParams44;
                if (marginLayoutParams44 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginLayoutParams44);
                }
                ViewGroup.LayoutParams layoutParams45 = this.authorContainer.getLayoutParams();
                if (!(layoutParams45 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams45 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams45 = (ViewGroup.MarginLayoutParams) layoutParams45;
                if (marginLayoutParams45 != null) {
                    marginLayoutParams45.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium));
                }
                ViewGroup.LayoutParams layoutParams46 = this.authorTextContainer.getLayoutParams();
                if (!(layoutParams46 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams46 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams46 = (ViewGroup.MarginLayoutParams) layoutParams46;
                if (marginLayoutParams46 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_default, marginLayoutParams46);
                }
                ViewGroup.LayoutParams layoutParams47 = this.authorOriginView.getLayoutParams();
                if (!(layoutParams47 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams47 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams47 = (ViewGroup.MarginLayoutParams) layoutParams47;
                if (marginLayoutParams47 != null) {
                    // Only this branch uses extra_small above the author origin; the smaller sizes
                    // use xx_small.
                    marginLayoutParams47.topMargin = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_small);
                }
                ViewGroup.LayoutParams layoutParams48 = this.premiumIcon.getLayoutParams();
                if (!(layoutParams48 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams48 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams48 = (ViewGroup.MarginLayoutParams) layoutParams48;
                if (marginLayoutParams48 != null) {
                    MarginUtils.setMarginStart(this, R.dimen.uikit_margin_extra_medium, marginLayoutParams48);
                }
                ViewGroup.LayoutParams layoutParams49 = this.premiumIcon.getLayoutParams();
                if (!(layoutParams49 instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams49 = null;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams49 = (ViewGroup.MarginLayoutParams) layoutParams49;
                if (marginLayoutParams49 != null) {
                    // The bottom margin uses a dimension that only the premium icon uses, rather
                    // than the shared uikit margin scale used in the other branches.
                    marginLayoutParams49.bottomMargin = getResources().getDimensionPixelSize(R.dimen.premium_icon_margin_bottom_l);
                    break;
                }
                break;
            // An ordinal outside 0–4 is reported and the method returns early, so the footer is
            // not given the size. The text appearances above have already been applied by then.
            default:
                ErrorHandler.unexpectedBranch();
                return;
        }
        // Reached only for ordinals 0–4. The footer receives the same CardSize that was stored in
        // the field.
        this.footerView.applySize(size);
    }

    /**
     * An empty string hides the origin line with View.GONE (value 8), so it takes no space. Any
     * other string is passed to ViewVisibility.showText. A null argument throws
     * NullPointerException on length().
     */
    public final void setAuthorOrigin(String str) {
        if (str.length() == 0) {
            this.authorOriginView.setVisibility(8);
        } else {
            ViewVisibility.showText(this.authorOriginView, str);
        }
    }

    /**
     * Unlike setAuthorOrigin, there is no empty check here. The string goes to
     * ViewVisibility.showText as is, so how an empty name is shown depends on that helper.
     */
    public final void setAuthorName(String str) {
        ViewVisibility.showText(this.authorNameView, str);
    }

    /**
     * Takes a nullable drawable resource id. Null hides the icon and moves the keyword's start
     * margin. A non-null id shows the icon with View.VISIBLE (value 0) and sets its image, leaving
     * the keyword margin as last set by setSize or an earlier null call. Because the null path
     * reads this.size, call setSize first; otherwise a later setSize sets the keyword start back
     * to the small gap.
     */
    public final void setFormatIcon(Integer num) {
        if (num == null) {
            this.formatIcon.setVisibility(8);
            // Without an icon, the keyword gets the start margin for the current size
            ViewGroup.LayoutParams layoutParams = this.keywordView.getLayoutParams();
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                layoutParams = null;
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (marginLayoutParams != null) {
                int dimensionPixelSize;
                // Uses the same ordinal grouping as setSize: 0–2 get medium and 3–4 get
                // extra_medium, which equals the format icon's own start inset in those sizes. For
                // example, at ordinal 3 the keyword's start margin changes from uikit_margin_small
                // to uikit_margin_extra_medium.
                switch (this.size.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_medium);
                        break;
                    case 3:
                    case 4:
                        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_extra_medium);
                        break;
                    // For an unknown ordinal, the method reports and returns before any margin is
                    // written; the icon is already hidden at this point.
                    default:
                        ErrorHandler.unexpectedBranch();
                        return;
                }
                // Written here directly in pixels, whereas setSize writes start margins through
                // MarginUtils.
                marginLayoutParams.setMarginStart(dimensionPixelSize);
            }
            return;
        }
        // Made visible again here because an earlier null call may have set it to GONE.
        this.formatIcon.setVisibility(0);
        this.formatIcon.setImageResource(num.intValue());
    }

    /**
     * An empty keyword hides the view with View.GONE. Any other string makes it visible before
     * setting the text, so a view hidden by an earlier empty keyword is shown again. A null
     * argument throws NullPointerException on length().
     */
    public final void setKeyword(String str) {
        if (str.length() == 0) {
            this.keywordView.setVisibility(8);
            return;
        }
        this.keywordView.setVisibility(0);
        this.keywordView.setText(str);
    }

    /**
     * True shows the premium icon and false removes it with View.GONE. The margins set by setSize
     * stay in its layout params either way.
     */
    public final void setPremiumIcon(boolean z) {
        this.premiumIcon.setVisibility(z ? 0 : 8);
    }

    /**
     * Shows readStatusView only when z is true; otherwise it is GONE and takes no layout space.
     */
    public final void setReadStatus(boolean z) {
        this.readStatusView.setVisibility(z ? 0 : 8);
    }

    /**
     * Follows the same pattern as setKeyword: an empty title is GONE, any other title is made
     * visible before its text is set, and null throws NullPointerException on length().
     */
    public final void setTitle(String str) {
        if (str.length() == 0) {
            this.titleView.setVisibility(8);
            return;
        }
        this.titleView.setVisibility(0);
        this.titleView.setText(str);
    }
}
