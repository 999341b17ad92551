/*
 * Finishes a selection for a reader who is already past the first finished selection and who has a
 * closed survey with a counter of 1. It then checks everything the end of the selection writes.
 * Both stores are seeded before the app starts: the finished-selection count goes through the
 * storage service, and the survey keys through SharedPreferences. keepEveryCardOfTheNewestEdition
 * drives the kiosk and the cards. The assertions then read the view model's state, the
 * subscription view, the selection manager, the rating manager and the survey preferences.
 */
package unnamed

import android.content.Context
import android.view.View
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.FileImageDecoderShadow

/**
 * Selection, its end (EditionViewModel2.finishLoading): the second finished selection of a
 * reader without subscription who kept a restricted article shows the configuration's subscription
 * card instead of opening the edition; the selection is stored all the same, the edition counts for
 * the rating, and a closed survey's counter of 1 runs out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class SelectionSubscriptionPromptTest {

    @Test
    fun secondFinishedSelectionWithARestrictedArticleShowsTheSubscriptionCard() = withContent({ configuration, _ ->
        configuration.getJSONObject("subscription")
            .put("selection_card", JSONObject().put("title_text", "Tout Morning, tous les matins").put("subscribe_button_title", "Je m'abonne"))
    }) {
        val app = RuntimeEnvironment.getApplication()
        // A stored count of 1 makes the selection finished below the second one.
        AppComponentProvider.component().storageServiceProvider.get().put("fr.torralio.app.app.selection_finished_count", 1)
        // commit writes synchronously, so the values are in place before the activity reads them.
        app.getSharedPreferences("survey_prefs", Context.MODE_PRIVATE).edit()
            .putStringSet("tracked_closed_survey", setOf("s1")).putInt("show_again_in_s1", 1).commit()

        val (_, navigator) = keepEveryCardOfTheNewestEdition()

        val selection = navigator.currentFragment() as SelectionFragment
        // The fragment is expected to stay a SelectionFragment, so the cast made above remains
        // valid.
        assertTrue(runUntil { selection.viewModel.stateLiveData.value is SubscriptionState })
        assertEquals(View.VISIBLE, selection.selectionSubscriptionView.visibility)
        assertTrue(findText(selection.selectionSubscriptionView, "Tout Morning, tous les matins") != null)
        // The seeded 1 plus this finished selection gives 2.
        assertEquals(2, selection.viewModel.launchCounter.getCount())
        val store = AppComponentProvider.component().selectionManager()
        // Three articles come back from the complete selection stored for the edition, although
        // the edition was never opened.
        assertEquals(3, store.getCompleteSelection("2026-12-15", selection.viewModel.allArticles as List<com.torralio.morning.article.model.Article>, null).size)
        // Finishing the selection removes its partial state.
        assertFalse(store.hasPartialSelection("2026-12-15"))
        assertTrue("2026-12-15" in AppComponentProvider.component().ratingManager().editionsSelected)
        val survey = app.getSharedPreferences("survey_prefs", Context.MODE_PRIVATE)
        // The counter of 1 ran out, so the survey leaves the tracked set and its show-again key is
        // removed.
        assertEquals(emptySet<String>(), survey.getStringSet("tracked_closed_survey", null))
        assertFalse(survey.contains("show_again_in_s1"))
    }
}
