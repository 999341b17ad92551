package unnamed

import com.squareup.otto.Bus
import com.torralio.morning.refonte.edition.model.Edition

/**
 * The editions of the feed as last loaded, and the edition the reader opened last. The feed is
 * read again by [refresh] through [loader] (null when it can't be read); an edition more recent
 * than the one the reader opened is told on [bus] (MostRecentEditionAvailableEvent).
 */
class EditionRepository(private val loader: suspend () -> List<Edition>?, private val bus: Bus) : EditionNavigator() {

    var editions: List<Edition> = emptyList()
        private set

    var selectedEdition: Edition? = null
        private set

    /** Editions by date, the most recent first. */
    fun save(editions: List<Edition>) {
        this.editions = editions.sortedByDescending { it.date }
    }

    override fun select(edition: Edition?) {
        selectedEdition = edition
    }

    /** The edition of [editions] with the date of the one selected. */
    override fun findCurrent(editions: List<Edition>): Edition? {
        val date = selectedEdition?.date ?: return null
        return editions.firstOrNull { it.date == date }
    }

    /** Reads the feed again; null when it can't be read, the editions kept so far stay. */
    suspend fun refresh(): List<Edition>? {
        val loaded = loader() ?: return null
        save(loaded)
        val newest = editions.firstOrNull()
        val selected = selectedEdition
        if (newest?.date != null && selected?.date != null && newest.date > selected.date) {
            bus.post(MostRecentEditionAvailableEvent(newest))
        }
        return editions
    }
}
