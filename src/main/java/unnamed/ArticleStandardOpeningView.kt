/*
 * Builds an article card by inflating the given layout into this frame and keeping its five child
 * views. The card size decides three things: the title appearance, which comes from the three
 * titleStyles, the size of the format icon, and the footer's size. setSize applies the title
 * appearance and the footer size right away. bindTitle reads the size when it builds the title
 * text.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.torralio.morning.R
import com.torralio.morning.article.model.ArticleFormat
import com.torralio.morning.refonte.view.ArticleCardFooterView

/**
 * Row of a standard opening article in the articles list: image, title led by the article's
 * format, premium and read marks, footer. titleStyles are the title's appearances for XS, S-M and
 * L-XL.
 */
open class ArticleStandardOpeningView protected constructor(
    context: Context,
    @LayoutRes layout: Int,
    @StyleRes private val titleStyles: IntArray
) : FrameLayout(context) {

    /**
     * Uses the standard opening layout and its three title styles. Subclasses such as
     * ArticleSimpleView pass their own layout and styles through the protected constructor.
     */
    constructor(context: Context) : this(
        context,
        R.layout.list_item_article_standard_opening,
        intArrayOf(R.style.CardText_StandardOpeningTitle_XS, R.style.CardText_StandardOpeningTitle_S, R.style.CardText_StandardOpeningTitle_L)
    )

    /**
     * Starts at S, so titleStyles[1] applies until setSize is called. Writing this field directly
     * skips the text appearance and the footer.
     */
    @JvmField var size = CardSize.S
    @JvmField val titleView: TextView
    @JvmField val imageView: ImageView
    @JvmField val premiumIconView: ImageView
    @JvmField val readStatusView: View
    @JvmField val footerView: ArticleCardFooterView

    init {
        View.inflate(context, layout, this)
        titleView = findViewById(R.id.articleTitle)
        imageView = findViewById(R.id.articleImage)
        premiumIconView = findViewById(R.id.articlePremiumIcon)
        readStatusView = findViewById(R.id.readStatusView)
        footerView = findViewById(R.id.footerView)
    }

    /**
     * Picks from the three styles by size: XS gives index 0, S or M gives index 1, and L or XL
     * gives index 2. The array needs at least three entries.
     */
    private val titleStyle: Int
        get() = when (size) {
            CardSize.XS -> titleStyles[0]
            CardSize.S, CardSize.M -> titleStyles[1]
            CardSize.L, CardSize.XL -> titleStyles[2]
        }

    fun setSize(size: CardSize) {
        this.size = size
        TextStyles.applyTextAppearance(titleView, titleStyle)
        footerView.setSize(size)
    }

    /** An empty title hides the title view. Call after setSize: the style and icon follow the size. */
    fun bindTitle(title: String, format: ArticleFormat) {
        // Returns before setting the text, so the previous title stays in the hidden view.
        if (title.isEmpty()) {
            titleView.visibility = GONE
            return
        }
        titleView.visibility = VISIBLE
        // Groups sizes the same way as titleStyle. For example, M takes the S icon dimension.
        val iconSize = resources.getDimensionPixelSize(
            when (size) {
                CardSize.XS -> R.dimen.list_item_keyword_icon_size_xs
                CardSize.S, CardSize.M -> R.dimen.list_item_keyword_icon_size_s
                CardSize.L, CardSize.XL -> R.dimen.list_item_keyword_icon_size_l
            }
        )
        titleView.text = Escaper.formatTitle(context, format.formatName, format.smallFormatIconResId, title, titleStyle, R.font.marr_sans_condensed_semi_bold, iconSize)
    }

    fun setPremiumIcon(isVisible: Boolean) {
        premiumIconView.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setReadStatus(isRead: Boolean) {
        readStatusView.visibility = if (isRead) VISIBLE else GONE
    }
}
