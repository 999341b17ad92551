package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.refonte.edition.model.Edition
import kotlinx.coroutines.CoroutineScope

/**
 * The editions and their selections as the status-change screen reads them: the editions known
 * (editionStore), their download (editionDownloader), the feed read again (fetchEditions), the
 * days with a finished selection (selectionStore). A change of the current edition (an edition
 * downloaded again, a feed read again) is told to the listeners as (old, new).
 */
class EditionSelectionManager(
    private val repository: EditionRepository,
    private val downloader: EditionDownloader,
    private val selectionManager: SelectionManager,
    private val scope: CoroutineScope
) {
    val listeners: MutableList<(Edition?, Edition?) -> Unit> = mutableListOf()

    val editionStore: EditionSelectionManager get() = this
    val editionDownloader: EditionSelectionManager get() = this
    val selectionStore: EditionSelectionManager get() = this

    /** The days whose selection is finished. */
    val daysSelected: Set<String> get() = selectionManager.allCompleteSelectionsDates

    fun toId(date: String): String = date

    fun findEdition(date: String?): Edition? = date?.let { repository.editions.firstOrNull { edition -> edition.date == it } }

    fun download(edition: Edition, callback: Downloadable?, listener: DownloadListener?, flags: Int) =
        downloader.load(edition, callback, listener)

    /** Reads the feed again; the newest edition, once on disk, becomes the current one. */
    suspend fun fetchEditions() {
        val old = repository.selectedEdition
        val newest = repository.refresh()?.firstOrNull() ?: return
        downloader.load(newest, object : Downloadable {
            override fun onSuccess(url: String) = changeEdition(old, newest)
            override fun onError(url: String) = CrashlyticsLogger.instance.log("Edition ${newest.date} could not be downloaded")
        }, null)
    }

    fun changeEdition(old: Edition?, new: Edition?) {
        repository.select(new)
        listeners.toList().forEach { it(old, new) }
    }
}

/** The end of an edition's download: once on disk it becomes the current edition. */
class EditionDownloadCallback(private val manager: EditionSelectionManager, private val date: String?) : Downloadable {
    override fun onSuccess(url: String) {
        manager.changeEdition(null, manager.findEdition(date))
    }

    override fun onError(url: String) {
        CrashlyticsLogger.instance.log("Edition $date could not be downloaded")
    }
}
