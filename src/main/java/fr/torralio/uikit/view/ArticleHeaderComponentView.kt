/*
 * Inflates view_component_article_header into this ConstraintLayout and looks up its header icon
 * and text views; unless callers pass their own, defStyleAttr defaults to 0 and defStyleRes to
 * Base_LmfrTheme.
 */
package fr.torralio.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.torralio.morning.R

import fr.torralio.uikit.illustration.ReusableIllustrationView

class ArticleHeaderComponentView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Base_LmfrTheme
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        context.resources.getDimensionPixelSize(R.dimen.uikit_margin_extra_small)
        // Passing this as the root attaches the inflated views as children of this layout, so the
        // findViewById calls below search that content.
        inflate(context, R.layout.view_component_article_header, this)
        val headerIcon: ReusableIllustrationView = findViewById(R.id.header_icon)
        val headerTextView: AppCompatTextView = findViewById(R.id.header_text_view)
    }
}
