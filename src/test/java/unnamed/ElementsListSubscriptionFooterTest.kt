/*
 * withContent edits the served configuration before the app starts, adding a user_selection_footer
 * under subscription with a title and a button text. keepEveryCardOfTheNewestEdition then sorts
 * all cards of the newest edition and reaches its list. The assertions find the footer's views by
 * id and compare them with the strings put in the configuration.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.torralio.morning.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.FileImageDecoderShadow

/**
 * The edition's list (DispatchFunction kind 6): a reader without subscription whose kept articles
 * include a restricted one sees the configuration's subscription footer under the list, with its
 * text and button title.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class ElementsListSubscriptionFooterTest {

    @Test
    fun listWithARestrictedArticleShowsTheFooterToAReaderWithoutSubscription() = withContent({ configuration, _ ->
        configuration.getJSONObject("subscription")
            .put("user_selection_footer", JSONObject().put("title_text", "Tout Morning, tous les matins").put("subscribe_button_title", "Je m'abonne"))
    }) {
        val (_, navigator) = keepEveryCardOfTheNewestEdition()

        // The footer is checked only once the adapter holds more than one item, that is, once the
        // kept articles are in it.
        assertTrue(runUntil { (navigator.currentFragment() as? ElementsListFragment)?.adapter?.itemCount?.let { it > 1 } == true })
        val footer = navigator.currentFragment()!!.requireView().findViewById<View>(R.id.subscription_view)
        // The footer's visibility is polled on its own, since it may change after the rows appear.
        assertTrue(runUntil { footer.visibility == View.VISIBLE })
        val title = footer.findViewById<TextView>(R.id.title_tv)
        assertEquals("Tout Morning, tous les matins", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("Je m'abonne", footer.findViewById<TextView>(R.id.subscribe_btn).text.toString())
    }
}
