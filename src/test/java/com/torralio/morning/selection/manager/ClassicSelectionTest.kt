/*
 * Exercises SelectionManager over a CompleteSelectionManager, which is backed by
 * LmmReadItemsManager and a read-items database, and a PartialSelectionManager; both share one
 * BrandedArticleManager. The first test stores a partial selection with its resume position and
 * then a complete selection. It clears the in-memory cache so that reads go back to storage, then
 * checks the order against the edition, the size without the branded card, and the read state as
 * read progress is recorded. The second test checks that the complete-selection dates hold just
 * the date that was stored. Each test builds its own graph over a database helper named "lmm".
 */
package com.torralio.morning.selection.manager

import com.torralio.android.database.DatabaseManager
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter
import com.torralio.morning.article.manager.LmmReadItemsManager
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.CardType
import com.torralio.morning.configuration.model.Brand
import com.torralio.morning.transversal.tools.BrandedArticleManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Classic: the sort screen's kept articles are stored per edition date (the branded card
 * apart), read back in the edition's order; a selection left on its way resumes at its card with
 * what was kept; a selection counts as read once each kept article is read past half.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicSelectionTest {

    @Test
    fun keptArticlesAreListedInEditionOrderAndALeftSelectionResumes() {
        val app = RuntimeEnvironment.getApplication()
        val branded = BrandedArticleManager()
        val db = DatabaseManager(ReadItemsDatabaseHelper(app, "lmm", null))
        val readItems = LmmReadItemsManager(Bus(ThreadEnforcer.ANY), ReadItemsDatabaseReader(db), ReadItemsDatabaseWriter(db),
            ReadItemsDatabaseCleaner(db))
        val selections = SelectionManager(CompleteSelectionManager(app, readItems, branded),
            PartialSelectionManager(app, LmmMapper.getInstance(), branded))
        // Destructures three standard cards with ids 101, 102 and 103 into a, b and c; brand is a
        // separate BRAND card with id 900, passed apart from the edition list when reading.
        val (a, b, c) = (101..103).map { Article(id = it, cardType = CardType.STANDARD) }
        val brand = Article(id = 900, cardType = CardType.BRAND, brand = Brand("Partenaire"))

        // The partial selection keeps only c and resumes at position 1; read back against the
        // edition [a, b, c], it gives [c].
        selections.setPartialSelection("2026-12-15", listOf(c), 1)
        assertEquals(1, selections.getPartialPosition("2026-12-15"))
        assertEquals(listOf(c), selections.getPartialSelection("2026-12-15", listOf(a, b, c), brand))

        // Stored in the order c, a, brand. After the cache is cleared, the read returns a, c in
        // edition order with the branded card appended last, and b is left out because it was
        // never kept.
        selections.setCompleteSelection("2026-12-15", listOf(c, a, brand))
        selections.clearCompleteSelectionCache()
        assertTrue(selections.hasCompleteSelection("2026-12-15"))
        assertEquals(listOf(a, c, brand), selections.getCompleteSelection("2026-12-15", listOf(a, b, c), brand))
        // The size is 2 because only a and c count; the branded card kept in the selection is
        // excluded.
        assertEquals(2, selections.getRealSelectionSize("2026-12-15"))

        // Article 101 is fully read, but 103 at 40 keeps the selection unread; moving 103 to 60
        // makes it read. So every kept article must pass a threshold above 40 and at most 60, the
        // half stated in the class comment.
        readItems.markItemAsRead("101", 100)
        readItems.markItemAsRead("103", 40)
        assertFalse(selections.isSelectionRead("2026-12-15"))
        readItems.markItemAsRead("103", 60)
        assertTrue(selections.isSelectionRead("2026-12-15"))
    }

    @Test
    fun completeSelectionDatesAreOnlyTheEditionDates() {
        val app = RuntimeEnvironment.getApplication()
        val branded = BrandedArticleManager()
        val db = DatabaseManager(ReadItemsDatabaseHelper(app, "lmm", null))
        val selections = SelectionManager(CompleteSelectionManager(app, LmmReadItemsManager(Bus(ThreadEnforcer.ANY),
            ReadItemsDatabaseReader(db), ReadItemsDatabaseWriter(db), ReadItemsDatabaseCleaner(db)), branded),
            PartialSelectionManager(app, LmmMapper.getInstance(), branded))
        // Only a complete selection is stored here, so the set of dates must be exactly that one
        // date.
        selections.setCompleteSelection("2026-12-15", listOf(Article(id = 101, cardType = CardType.STANDARD)))
        assertEquals(setOf("2026-12-15"), selections.allCompleteSelectionsDates)
    }
}
