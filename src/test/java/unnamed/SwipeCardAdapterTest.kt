package unnamed

import androidx.fragment.app.FragmentActivity
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.CardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rule the selection rests on between screens: a selection left partway is stored (kept ids, card
 * reached) and the card stack built again from it resumes there, with the earlier cards kept or
 * skipped as they were.
 */
@RunWith(RobolectricTestRunner::class)
class SwipeCardAdapterTest {

    @Test
    fun aStoredPartialChoiceResumesAtItsCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val articles = listOf(101, 102, 103, 104).map { Article(id = it, title = "A$it", cardType = CardType.STANDARD) }
        val store = AppComponentProvider.component().selectionManager()
        store.setPartialSelection("2026-12-15", listOf(articles[0]), 2)

        val adapter = SwipeCardAdapter(activity, SwipeFlingAdapterView(activity), articles, activity.cacheDir,
            store.getPartialSelection("2026-12-15"), null)

        assertEquals(listOf(CardState.KEPT, CardState.SKIPPED, CardState.CURRENT, CardState.TO_SORT),
            adapter.cards.map { (it as SwipeCard).state })
        assertEquals(103, adapter.currentArticle!!.id)
        assertEquals(102, adapter.lastDecidedCard.article.id)
        adapter.advanceAfterDecision(true)
        adapter.advanceAfterDecision(false)
        assertNull(adapter.currentArticle)
    }
}
