/*
 * Shows one incentive row whose layout, text, icon and text size all come from XML attributes.
 * Each constructor calls readAttributes, which first picks a horizontal or vertical layout and
 * inflates it into this view. Only then can the lazily resolved text and image children be found
 * and filled from the remaining attributes. Attributes the XML leaves out keep what the inflated
 * layout already shows.
 */
package com.torralio.androidapp.features.subscription.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.torralio.androidapp.R

class IncentiveItemView : RelativeLayout {

    /**
     * Resolved on first access, which only succeeds after readAttributes has inflated a layout
     * that contains this id.
     */
    private val incentiveTeaserTextView by lazy {
        findViewById<TextView>(R.id.text_view_incentive_teaser)
    }

    private val teaserLogoImageView by lazy {
        findViewById<ImageView>(R.id.image_view_teaser_logo)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs)
    }

    /**
     * The mode must be known before inflating, so the attributes are read once for the mode and
     * recycled, then read again for the content once the children exist.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val displayMode = if (attrs != null) {
            val types = this.context.obtainStyledAttributes(attrs, R.styleable.IncentiveItemView)
            val value = types.getString(R.styleable.IncentiveItemView_incentive_display_mode)
            // A missing or unknown mode falls back to HORIZONTAL: "0" gives VERTICAL, while "1",
            // "2" or no value give HORIZONTAL.
            val mode = DisplayMode.values().firstOrNull { it.value == value } ?: DisplayMode.HORIZONTAL
            types.recycle()
            mode
        } else {
            DisplayMode.HORIZONTAL
        }

        when (displayMode) {
            // Passing true attaches the inflated children directly to this layout.
            DisplayMode.HORIZONTAL -> LayoutInflater.from(this.context).inflate(R.layout.view_incentive_item_horizontal, this, true)
            DisplayMode.VERTICAL -> LayoutInflater.from(this.context).inflate(R.layout.view_incentive_item_vertical, this, true)
        }

        if (attrs != null) {
            val types = context.obtainStyledAttributes(attrs, R.styleable.IncentiveItemView)
            val description = types.getString(R.styleable.IncentiveItemView_incentive_description)
            val iconDrawable = types.getDrawable(R.styleable.IncentiveItemView_incentive_icon)
            // A default of 0 marks the size as unset, and setTextSize then skips it.
            val textSize = types.getDimensionPixelSize(R.styleable.IncentiveItemView_incentive_text_size, 0)

            setDescription(description)
            setTeaserIcon(iconDrawable)
            setTextSize(textSize)
            types.recycle()
        }
    }

    /**
     * A null description leaves the layout's own text in place; a non-null one is parsed as HTML,
     * with the flag variant on API 24 and above.
     */
    private fun setDescription(description: String?) {
        description?.let {
            incentiveTeaserTextView.text = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                else -> Html.fromHtml(it)
            }
        }
    }

    private fun setTeaserIcon(iconDrawable: Drawable?) {
        iconDrawable?.let {
            teaserLogoImageView.setImageDrawable(it)
        }
    }

    /**
     * The dimension is already in pixels, so it is applied with the pixel unit to avoid a second
     * scaling.
     */
    private fun setTextSize(textSizePixels: Int) {
        if (textSizePixels != 0) {
            incentiveTeaserTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels.toFloat())
        }
    }

    /**
     * Each value is the string that the XML attribute must hold to select that mode.
     */
    enum class DisplayMode(val value: String) {
        HORIZONTAL("1"),
        VERTICAL("0")
    }
}
