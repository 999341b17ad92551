package unnamed

import android.content.Context
import com.torralio.morning.R

/**
 * Row of a standard article that is not an opening: the parts of the opening row, with a small
 * image beside the title.
 */
class ArticleSimpleView(context: Context) : PremiumOpeningView(
    context,
    R.layout.list_item_article_simple,
    intArrayOf(R.style.CardText_StandardTitle_XS, R.style.CardText_StandardTitle_S, R.style.CardText_StandardTitle_L)
)
