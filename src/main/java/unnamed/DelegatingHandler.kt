package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import java.util.Calendar

/**
 * A handler that runs its [kind]'s work on [target]. Kind 11 (EditionViewModel2): the edition's
 * file was read (EditionLoadTask) and the selection screen shows it.
 */
class DelegatingHandler(@JvmField val kind: Int, @JvmField val target: Any?) {

    /**
     * Each call posts exactly one state: network error, expired error, empty, or loaded. A partial
     * selection of the edition puts the cards back where the reader stopped.
     */
    fun onEditionLoaded(edition: Edition?) {
        val viewModel = target as EditionViewModel2
        val state = viewModel.stateLiveData
        if (edition == null) {
            state.value = ErrorState(ErrorType.NETWORK_ERROR)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val articles = viewModel.allArticles as ArrayList<Article>
        val elements = edition.articlesList
        // This replaces any previous pass's articles rather than merging with them; the branded
        // article comes last.
        articles.clear()
        articles.addAll(elements ?: emptyList())
        val brandedArticle = edition.brandedArticle
        if (brandedArticle != null) {
            articles.add(brandedArticle)
        }
        // An edition with no expiry date never expires; an expired one shows only when the screen
        // was opened to skip the expiry date.
        val expiryDate = viewModel.edition.expiryDate
        val expired = expiryDate != null && expiryDate.before(Calendar.getInstance().time)
        if (expired && !viewModel.forceRefresh) {
            state.value = ErrorState(ErrorType.EXPIRED_EDITION)
            return
        }
        if (elements.isNullOrEmpty()) {
            state.value = EmptyArticles
            return
        }
        val date = viewModel.edition.date
        if (date != null && viewModel.cacheRepository.articleCache.contains(date)) {
            val selection = viewModel.cacheRepository.getPartialSelection(date)
            // With no readable stored selection the position is 0.
            viewModel.pendingLoads.set(selection?.currentIndex ?: 0)
            @Suppress("UNCHECKED_CAST")
            (viewModel.selectedArticles as ArrayList<Article>).addAll(
                viewModel.cacheRepository.getPartialSelection(date, articles, brandedArticle)
            )
        }
        state.value = SelectionLoaded(articles)
        viewModel.postArticleCount()
        viewModel.postLoadingState()
    }
}
