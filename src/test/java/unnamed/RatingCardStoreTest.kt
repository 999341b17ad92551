package unnamed

import android.app.Activity
import android.content.Intent
import com.torralio.morning.transversal.manager.RatingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 44: the rating card over the classic RatingManager: "yes" to both questions opens the app's page in
 * the store and the card is not asked again.
 */
@RunWith(RobolectricTestRunner::class)
class RatingCardStoreTest {

    @Test
    fun yesThenYesAsksTheStoreAndEndsTheRating() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ratings = RatingManager(activity)
        val card = AppRatingView(activity).apply { ratingManager = ratings }
        activity.setContentView(card)

        card.firstYesButton.performClick()
        card.secondYesButton.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertFalse(ratings.isRatingEnable(true))
    }
}
