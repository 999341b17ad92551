package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.torralio.morning.MorningApplication
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.transversal.manager.SurveyManager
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
    val edition: Edition,
    private val isSelectionMode: Boolean,
    @JvmField val selectionManager: SelectionManager,
    private val editionFileManager: EditionFileManager,
    private val moshi: Moshi,
    /** Where the list's survey rows record an opened or closed survey. */
    @JvmField val surveyManager: SurveyManager = MorningApplication.appComponent().surveyManagerProvider.get()
) : ViewModel() {

    /** A survey opened from this list is stored as answered on this edition. */
    @JvmField
    val surveyConfig = SurveyConfig(edition.id)

    val articlesListLiveData = MutableLiveData<List<Article>>()

    /** What the list shows: loading, then the kept articles, none, or the edition can't be read. */
    val state = MutableLiveData<ElementsListState>()

    /** Navigation events of the list for a host screen that follows them; this list posts none. */
    val eventLiveData = MutableLiveData<Any?>()

    init {
        loadArticles()
    }

    fun loadArticles() {
        val date = edition.date ?: return
        state.value = ElementsListState.LoadingState
        viewModelScope.launch {
            val articles = withContext(Dispatchers.IO) { readArticles() } ?: edition.articlesList
            if (articles == null) {
                state.value = ElementsListState.ErrorState
                return@launch
            }
            val kept = if (isSelectionMode) {
                selectionManager.getPartialSelection(date, articles, null)
            } else {
                selectionManager.getCompleteSelection(date, articles, null)
            }
            articlesListLiveData.value = kept
            state.value = if (kept.isEmpty()) {
                ElementsListState.EmptyState
            } else {
                ElementsListState.LoadedState(edition.id, kept, MorningApplication.appComponent().confManager().getConf().sharing, date)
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

/** What the list's survey rows record: the value an answered survey is stored with (the edition's id). */
class SurveyConfig(@JvmField val answeredValue: Int)
