package unnamed

import com.torralio.morning.configuration.model.Survey
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rating and survey cards: the rules the list's survey links and rating choices write
 * through, on the application graph's managers.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyAndRatingRulesTest {

    /** A survey closed unseen comes back after five editions; every closed survey is tracked, not only the last one. */
    @Test
    fun closedSurveysComeBackAfterFiveEditions() {
        val surveys = AppComponentProvider.component().surveyManager()
        val first = Survey("s1")
        val second = Survey("s2")

        surveys.setSurveyClosed(first)
        surveys.setSurveyClosed(second)
        repeat(4) { surveys.addEditionSelected() }
        assertFalse(surveys.shouldShowSurvey(first, 7))
        assertFalse(surveys.shouldShowSurvey(second, 7))
        surveys.addEditionSelected()
        assertTrue(surveys.shouldShowSurvey(first, 7))
        assertTrue(surveys.shouldShowSurvey(second, 7))
    }

    /** "Not now" on the rating card (showAfter 5) hides it until five more editions are kept. */
    @Test
    fun postponedRatingWaitsForFiveMoreEditions() {
        val rating = AppComponentProvider.component().ratingManager()
        rating.setShowAfter(5)
        repeat(4) { rating.addEditionSelected("2026-12-1$it") }
        assertTrue(rating.editionsSelected.size < rating.getShowAfter(0))
        rating.addEditionSelected("2026-12-15")
        assertTrue(rating.editionsSelected.size >= rating.getShowAfter(0))
    }
}
