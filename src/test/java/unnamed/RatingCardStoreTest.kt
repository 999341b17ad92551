package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.MorningApplication
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.R
import com.torralio.morning.article.ui.adapter.SelectedArticlesListAdapter
import fr.torralio.configuration.ConfigurationUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Classic: the classic selected-articles list's rating card (the classic AppRatingView, as the list's adapter
 * makes it once the classic configuration's rating is due): "yes" to both questions opens the app's page in the store,
 * the card leaves the list and is not asked again.
 */
@RunWith(RobolectricTestRunner::class)
class RatingCardStoreTest {

    @Test
    fun yesThenYesAsksTheStoreAndEndsTheRating() = withContent({ _, _ -> }) {
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY,
            System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/') + "/ws/1/app/android/editions.json")
        // The finally block clears the classic property even when an assertion fails.
        try {
            val graph = MorningApplication.getAppComponent()
            // The result is not asserted; a rating that never loads shows up as a failure further
            // on.
            runUntil { graph.configurationManager().helper.rating != null }
            graph.ratingManager().addEditionSelected("2026-12-15")
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // An empty article list, so any row the adapter shows comes from the rating it adds.
            val list = SelectedArticlesListAdapter(activity, emptyList(), null, activity.filesDir, null)
            val screen = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = list }
            activity.setContentView(screen)
            runUntil { screen.findViewById<View>(R.id.rating_first_choice_yes) != null }

            screen.findViewById<View>(R.id.rating_first_choice_yes).performClick()
            // The second question is only clicked once its layout is shown, after the looper has
            // run.
            runUntil { screen.findViewById<View>(R.id.second_layout).isShown }
            screen.findViewById<View>(R.id.rating_second_choice_yes).performClick()
            // Read from the application's shadow here, whereas the second test reads it from the
            // activity's.
            val store = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=${activity.packageName}", store.dataString)
            assertFalse(graph.ratingManager().isRatingEnable(true))
            // Scans every position of the adapter, not just the visible rows.
            assertFalse((0 until list.itemCount).any { list.getItemViewType(it) == 333 })
        } finally {
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }
    }

    /** The current app's card (unnamed.AppRatingView) over the same RatingManager: the same two yeses ask the store. */
    @Test
    fun currentCardYesThenYesAsksTheStoreAndEndsTheRating() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ratings = RatingManager(activity)
        val card = AppRatingView(activity).apply { ratingManager = ratings }
        activity.setContentView(card)

        // The two clicks run back to back with no looper idle between them, so the card must
        // handle both synchronously.
        card.firstYesButton.performClick()
        card.secondYesButton.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertFalse(ratings.isRatingEnable(true))
    }
}
