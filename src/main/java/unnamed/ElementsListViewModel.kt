package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

/**
 * The articles the user kept from [edition]: those of the partial selection in selection mode,
 * else those of the full selection, taken from the downloaded edition (edition.v2.json).
 */
class ElementsListViewModel(
    private val edition: Edition,
    private val isSelectionMode: Boolean,
    @JvmField val selectionManager: SelectionManager,
    private val editionFileManager: EditionFileManager,
    private val moshi: Moshi
) : ViewModel() {

    val articlesListLiveData = MutableLiveData<List<Article>>()

    /** Navigation events of the list for a host screen that follows them; this list posts none. */
    val eventLiveData = MutableLiveData<Any?>()

    init {
        loadArticles()
    }

    fun loadArticles() {
        val date = edition.date ?: return
        viewModelScope.launch {
            val articles = withContext(Dispatchers.IO) { readArticles() } ?: edition.articlesList.orEmpty()
            articlesListLiveData.value = if (isSelectionMode) {
                selectionManager.getPartialSelection(date, articles, null)
            } else {
                selectionManager.getCompleteSelection(date, articles, null)
            }
        }
    }

    /** The articles of the downloaded edition; null while it isn't there or can't be read. */
    private fun readArticles(): List<Article>? = try {
        val file = File(editionFileManager.getEditionFile(edition), "edition.v2.json")
        if (file.exists()) {
            file.source().buffer().use { moshi.adapter(Edition::class.java).fromJson(it) }?.articlesList
        } else {
            null
        }
    } catch (e: Exception) {
        Log2.logError(e)
        null
    }
}
