/*
 * Checks the article presenter against an edition fetched over HTTP from a local server serving
 * src/test/resources/content. The presenter comes from the module's generated factory, and a
 * recording view keeps what load shows. The second article's html must carry its heading and the
 * server's image address, and the page's base folder must be the edition's directory. Marking the
 * article read must then be visible to a freshly built read-items manager.
 */
package com.torralio.morning.article.presenter

import com.torralio.android.database.DatabaseManager
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter
import com.torralio.morning.article.manager.LmmReadItemsManager
import com.torralio.morning.article.tools.injection.ArticlesModule
import com.torralio.morning.article.tools.injection.ArticlesModule_ProvideArticlePresenterFactory
import com.torralio.morning.article.ui.view.ArticleView
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import java.io.File
import java.net.URL

/**
 * Classic: an article of the edition the stand-in serves is shown as its page (the edition's html, its
 * folder as the page's base), and once read it is marked read, as a new start reads it back.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicArticlePageTest {

    private val app = RuntimeEnvironment.getApplication()

    // One database helper, as the app has: the managers' threads then open the database one at a time.
    private val db by lazy { DatabaseManager(ReadItemsDatabaseHelper(app, "lmm", null)) }

    /**
     * A new manager is built on each call over the one shared db. The call after markArticleRead
     * therefore reads from the database, not from the first manager's state.
     */
    private fun readItems(): LmmReadItemsManager {
        return LmmReadItemsManager(Bus(ThreadEnforcer.ANY), ReadItemsDatabaseReader(db), ReadItemsDatabaseWriter(db),
            ReadItemsDatabaseCleaner(db))
    }

    @Test
    fun theEditionsPageShowsAndStaysReadAfterARestart() {
        // The server is started before any fetch. It is stopped in finally, so a failing assertion
        // doesn't leave it running.
        val server = StandInServer(File("src/test/resources/content"), 0).start()
        try {
            val edition = LmmMapper.getInstance().readValue(
                URL("${server.baseUrl()}/ws/1/app/android/editions/2026-12-15-free/2026-12-15-free/edition.json"),
                Edition::class.java)
            val files = EditionFileManager(app, PreferencesManager(app))
            // As the article fragments get it: the article module's provider, through its factory.
            val presenter = ArticlesModule_ProvideArticlePresenterFactory.provideArticlePresenter(ArticlesModule(), readItems(),
                files, PreferencesManager(app))
            val shown = mutableListOf<Pair<String, File>>()
            presenter.attachView(object : ArticleView {
                override fun displayArticle(paywallUrl: String, articleHtml: File) { shown += paywallUrl to articleHtml }
                override fun displayError() {}
            })
            // Index 1 is the article whose id is 102. shown.single() below also requires that load
            // displays exactly once, with the paywallUrl argument carrying the page html.
            presenter.load(edition.articlesList!![1], edition)
            assertTrue(shown.single().first.contains("<h1>Le prix du pain en hausse</h1>"))
            assertTrue(shown.single().first.contains("${server.baseUrl()}/images/102.png"))
            assertEquals(files.getDirectory(edition), shown.single().second)

            // The mark is polled from new managers every 100 ms for up to 5 seconds, because the
            // write may land after markArticleRead returns.
            presenter.markArticleRead(140.0)
            val deadline = System.currentTimeMillis() + 5_000
            var afterRestart = readItems().fullyReadItemsList.map { it.id }
            while ("102" !in afterRestart && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                afterRestart = readItems().fullyReadItemsList.map { it.id }
            }
            assertTrue("102" in afterRestart)
        } finally {
            server.stop()
        }
    }
}
