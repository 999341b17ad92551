package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/**
 * The editions of the feed as last loaded, and the edition the reader opened last. The feed is
 * read again by [refresh] through [loader] (null when it can't be read).
 */
class EditionRepository(private val loader: suspend () -> List<Edition>?) {

    var editions: List<Edition> = emptyList()
        private set

    var selectedEdition: Edition? = null
        private set

    /** Editions by date, the most recent first. */
    fun save(editions: List<Edition>) {
        this.editions = editions.sortedByDescending { it.date }
    }

    fun select(edition: Edition?) {
        selectedEdition = edition
    }

    /** Reads the feed again; null when it can't be read, the editions kept so far stay. */
    suspend fun refresh(): List<Edition>? {
        val loaded = loader() ?: return null
        save(loaded)
        return editions
    }
}
