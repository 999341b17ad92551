package unnamed

import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import fr.torralio.configuration.withStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Kiosk: the edition repository tells of an edition newer than the one the reader opened,
 * and keeps the editions it has when the feed can't be read.
 */
@RunWith(RobolectricTestRunner::class)
class EditionRepositoryTest {

    private val newer = mutableListOf<String?>()

    @Subscribe
    fun onNewerEdition(event: MostRecentEditionAvailableEvent) {
        newer += event.edition.date
    }

    @Test
    fun tellsOfANewerEditionAndKeepsTheEditionsWhenTheFeedFails() {
        val graph = AppComponentProvider.component()
        val repository = graph.editionRepositoryProvider.get()
        (graph.busProvider.get() as Bus).register(this)
        withStandIn {
            val editions = runBlocking { repository.refresh() }!!
            assertEquals(emptyList<String?>(), newer)
            repository.select(editions.last())
            runBlocking { repository.refresh() }
            assertEquals(listOf("2026-12-15"), newer)
        }
        // The server is gone: the feed the configuration names can't be read.
        assertNull(runBlocking { repository.refresh() })
        assertEquals(listOf("2026-12-15", "2026-12-14"), repository.editions.map { it.date })
    }
}
