/*
 * Walks one card of the selection list through its options sheet to the article page, on the main
 * thread under Robolectric with native graphics and a shadow image decoder. The test waits for the
 * list, lays out its RecyclerView by hand and finds the card by its headline. It then taps the
 * card's action and waits for the sheet's view. Next it lays out the sheet's own list and taps its
 * read row. The layOut helper serves both lists, and the sheet is looked up again by tag at every
 * check.
 */
package unnamed

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.R
import fr.torralio.configuration.withStandIn
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import java.io.FileInputStream
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.FileImageDecoderShadow

/**
 * The card options sheet (the first commit's CardBottomSheetDialogFragment): the action button of a
 * card of the selection's list opens it on that article (its description), and its article row opens
 * the article's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class CardOptionsSheetTest {

    @Test
    fun cardActionOpensTheOptionsSheetThenTheArticle() = withStandIn {
        val (_, navigator) = keepEveryCardOfTheNewestEdition()
        // The safe-call chain gives null while the fragment, adapter or count is missing, and null
        // == true is false, so the wait only ends once the list holds at least two items.
        assertTrue(runUntil { (navigator.currentFragment() as? ElementsListFragment)?.adapter?.itemCount?.let { it > 1 } == true })
        val list = navigator.currentFragment() as ElementsListFragment
        // layOut measures and lays out the list here so its children exist before they are
        // searched; first throws if no laid-out card shows the headline.
        val card = layOut(list.requireView().findViewById(R.id.list_articles))
            .first { findText(it, "La neige revient sur les massifs") != null }

        card.findViewById<View>(R.id.edition_footer_action).performClick()
        // A lambda rather than a value: the tag lookup runs again at each call, so it can read
        // null once the sheet is dismissed.
        val sheet = { list.childFragmentManager.findFragmentByTag("CardBottomSheetDialogFragment") as CardBottomSheetDialogFragment? }
        assertTrue(runUntil { sheet()?.view != null })
        // The !! rests on the wait above, which only succeeds once sheet() returns a fragment with
        // a view.
        val rows = layOut(sheet()!!.cardBottomSheetRecyclerView)
        assertNotNull(rows.firstNotNullOfOrNull { findText(it, "Les stations ouvrent plus tôt que prévu.") })

        rows.firstNotNullOf { findText(it, "Lire l’article") }.performClick()
        // One wait for both facts: the pager must be the current fragment and the sheet must be
        // gone from the list's child fragment manager.
        assertTrue(runUntil { navigator.currentFragment() is EditorialPagerFragment && sheet() == null })
    }

    /**
     * Measures to exactly 1080 px wide and at most 20000 px high, then lays out at that size, so
     * only rows that fit in 20000 px become children; it returns the attached children in layout
     * order, not adapter positions.
     */
    private fun layOut(rows: RecyclerView): List<View> {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 20000)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
    }
}
