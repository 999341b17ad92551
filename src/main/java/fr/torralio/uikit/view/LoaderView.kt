package fr.torralio.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The spinner an editorial page shows while its content loads.
 */
class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Tints the spinner with the module's loader colour, when it has one.
     */
    fun configure(style: LoaderStyle?) {
        style?.color?.let { progressBar.indeterminateTintList = android.content.res.ColorStateList.valueOf(it) }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

/**
 * The look of the loader: its colour (ARGB), none for the theme's.
 */
class LoaderStyle(val color: Int? = null)
