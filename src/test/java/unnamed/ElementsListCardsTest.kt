package unnamed

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torralio.morning.R
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.CardType
import fr.torralio.configuration.withStandIn
import java.io.FileInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Rating card and survey in lists: once every card of the edition is sorted, its list
 * shows the edition's survey at its position and, after the articles, the rating card the
 * configuration asks for (one finished selection); the survey's button opens its page, the share
 * card's image shares (ViewClickDispatcher kind 16), and back goes to the kiosk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class ElementsListCardsTest {

    @Test
    fun brandCardDisplayEventCarriesTheArticleFormat() {
        val article = Article(id = 900, title = "Partenaire", cardType = CardType.BRAND, headerIconType = HeaderIconType.VIDEO)
        assertEquals("VIDEO", SelectionAnalyticsEvent(null, article, 2).getEventProperties("piano")?.get("event.format"))
    }

    @Test
    fun finishedSelectionListsTheSurveyAndTheRatingCard() = withStandIn {
        val (activity, navigator) = keepEveryCardOfTheNewestEdition()

        assertTrue(runUntil { (navigator.currentFragment() as? ElementsListFragment)?.adapter?.itemCount?.let { it > 1 } == true })
        val list = navigator.currentFragment() as ElementsListFragment
        val rows = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_articles)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 20000)
        val kinds = (0 until rows.childCount).map { rows.getChildAt(it) }
        val lastArticle = kinds.indexOfLast { it is ArticleSimpleView || it is ArticleBriefView }
        val rating = kinds.indexOfFirst { it is AppRatingView }
        assertTrue("rating card after the articles: $kinds", rating > lastArticle)
        val survey = kinds.single { it.findViewById<View>(R.id.button_action) != null }
        assertEquals(3, kinds.indexOf(survey))

        survey.findViewById<TextView>(R.id.button_action).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith("/pages/survey.html"))

        // Closing the survey it opened takes its row out; it is then never shown again
        val shown = list.adapter!!.items.single { it.viewType == 102 }.survey!!
        val surveys = AppComponentProvider.component().surveyManager()
        assertTrue(surveys.shouldShowSurvey(shown, list.edition.id))
        survey.findViewById<View>(R.id.imageview_close).performClick()
        assertTrue(list.adapter!!.items.none { it.viewType == 102 })
        assertFalse(surveys.shouldShowSurvey(shown, list.edition.id))

        // The share card ends the list: its image shares the configuration's generic message
        (kinds.last() as ShareItemView).shareImage.performClick()
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("À lire dans Morning : {{title}} {{link}}", shared.getStringExtra(Intent.EXTRA_TEXT))

        // Back leaves the finished selection's list for the kiosk
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { navigator.currentFragment() is KioskFragment })
    }
}
