package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineScopes {

    /**
     * The scope of [viewModel]: what it launches ends when the view model is cleared.
     */
    @JvmStatic
    fun of(viewModel: ViewModel) = viewModel.viewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel) = of(viewModel)

    /**
     * A scope whose coroutines run in [context].
     */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * Closes [closeable] after a failure: an exception from close is added to [cause] as
     * suppressed, so the original failure is the one that propagates.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }

    /**
     * The text in the regular font, with every occurrence of each of [boldRanges] in the
     * semi-bold font.
     */
    @JvmStatic
    fun styleText(context: Context, text: String, boldRanges: List<*>, @FontRes regularFont: Int, @FontRes semiBoldFont: Int): SpannableString {
        val spannable = SpannableString(text)
        val regular = ResourcesCompat.getFont(context, regularFont)
        val semiBold = ResourcesCompat.getFont(context, semiBoldFont)
        if (regular != null) {
            spannable.setSpan(FontSpan(1, regular), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (semiBold != null) {
            for (range in boldRanges) {
                val part = range as? String ?: continue
                if (part.isEmpty()) continue
                var start = text.indexOf(part)
                while (start >= 0) {
                    spannable.setSpan(FontSpan(1, semiBold), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = text.indexOf(part, start + part.length)
                }
            }
        }
        return spannable
    }
}
