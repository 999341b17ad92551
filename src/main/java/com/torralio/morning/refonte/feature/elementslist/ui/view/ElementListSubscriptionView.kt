/*
 * A custom ConstraintLayout that inflates a title and a subscribe button, forwards button clicks
 * to an optional callback, and lays itself out for one of five container sizes. applyStyle stores
 * the size first, and the two style getters read that stored value to choose text appearances
 * before padding, title width and title constraints are set for the size group. Until applyStyle
 * is called, the view keeps whatever the inflated layout defines. animateVisibility fades the
 * whole view in or out over 200 ms and hides it only when a fade-out finishes. setButtonTitle
 * shows or removes the button depending on whether a title is given.
 */
package com.torralio.morning.refonte.feature.elementslist.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.torralio.morning.R
import unnamed.ContainerStyles.ContainerStyle
import unnamed.TextStyles
import unnamed.ViewVisibilityUtils as ViewVisibility

/**
 * JvmOverloads produces the one- to four-argument constructors that XML inflation and code need;
 * passing 0 for defStyleAttr and defStyleRes means no default style.
 */
class ElementListSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val container: ConstraintLayout

    private val titleView: TextView

    private val subscribeButton: Button

    // ---- Style management
    private var containerStyle: ContainerStyle = ContainerStyle.S

    // ---- Font management
    @FontRes
    private val regularFontRes: Int = R.font.marr_sans_regular

    @FontRes
    private val semiBoldFontRes: Int = R.font.marr_sans_semi_bold

    /**
     * Clicks made while this is null are ignored.
     */
    var callback: SubscribeCallback? = null

    /**
     * The layout is inflated into this view itself, so the views found below are its children; the
     * click listener reads callback on each click, so assigning it later still takes effect.
     */
    init {
        inflate(context, R.layout.view_element_list_subscription, this)
        container = findViewById(R.id.container)
        titleView = findViewById(R.id.title_tv)
        subscribeButton = findViewById(R.id.subscribe_btn)

        subscribeButton.setOnClickListener { callback?.onSubscribeClicked() }
    }

    /**
     * Recomputed on every read from the current containerStyle, and the when covers all five
     * sizes, so adding a size means adding a branch here and in titleTextStyle.
     */
    private val buttonTextStyle: Int
        @StyleRes get() = when (containerStyle) {
            ContainerStyle.XS -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_ButtonText_XS
            ContainerStyle.S -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_ButtonText_S
            ContainerStyle.M -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_ButtonText_M
            ContainerStyle.L -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_ButtonText_L
            ContainerStyle.XL -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_ButtonText_XL
        }

    private val titleTextStyle: Int
        @StyleRes get() = when (containerStyle) {
            ContainerStyle.XS -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_Title_XS
            ContainerStyle.S -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_Title_S
            ContainerStyle.M -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_Title_M
            ContainerStyle.L -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_Title_L
            ContainerStyle.XL -> R.style.Lmm_DesignSystem_ElementListSubscriptionView_Title_XL
        }

    /**
     * A show on a visible view fades it back in (stopping a running fade-out); a hide on a gone
     * view does nothing.
     */
    fun animateVisibility(visible: Boolean) {
        if (visible) {
            if (visibility == View.VISIBLE) {
                // The hide listener goes first: alpha() cancels the running fade-out, and that
                // cancel ends it through the listener the animator holds.
                animate().setListener(null).alpha(1f).setDuration(200L)
                return
            }

            // Alpha is cleared before the view is shown so it does not appear at full opacity for
            // a frame before the fade starts.
            alpha = 0f
            ViewVisibility.show(this)

            animate()
                .alpha(1f)
                .setDuration(200L)
                .setListener(null)

        } else {
            // Only GONE counts as already hidden; an INVISIBLE view still runs the fade-out.
            if (visibility == View.GONE) return

            animate()
                .alpha(0f)
                .setDuration(200L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The view is hidden only after the fade-out finishes.
                    override fun onAnimationEnd(animation: Animator) {
                        ViewVisibility.hide(this@ElementListSubscriptionView)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
        }
    }

    fun applyStyle(containerStyle: ContainerStyle) {
        // This must be assigned before the style calls below, because titleTextStyle and
        // buttonTextStyle read the field rather than the argument.
        this.containerStyle = containerStyle

        // ---- Style
        TextStyles.setStyle(titleView, titleTextStyle)
        TextStyles.setStyle(subscribeButton, buttonTextStyle)

        // The three branches below split the five sizes into XS, S or M, and L or XL, so each call
        // runs exactly one of them.
        if (containerStyle == ContainerStyle.XS) {
            container.setPadding(resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_horizontal_xs),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_top_xs),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_horizontal_xs),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_bottom_xs))

            titleView.width = resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_header_text_width_xs)
            titleView.gravity = Gravity.NO_GRAVITY

            (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // In the small sizes the title ends at the button's start, so the title sits
                // beside the button; the next block clears endToEnd (-1 means unset), so only one
                // end constraint remains.
                endToStart = R.id.subscribe_btn
            }
            (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                endToEnd = -1
            }
        }

        // S and M share the same padding, title width and left-aligned title; only their text
        // styles differ.
        if (containerStyle == ContainerStyle.S || containerStyle == ContainerStyle.M) {
            container.setPadding(resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_horizontal_s),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_top_s),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_horizontal_s),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_bottom_s))

            titleView.width = resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_header_text_width_s)
            titleView.gravity = Gravity.NO_GRAVITY

            (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                endToStart = R.id.subscribe_btn
            }
            (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                endToEnd = -1
            }
        }

        // In the large sizes the title is centred and its end is tied to the parent instead of to
        // the button.
        if (containerStyle == ContainerStyle.L || containerStyle == ContainerStyle.XL) {
            container.setPadding(resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_horizontal_l),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_top_l),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_horizontal_l),
                    resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_view_padding_bottom_l))

            titleView.width = resources.getDimensionPixelSize(R.dimen.lmm_element_list_subscription_header_text_width_l)
            titleView.gravity = Gravity.CENTER

            (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                endToStart = -1
            }
            (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // 0 is the parent id in ConstraintLayout, so the title's end is constrained to
                // this view's end edge.
                endToEnd = 0
            }


        }
    }

    /**
     * A null title removes the button from layout with GONE rather than leaving an empty button,
     * and a non-null title makes it visible again.
     */
    fun setButtonTitle(buttonTitle: String?) {
        if (buttonTitle != null) {
            subscribeButton.visibility = View.VISIBLE
            subscribeButton.text = buttonTitle
        } else {
            subscribeButton.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface SubscribeCallback {
        fun onSubscribeClicked()
    }
}
