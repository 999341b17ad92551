/*
 * Inflates the article header layout into this ConstraintLayout and looks up its icon and header
 * text views, using R.style.Base_LmfrTheme as the default style resource.
 */
package com.torralio.fr.uikit.view

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.torralio.fr.uikit.illustration.ReusableIllustrationView
import com.torralio.morning.R

/**
 * Article header component made of an icon and a header text.
 */
class ArticleHeaderComponentView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int = 0, defStyleRes: Int = R.style.Base_LmfrTheme
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        context.resources.getDimensionPixelSize(R.dimen.uikit_margin_extra_small)

        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below can only succeed after this call.
        inflate(context, R.layout.view_component_article_header, this)
        val headerIcon: ReusableIllustrationView = findViewById(R.id.header_icon)
        val headerText: AppCompatTextView = findViewById(R.id.header_text_view)
    }
}
