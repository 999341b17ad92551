package unnamed

import android.view.View
import com.torralio.morning.article.model.Article

/**
 * Opens the article of a list row through the fragment. kind tells which card layout the click
 * came from (one value per layout); every kind opens the article the same way.
 */
internal class ArticleClickListener(
    private val fragment: ElementsListFragment,
    private val article: Article,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.openArticle(article)
    }
}
