package unnamed

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * The row the article card holder binds for any kind outside 0 to 6: the standard opening row's
 * parts in another layout. ArticleSimpleView, the list's simple standard row, is one.
 */
open class PremiumOpeningView protected constructor(
    context: Context,
    @LayoutRes layout: Int,
    @StyleRes titleStyles: IntArray
) : ArticleStandardOpeningView(context, layout, titleStyles)
