/*
 * Shows a card with a header, logo, title, footer, a subscribe button, a login control and an
 * open-selection button, and rescales that card for five card sizes. The constructor inflates the
 * layout under this ConstraintLayout, caches the child views and routes the three click listeners
 * to a nullable callback. applySize stores the size in a field first, and six private getters read
 * that field to pick a text style for each child. Three branches then set paddings, logo size and
 * margins from dimension resources. setTitle, setFooter and setSubscribeButtonTitle fill in
 * content independently of the size and can be called in any order.
 */
package com.torralio.morning.refonte.feature.selection.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.torralio.morning.R
import unnamed.CardSize
import unnamed.SelectionSubscriptionCallback
import unnamed.TextBinder
import unnamed.TextStyles
import unnamed.Unreachable

/**
 * The superclass receives 0 for both defStyleAttr and defStyleRes, so no theme default style is
 * applied to this container; all size-dependent styling comes from applySize. attrs may be null
 * when the view is built from code.
 */
class SelectionSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Read at click time rather than captured in init, so it can be set or replaced at any point
     * after construction. While it is null, each of the three clicks does nothing because of the
     * safe calls in init.
     */
    var callback: SelectionSubscriptionCallback? = null

    /**
     * Starts at S, but init never applies it, so until applySize runs the children keep the styles
     * and dimensions declared in the inflated layout. The six style getters read this field, not a
     * parameter.
     */
    private var size = CardSize.S

    /**
     * Receives only a bottom padding in applySize; its other three paddings are forced to 0 there.
     */
    private val cardContainer: ConstraintLayout
    /**
     * Its width, height and top margin are overwritten in applySize from dimension resources,
     * replacing whatever the layout declared.
     */
    private val logoImage: ImageView
    /**
     * Its padding on all four sides is replaced in applySize, so padding from the layout does not
     * survive a size change.
     */
    private val headerText: MaterialTextView
    private val titleText: MaterialTextView
    private val footerText: MaterialTextView
    private val subscribeButton: Button
    /**
     * A MaterialTextView used as the login control; it gets a click listener and a per-size text
     * style just like the two Button fields.
     */
    private val loginButton: MaterialTextView
    /**
     * Unlike the title, footer, subscribe and login views, its horizontal margins come from the
     * card-level margin dimensions rather than the content ones, and applySize never changes its
     * top margin.
     */
    private val openSelectionButton: Button

    private val regularFont = R.font.marr_sans_regular
    private val semiBoldFont = R.font.marr_sans_semi_bold

    init {
        // Inflating with this as root puts the layout's views under this view, so the findViewById
        // lookups below must run after this call to find them.
        inflate(context, R.layout.view_selection_subscription, this)

        val container: ConstraintLayout = findViewById(R.id.container)
        val scrollView: ScrollView = findViewById(R.id.scroll_view)
        cardContainer = findViewById(R.id.card_container)
        logoImage = findViewById(R.id.logo_iv)
        headerText = findViewById(R.id.header_tv)
        titleText = findViewById(R.id.title_tv)
        footerText = findViewById(R.id.footer_tv)
        subscribeButton = findViewById(R.id.subscribe_btn)
        loginButton = findViewById(R.id.login_btn)
        openSelectionButton = findViewById(R.id.open_selection_btn)

        // Each listener forwards one tap to the callback with no arguments, and the three are
        // independent, so a tap on one control never triggers another's callback.
        subscribeButton.setOnClickListener { callback?.onSubscribeClicked() }
        loginButton.setOnClickListener { callback?.onLoginClicked() }
        openSelectionButton.setOnClickListener { callback?.onOpenSelectionClicked() }
    }

    /**
     * Maps the stored size to one of five header style resources. For example, after
     * applySize(CardSize.L) the field holds L and this returns Header_L. Any other value reaches
     * the else branch.
     */
    private fun getHeaderTextStyle(): Int {
        return when (size) {
            CardSize.XS -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Header_XS
            CardSize.S -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Header_S
            CardSize.M -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Header_M
            CardSize.L -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Header_L
            CardSize.XL -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Header_XL
            else -> { Unreachable.fail()
                // Reached only if Unreachable.fail() returns normally; 0 is then passed on as the
                // style id, and Android never assigns 0 to a real resource.
                0
            }
        }
    }

    /**
     * Same mapping as the header getter but for the title, one style per size, for example XS
     * gives Title_XS.
     */
    private fun getTitleTextStyle(): Int {
        return when (size) {
            CardSize.XS -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Title_XS
            CardSize.S -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Title_S
            CardSize.M -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Title_M
            CardSize.L -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Title_L
            CardSize.XL -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Title_XL
            else -> { Unreachable.fail()
                0
            }
        }
    }

    /**
     * Footer style per size; like the other getters it must be called after size is assigned, or
     * it returns the style for the previous size.
     */
    private fun getFooterTextStyle(): Int {
        return when (size) {
            CardSize.XS -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Footer_XS
            CardSize.S -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Footer_S
            CardSize.M -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Footer_M
            CardSize.L -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Footer_L
            CardSize.XL -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_Footer_XL
            else -> { Unreachable.fail()
                0
            }
        }
    }

    /**
     * Text style for the subscribe Button, chosen from the five SubscribeButtonText styles by the
     * stored size.
     */
    private fun getSubscribeButtonTextStyle(): Int {
        return when (size) {
            CardSize.XS -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_SubscribeButtonText_XS
            CardSize.S -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_SubscribeButtonText_S
            CardSize.M -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_SubscribeButtonText_M
            CardSize.L -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_SubscribeButtonText_L
            CardSize.XL -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_SubscribeButtonText_XL
            else -> { Unreachable.fail()
                0
            }
        }
    }

    /**
     * Text style for the login MaterialTextView; the same five-way split as the Button getters,
     * even though this control is not a Button.
     */
    private fun getLoginButtonTextStyle(): Int {
        return when (size) {
            CardSize.XS -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_LoginButtonText_XS
            CardSize.S -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_LoginButtonText_S
            CardSize.M -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_LoginButtonText_M
            CardSize.L -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_LoginButtonText_L
            CardSize.XL -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_LoginButtonText_XL
            else -> { Unreachable.fail()
                0
            }
        }
    }

    /**
     * Text style for the open-selection Button; like every getter here, a size outside the five
     * cases goes to the else branch.
     */
    private fun getOpenSelectionButtonTextStyle(): Int {
        return when (size) {
            CardSize.XS -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_OpenSelectionButtonText_XS
            CardSize.S -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_OpenSelectionButtonText_S
            CardSize.M -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_OpenSelectionButtonText_M
            CardSize.L -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_OpenSelectionButtonText_L
            CardSize.XL -> R.style.Lmm_DesignSystem_SelectionSubscriptionView_OpenSelectionButtonText_XL
            else -> { Unreachable.fail()
                0
            }
        }
    }

    // Applies the text styles, paddings and margins matching the given card size.
    fun applySize(size: CardSize) {
        // Assigned before any lookup because the getters below read this field; moving it after
        // them would style the children for the previous size.
        this.size = size
        // Text styles are chosen per size for all five sizes, while the paddings and margins
        // further down come in only three groups. For example, M gets Header_M here but the
        // dimensions shared with S.
        TextStyles.applyStyle(headerText, getHeaderTextStyle())
        TextStyles.applyStyle(titleText, getTitleTextStyle())
        TextStyles.applyStyle(footerText, getFooterTextStyle())
        // subscribeButton and openSelectionButton are Buttons and loginButton is a
        // MaterialTextView; TextStyles.applyStyle receives all three the same way.
        TextStyles.applyStyle(subscribeButton, getSubscribeButtonTextStyle())
        TextStyles.applyStyle(loginButton, getLoginButtonTextStyle())
        TextStyles.applyStyle(openSelectionButton, getOpenSelectionButtonTextStyle())
        // XS has its own dimension set with the _xs suffix. The three blocks are separate ifs
        // rather than an else chain, but their conditions never overlap, so at most one runs and
        // exactly one runs for each of the five sizes.
        if (size == CardSize.XS) {
            // setPadding replaces all four sides, so left, top and right padding become 0 even if
            // the layout set them; only the bottom value depends on the size.
            cardContainer.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_padding_bottom_xs)
            )
            // The same horizontal dimension is passed for left and right, so the header padding is
            // symmetric and does not depend on layout direction.
            headerText.setPadding(
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_horizontal_xs),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_top_xs),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_horizontal_xs),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_bottom_xs)
            )
            // Width and height are written into the view's existing layout params in place; this
            // relies on the logo already having params, which views attached under a parent by
            // inflation have.
            logoImage.layoutParams.width =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_width_xs)
            // From here on, each margin goes through as?, so a view whose params are not
            // MarginLayoutParams is silently skipped instead of throwing. Start and end margins
            // are set alongside left and right with the same value, so the spacing is identical
            // whichever pair the layout uses for the current direction.
            logoImage.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_height_xs)
            (logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_margin_top_xs)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_title_margin_top_xs)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_subscribe_button_margin_top_xs)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_footer_margin_top_xs)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_login_button_margin_top_xs)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_xs)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_xs)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_xs)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_xs)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_xs)
        }
        // S and M share the _s dimensions even though their text styles differ. For example,
        // applySize(CardSize.M) gives the title Title_M but the _s title top margin and _s content
        // margins.
        if (size == CardSize.S || size == CardSize.M) {
            // Same shape as the XS branch: zero padding on three sides and an _s bottom padding on
            // the card container.
            cardContainer.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_padding_bottom_s)
            )
            // Header padding from the _s set, again with one horizontal value for both sides.
            headerText.setPadding(
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_horizontal_s),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_top_s),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_horizontal_s),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_bottom_s)
            )
            // Logo width for S and M; width and height come from separate dimensions, so the logo
            // need not be square.
            logoImage.layoutParams.width =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_width_s)
            // Logo height for S and M, assigned to the same layout params object as the width
            // above.
            logoImage.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_height_s)
            (logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_margin_top_s)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_title_margin_top_s)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_subscribe_button_margin_top_s)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_footer_margin_top_s)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_login_button_margin_top_s)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_s)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_s)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_s)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_s)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_s)
        }
        // L and XL share the _l dimensions, mirroring the S/M pairing. A size outside the five
        // matches none of the three blocks, so for it only the text style calls above would run.
        if (size == CardSize.L || size == CardSize.XL) {
            // Bottom padding for L and XL; left, top and right are again forced to 0.
            cardContainer.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_padding_bottom_l)
            )
            // Header padding from the _l set, with one horizontal value used for both left and
            // right.
            headerText.setPadding(
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_horizontal_l),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_top_l),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_horizontal_l),
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_header_padding_bottom_l)
            )
            // Logo width for L and XL, replacing any width an earlier applySize call left in the
            // params.
            logoImage.layoutParams.width =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_width_l)
            // Logo height for L and XL; like the width, it persists until applySize is called with
            // another size.
            logoImage.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_height_l)
            (logoImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_logo_margin_top_l)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_title_margin_top_l)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_subscribe_button_margin_top_l)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (subscribeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_footer_margin_top_l)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (footerText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_login_button_margin_top_l)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (loginButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_content_margin_horizontal_l)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_l)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_l)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_l)
            (openSelectionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                resources.getDimensionPixelSize(R.dimen.lmm_selection_subscription_card_margin_horizontal_l)
        }
    }

    /**
     * Delegates to TextBinder.bindText; how a null title is shown is decided there, not here.
     */
    fun setTitle(title: String?) {
        TextBinder.bindText(titleText, title)
    }

    /**
     * Same delegation as setTitle, so the footer follows whatever null handling
     * TextBinder.bindText applies.
     */
    fun setFooter(footer: String?) {
        TextBinder.bindText(footerText, footer)
    }

    /**
     * Unlike title and footer, null is handled here: it hides the subscribe button, while any
     * non-null string, even an empty one, shows it.
     */
    fun setSubscribeButtonTitle(title: String?) {
        if (title != null) {
            subscribeButton.visibility = View.VISIBLE
            // Text is set only on the visible path, so after a null call the button keeps its last
            // text while hidden.
            subscribeButton.text = title
        } else {
            // GONE rather than INVISIBLE removes the button from layout so it takes no space; the
            // margins set by applySize stay in its params and apply again once a later call shows
            // it.
            subscribeButton.visibility = View.GONE
        }
    }
}
