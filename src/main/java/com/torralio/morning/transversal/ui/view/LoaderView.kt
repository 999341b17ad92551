package com.torralio.morning.transversal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.torralio.morning.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The loader shown while the app loads: the logo blinks at the centre over a greeting and today's
 * date. Its views are bound by LoaderView_ViewBinding.
 */
open class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var mCenteredLogoLayout: ViewGroup? = null

    @JvmField
    var mBlinkingLogoImageView: ImageView? = null

    @JvmField
    var mWelcomeTextView: TextView? = null

    @JvmField
    var mCurrentDateTextView: TextView? = null

    @JvmField
    var mSelectionInProgressTextView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_loading_loader, this, true)
        ButterKnife.bind(this)
        mCurrentDateTextView?.text =
            DateFormat.getDateInstance(DateFormat.FULL, Locale.FRANCE).format(Date())
    }

    /**
     * Makes the logo blink until the view goes away.
     */
    fun launchAnimation() {
        val blink = AlphaAnimation(1.0f, 0.2f).apply {
            duration = 600L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        mBlinkingLogoImageView?.startAnimation(blink)
    }
}
