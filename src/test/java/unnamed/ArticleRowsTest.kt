/*
 * Builds two article rows by hand and binds each one through ArticleCardViewHolder. The fragment
 * they bind against is never attached to an activity; its arguments, selection manager, view model
 * and navigation controller are set directly. The navigation controller is a dynamic proxy that
 * records the id passed to openEditorialPager, so a tap on a row is checked without any screen
 * opening.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.CardType
import com.torralio.morning.refonte.edition.model.Edition
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The articles list's article rows (ArticleCardViewHolder): a standard opening and a plain standard
 * article show their title and the image from the edition's folder, and a tap opens the article
 * through the list's fragment (its editorial pager).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleRowsTest {

    @Test
    fun standardRowsShowTitleAndImageAndOpenTheArticleThroughTheFragment() {
        val context = RuntimeEnvironment.getApplication()
        val component = AppComponentHolder.appComponent()
        val opened = mutableListOf<String?>()
        val fragment = ElementsListFragment().apply {
            arguments = Bundle().apply { putParcelable("extra_edition", Edition()) }
            selectionManager = component.selectionManager()
            viewModel = ElementsListViewModel(Edition(), false, selectionManager, component.editionFileManager(), component.moshi())
            // Every call on the proxy returns null, and only openEditorialPager is recorded,
            // through its first argument.
            navigationController = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationController::class.java)) { _, method, args ->
                if (method.name == "openEditorialPager") opened.add(args[0] as String?)
                null
            } as NavigationController
        }
        // The path resolves against the test's working directory; the holder receives this folder
        // to read each article's image path from.
        val edition = File("src/test/resources/content/editions/edition-2026-12-14-free")

        // Each view is paired with the kind number its holder is built with: 6 for the opening, 7
        // for the simple row.
        val rows = listOf<Pair<FrameLayout, Int>>(ArticleStandardOpeningView(context) to 6, ArticleSimpleView(context) to 7)
        rows.forEachIndexed { index, (view, kind) ->
            val article = Article(id = index, frontId = "front-$index", title = "Titre $index", imagePath = "images/91.png", cardType = CardType.STANDARD)
            // The same fragment is passed for both of the bind's fragment arguments.
            ArticleCardViewHolder(edition, view, kind).bind(CardSize.S, article, fragment, fragment)
            val row = view as ArticleStandardOpeningView
            assertEquals("Titre $index", row.titleView.text.toString())
            assertEquals(View.VISIBLE, row.titleView.visibility)
            assertNotNull(row.imageView.drawable)
            // performClick returns true only when a click listener was set and ran.
            assertTrue(row.performClick())
        }

        // One entry per tap, in row order, so each row opened its own frontId rather than its
        // numeric id.
        assertEquals(listOf("front-0", "front-1"), opened)
    }
}
