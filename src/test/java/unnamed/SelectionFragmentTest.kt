package unnamed

import android.content.pm.PackageInfo
import android.view.View
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.withStandIn
import java.io.FileInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.FileImageDecoderShadow
import org.robolectric.Shadows.shadowOf

/**
 * Selection: from the kiosk, tapping an edition downloads it and opens its selection
 * cards; keeping the top card adds its article to the choice stored for the edition, undo takes it
 * back out, skipping moves on without it, and the selection button opens the list of the kept articles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class SelectionFragmentTest {

    @Test
    fun kioskEditionOpensItsCardsAndAKeptCardStaysInTheChoiceUnlessUndone() = withStandIn {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        assertTrue(runUntil { (navigator.currentFragment() as? KioskFragment)?.view?.let { find(it, "Mardi 15 décembre") } != null })
        find(navigator.currentFragment()!!.requireView(), "Mardi 15 décembre")!!.performClick()

        // The system DownloadManager's part: the archive the app asked for is handed over.
        val fileManager = AppComponentProvider.component().editionDownloadManagerProvider.get().fileManager
        val url = fileManager.pendingDownloads.keys.single()
        fileManager.onDownloaded(url, FileInputStream(download(url)))
        // The first selection shows the tutorial over the cards; back closes it.
        assertTrue(runUntil { navigator.currentFragment() is TutorialFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { (navigator.currentFragment() as? SelectionFragment)?.let { it.view != null && it.swipeFlingAdapterView.selectedView != null } == true })

        val selection = navigator.currentFragment() as SelectionFragment
        // Its toolbar (the edition's title, the way back to the kiosk, the account menu) is shown.
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, selection.toolbar.visibility)
        val top = selection.swipeFlingAdapterView.selectedView.tag as ArticleViewHolder
        assertEquals("La neige revient sur les massifs", (top.itemView as ArticleCardView).titleView.text.toString())

        // Undo after a keep puts the card back on top and takes its article out of the choice.
        selection.keepButton.performClick()
        assertTrue(runUntil { selection.viewModel.selectedArticles.size == 1 })
        selection.undoButton.performClick()
        assertTrue(runUntil { selection.viewModel.selectedArticles.isEmpty() })
        assertEquals("0", selection.selectedArticleNumberButton.text.toString())
        assertEquals(101, (selection.swipeFlingAdapterView.adapter as SwipeCardAdapter).currentArticle!!.id)

        selection.keepButton.performClick()
        assertTrue(runUntil { selection.viewModel.selectedArticles.size == 1 })
        val stored = AppComponentProvider.component().selectionManager().getPartialSelection("2026-12-15")!!
        assertEquals(setOf("101"), stored.keptIds)
        assertEquals(1, stored.currentIndex)

        // A skip (its end run by SwipeAnimationListener, as a keep's) moves on, saved, without the article.
        selection.skipButton.performClick()
        val selections = AppComponentProvider.component().selectionManager()
        assertTrue(runUntil { selections.getPartialSelection("2026-12-15")!!.currentIndex == 2 })
        assertEquals(setOf("101"), selections.getPartialSelection("2026-12-15")!!.keptIds)
        assertEquals("1", selection.selectedArticleNumberButton.text.toString())

        selection.selectedArticleNumberButton.performClick()
        assertTrue(runUntil { navigator.currentFragment() is ElementsListFragment })
    }
}
