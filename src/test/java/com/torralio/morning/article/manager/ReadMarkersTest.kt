/*
 * Checks read markers on a real database. A selection manager is given a complete selection of two
 * of three articles, and an edition watcher listens on it. Each markItemAsRead is followed by
 * onNewItemRead. The first must fire the first-read listener, and the second the all-read
 * listener. Freshly built managers on the same database must then list both ids as fully read.
 */
package com.torralio.morning.article.manager

import com.torralio.android.database.DatabaseManager
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.CardType
import com.torralio.morning.selection.manager.CompleteSelectionManager
import com.torralio.morning.selection.manager.PartialSelectionManager
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.transversal.tools.BrandedArticleManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Classic: an article read past half is marked read; the edition's watcher tells the
 * first read of the selection and the last; the marks are read back from the database by the
 * managers of a new start.
 */
@RunWith(RobolectricTestRunner::class)
class ReadMarkersTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new DatabaseManager and LmmReadItemsManager over the same "lmm" database.
     * A second call therefore acts like a fresh start that sees only what reached the database.
     */
    private fun readItems(): LmmReadItemsManager {
        val db = DatabaseManager(ReadItemsDatabaseHelper(app, "lmm", null))
        return LmmReadItemsManager(Bus(ThreadEnforcer.ANY), ReadItemsDatabaseReader(db), ReadItemsDatabaseWriter(db),
            ReadItemsDatabaseCleaner(db))
    }

    @Test
    fun readArticlesAreWatchedAndStayMarkedAfterARestart() {
        val readItems = readItems()
        val branded = BrandedArticleManager()
        val selections = SelectionManager(CompleteSelectionManager(app, readItems, branded),
            PartialSelectionManager(app, LmmMapper.getInstance(), branded))
        val (a, b, c) = (101..103).map { Article(id = it, cardType = CardType.STANDARD) }
        // Only a and c are selected, so the selection is two articles long. The all-read listener
        // must fire after 101 and 103, with b never read.
        selections.setCompleteSelection("2026-12-15", listOf(a, c))
        selections.getCompleteSelection("2026-12-15", listOf(a, b, c), null)
        val watcher = EditionReadWatcherManager(selections, readItems)
        watcher.setEditionDate("2026-12-15")
        val told = mutableListOf<String>()
        watcher.setFirstReadArticleListener { told += "first" }
        watcher.setAllArticleReadListener { told += "all" }

        readItems.fullyReadItemsList // read once from the database, as the selected list does when it shows
        readItems.markItemAsRead("101", 100)
        watcher.onNewItemRead(101)
        readItems.markItemAsRead("103", 80)
        watcher.onNewItemRead(103)
        assertEquals(listOf("first", "all"), told)

        // The write may finish after markItemAsRead returns. The restart read is therefore retried
        // every 100 ms for up to 5 seconds until both ids appear. The ids are sorted so their
        // stored order doesn't matter.
        val deadline = System.currentTimeMillis() + 5_000
        var afterRestart = readItems().fullyReadItemsList.map { it.id }.sorted()
        while (afterRestart.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            afterRestart = readItems().fullyReadItemsList.map { it.id }.sorted()
        }
        assertEquals(listOf("101", "103"), afterRestart)
    }
}
