package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition

/**
 * The articles the user kept from [edition]: those of the partial selection in selection mode,
 * else those of the full selection.
 */
class ElementsListViewModel(
    private val edition: Edition,
    private val isSelectionMode: Boolean,
    @JvmField val selectionManager: SelectionManager
) : ViewModel() {

    val articlesListLiveData = MutableLiveData<List<Article>>()

    init {
        loadArticles()
    }

    fun loadArticles() {
        val date = edition.date ?: return
        val articles = edition.articlesList.orEmpty()
        articlesListLiveData.value = if (isSelectionMode) {
            selectionManager.partialSelection.getSelection(date, articles)
        } else {
            selectionManager.fullSelection.getSelection(date, articles)
        }
    }
}
