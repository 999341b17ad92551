/*
 * Inflates view_bottom_subscription and shows a title with a subscribe button, restyling both to
 * the chosen ContainerStyle. Setting containerStyle applies the matching text appearances, then
 * sets the container padding, title width, gravity and end constraint for that size group. The
 * size groups are XS, S and M together, and L and XL together. Button clicks are passed to the
 * optional Callback. setVisibleAnimated fades the whole view in or out over 200 ms, hiding it only
 * once a fade-out finishes.
 */
package fr.torralio.uikit.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.torralio.morning.R

import unnamed.ContainerStyles
import unnamed.TextStyleUtils
import unnamed.TextViewUtils
import unnamed.ViewVisibilityUtils

class BottomSubscriptionView : ConstraintLayout {

    private val regularFont = R.font.marr_sans_regular
    private val semiBoldFont = R.font.marr_sans_semi_bold

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null,
     * clicks do nothing.
     */
    var callback: Callback? = null

    private val container: ConstraintLayout
    private val titleView: TextView
    private val subscribeButton: Button

    /**
     * The initial S is stored straight into the backing field without running this setter. Until
     * containerStyle is first assigned, the padding, width and text appearances stay as the
     * inflated layout defines them.
     */
    var containerStyle: ContainerStyles.ContainerStyle = ContainerStyles.ContainerStyle.S
        set(value) {
            field = value
            // These getters read containerStyle, so they must run after field = value to pick the
            // new style's appearances.
            TextStyleUtils.setTextAppearance(titleView, titleTextStyle)
            TextStyleUtils.setTextAppearance(subscribeButton, buttonTextStyle)

            // XS stops the title at the start of the button; -1 is ConstraintLayout's unset value,
            // which clears the end-to-end constraint so only one end constraint remains.
            if (value == ContainerStyles.ContainerStyle.XS) {
                container.setPadding(
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_horizontal_xs),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_top_xs),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_horizontal_xs),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_bottom_xs)
                )
                titleView.width = resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_header_text_width_xs)
                titleView.gravity = Gravity.NO_GRAVITY
                (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.endToStart = R.id.subscribe_btn
                (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = -1
            }

            // S and M share padding, width and constraints; they differ only in the text
            // appearances applied above.
            if (value == ContainerStyles.ContainerStyle.S || value == ContainerStyles.ContainerStyle.M) {
                container.setPadding(
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_horizontal_s),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_top_s),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_horizontal_s),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_bottom_s)
                )
                titleView.width = resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_header_text_width_s)
                titleView.gravity = Gravity.NO_GRAVITY
                (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.endToStart = R.id.subscribe_btn
                (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = -1
            }

            // L and XL centre the title and constrain its end to the parent (0 is
            // ConstraintLayout's parent id), so it no longer stops at the button.
            if (value == ContainerStyles.ContainerStyle.L || value == ContainerStyles.ContainerStyle.XL) {
                container.setPadding(
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_horizontal_l),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_top_l),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_horizontal_l),
                    resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_view_padding_bottom_l)
                )
                titleView.width = resources.getDimensionPixelSize(R.dimen.design_system_bottom_subscription_header_text_width_l)
                titleView.gravity = Gravity.CENTER
                (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.endToStart = -1
                (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = 0
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The views must be looked up here because the non-null vals above are first assigned in
        // this constructor body.
        inflate(context, R.layout.view_bottom_subscription, this)
        // The container id comes from fr.torralio.cmp.R, not from this module's R.
        container = findViewById(fr.torralio.cmp.R.id.container)
        titleView = findViewById(R.id.title_tv)
        subscribeButton = findViewById(R.id.subscribe_btn)
        subscribeButton.setOnClickListener { callback?.onSubscribeClick() }

    }

    /**
     * Recomputed on each read from the current containerStyle; the when covers all five styles.
     */
    private val buttonTextStyle get() = when (containerStyle) {
        ContainerStyles.ContainerStyle.XS -> R.style.BottomSubscriptionViewButtonTextXS
        ContainerStyles.ContainerStyle.S -> R.style.BottomSubscriptionViewButtonTextS
        ContainerStyles.ContainerStyle.M -> R.style.BottomSubscriptionViewButtonTextM
        ContainerStyles.ContainerStyle.L -> R.style.BottomSubscriptionViewButtonTextL
        ContainerStyles.ContainerStyle.XL -> R.style.BottomSubscriptionViewButtonTextXL
    }

    private val titleTextStyle get() = when (containerStyle) {
        ContainerStyles.ContainerStyle.XS -> R.style.BottomSubscriptionViewTitleXS
        ContainerStyles.ContainerStyle.S -> R.style.BottomSubscriptionViewTitleS
        ContainerStyles.ContainerStyle.M -> R.style.BottomSubscriptionViewTitleM
        ContainerStyles.ContainerStyle.L -> R.style.BottomSubscriptionViewTitleL
        ContainerStyles.ContainerStyle.XL -> R.style.BottomSubscriptionViewTitleXL
    }

    /**
     * Fading in resets alpha to 0 only when the view is not already visible; fading out is skipped
     * when the view is already GONE.
     */
    fun setVisibleAnimated(isVisible: Boolean) {
        if (isVisible) {
            // Already shown: keeping the current alpha avoids restarting the fade from zero.
            if (visibility != View.VISIBLE) {
                // INITIAL_VALUE is 0, so a hidden view starts fully transparent and fades up to 1.
                alpha = INITIAL_VALUE.toFloat()
                ViewVisibilityUtils.show(this)
            }
            // The view's animator keeps its listener between animations. Clearing it stops a
            // listener left by an earlier fade-out from hiding the view when this fade-in ends.
            animate()
                .alpha(1f)
                .setDuration(200L)
                .setListener(null)
        } else {
            // Only GONE returns early; a view that is INVISIBLE still runs the fade-out.
            if (visibility == View.GONE)
                return
            animate()
                .alpha(0f)
                .setDuration(200L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                        // Do nothing
                    }

                    // Hides the view only when the fade-out reaches its end; the other callbacks
                    // do nothing.
                    override fun onAnimationEnd(animator: Animator) {
                        ViewVisibilityUtils.hide(this@BottomSubscriptionView)
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        // Do nothing
                    }

                    override fun onAnimationStart(animator: Animator) {
                        // Do nothing
                    }
                })
        }
    }

    interface Callback {
        fun onSubscribeClick()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun setButtonTitle(title: String?) {
        TextViewUtils.applyText(subscribeButton, title)
    }
}
