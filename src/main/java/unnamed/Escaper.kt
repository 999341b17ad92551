package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ImageSpan
import android.text.style.MetricAffectingSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Builds the titles of the list's opening cards.
 */
object Escaper {

    /**
     * The title led by the article's format: its icon (a square of iconSize pixels) and its label
     * in the title's text appearance and the given font. A format without icon or label (standard)
     * leaves the title plain.
     */
    @JvmStatic
    fun formatTitle(context: Context, label: String?, @DrawableRes icon: Int?, title: String, @StyleRes textStyle: Int, @FontRes font: Int, iconSize: Int): CharSequence {
        val builder = SpannableStringBuilder()
        icon?.let { ContextCompat.getDrawable(context, it) }?.let { drawable ->
            drawable.setBounds(0, 0, iconSize, iconSize)
            builder.append("  ")
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (label != null) {
            val start = builder.length
            builder.append(label)
            builder.setSpan(TextAppearanceSpan(context, textStyle), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ResourcesCompat.getFont(context, font)?.let { typeface ->
                builder.setSpan(FontSpan(typeface), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(" ")
        }
        return builder.append(title)
    }

    private class FontSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) { paint.typeface = typeface }
        override fun updateMeasureState(paint: TextPaint) { paint.typeface = typeface }
    }
}
