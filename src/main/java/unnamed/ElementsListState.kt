package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration

/**
 * What the elements list shows (DispatchFunction case 6 draws it): the loader, the empty list, the
 * edition that can't be read, or the articles with what their adapter takes (the read position,
 * the sharing card and the edition date of the title).
 */
sealed class ElementsListState {
    object LoadingState : ElementsListState()

    object EmptyState : ElementsListState()

    object ErrorState : ElementsListState()

    class LoadedState(
        val position: Int,
        val articles: List<Article>?,
        val sharingConfiguration: SharingConfiguration?,
        val title: String?,
    ) : ElementsListState()
}
