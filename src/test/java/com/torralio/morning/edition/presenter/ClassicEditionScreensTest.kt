/*
 * Drives the classic edition screens three ways: the editions-list presenter with a recording
 * view, the real list and sort activities under Robolectric, and the sort presenter with a
 * recording view. Every test runs inside withContent, and the editions address is derived from the
 * ConfigurationUrl property it sets. A HostDownloads is made before any download, and
 * runUntil(host) is used where a download must finish. The list must show two editions, open a
 * downloaded one on its sort screen and report a broken archive. The sort presenter must save the
 * kept cards as the complete selection.
 */
package com.torralio.morning.edition.presenter

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import com.torralio.android.account.AccountController
import com.torralio.android.database.DatabaseManager
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter
import com.torralio.morning.analytics.AnalyticsManager
import com.torralio.morning.analytics.DurationConverter
import com.torralio.morning.analytics.TrackerBuilder
import com.torralio.morning.article.manager.LmmReadItemsManager
import com.torralio.morning.article.model.Article
import com.torralio.morning.configuration.listener.ConfigurationListener
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.edition.tools.injection.EditionsModule
import com.torralio.morning.edition.tools.injection.EditionsModule_ProvideEditionsListPresenterFactory
import com.torralio.morning.edition.tools.injection.EditionsModule_ProvideSortEditionPresenterFactory
import com.torralio.morning.edition.ui.activity.EditionsListActivity
import com.torralio.morning.edition.ui.activity.SortEditionActivity
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.squareup.picasso.PicassoProvider
import android.widget.TextView
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.torralio.morning.edition.ui.view.EditionsListView
import com.torralio.morning.edition.ui.view.SortEditionView
import com.torralio.morning.selection.manager.CompleteSelectionManager
import com.torralio.morning.selection.manager.PartialSelectionManager
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.selection.model.PartialSelection
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.transversal.manager.SurveyManager
import com.torralio.morning.transversal.tools.A4SUtils
import com.torralio.morning.transversal.tools.BrandedArticleManager
import com.torralio.morning.transversal.tools.injection.AppModule
import com.torralio.morning.transversal.tools.injection.`AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
import com.torralio.morning.transversal.tools.network.CacheManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.HostDownloads
import unnamed.runFor
import unnamed.runUntil
import unnamed.withContent

/**
 * Jobs 35 and 36 (classic), through the screens' presenters as their component builds them: the editions list shows the
 * classic configuration's editions, downloads one and opens its sort screen, and tells of a broken archive; the sort
 * screen shows the edition's cards and, the last card sorted, keeps the selection for the selected-articles list.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicEditionScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by the presenters and the isDownloaded checks, so the test looks at the same edition
     * folders the presenters write.
     */
    private val files = EditionFileManager(app, PreferencesManager(app))
    /**
     * A single log shared by every recording view in a test. JUnit builds a new instance for each
     * test method, so logs don't carry over between tests. The log is compared whole, so any
     * unexpected callback fails the assertion.
     */
    private val events = mutableListOf<String>()

    /** The classic configuration, downloaded from the stand-in (its address a setting). */
    private fun configuration(): ConfigurationManager {
        // The address keeps the served content's address up to its last slash and appends the
        // editions path. The configuration is thus read from the same server withContent started.
        val url = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/') + "/ws/1/app/android/editions.json"
        val module = ConfigurationModule()
        val service = `AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
            .`provideRetrofitService$lmm_googleplayRelease`(AppModule(), OkHttpClient(), LmmMapper.getInstance())
        val cache = CacheManager(app, LmmMapper.getInstance())
        Thread.sleep(300) // the cache opens on its own thread
        val manager = module.provideConfigurationManager(cache, service,
            module.provideFetchConfigurationFromCacheTask(service, LmmMapper.getInstance(), cache, url),
            module.provideConfigurationResponseListener(app, AccountController.getInstance(app, OkHttpClient()), cache, url),
            module.provideConfigurationErrorListener(), url)
        // Both callbacks set done, so the wait ends on success or error alike. A failed fetch is
        // not reported here; it only shows later when editionsList!! throws.
        var done = false
        manager.fetchConfiguration(object : ConfigurationListener {
            override fun onConfigurationAvailable() { done = true }
            override fun onConfigurationError() { done = true }
        })
        runUntil { done }
        return manager
    }

    /**
     * The setup writes plain text at the older edition's archive path in the served folder. That
     * download therefore yields a file that isn't a zip, and extraction must fail.
     */
    @Test
    fun editionsListOpensADownloadedEditionAndTellsOfABrokenArchive() = withContent({ _, folder ->
        File(folder, "ws/1/app/android/editions/2026-12-14-free.zip").writeText("not a zip")
    }) {
        val host = HostDownloads(app)
        val configuration = configuration()
        // The configuration lists the newest edition first. Index 0 becomes latest and index 1
        // becomes previous, matching the order the list assertion expects.
        val (latest, previous) = configuration.helper.editionsList!!
        val presenter = EditionsModule_ProvideEditionsListPresenterFactory.provideEditionsListPresenter(EditionsModule(),
            configuration, files, A4SUtils(app))
        presenter.attachView(object : EditionsListView {
            override fun displayLoading() { events += "loading" }
            override fun displayResultList(results: List<Edition>) { events += "list " + results.map { it.date } }
            override fun displayEmptyResult() { events += "empty" }
            override fun displayError() { events += "error" }
            override fun displayErrorRetrievingEdition() { events += "error retrieving edition" }
            override fun startSortEditionActivity(edition: Edition) { events += "sort ${edition.date}" }
            override fun startSelectedArticlesListActivity(edition: Edition) { events += "selection ${edition.date}" }
            override fun displayErrorUpdatingList() { events += "error updating" }
            override fun notifyEditionStatusChanged(edition: Edition) {}
        })

        // The assertion requires fetchListItems to report only the list, newest first, already in
        // events when it returns.
        presenter.fetchListItems()
        assertEquals(listOf("list [2026-12-15, 2026-12-14]"), events)
        presenter.onDownloadEditionClick(latest)
        // onReadEditionClick is only tried once the files are on disk. It then starts the sort
        // screen instead of downloading again.
        runUntil(host) { files.isDownloaded(latest) }
        presenter.onReadEditionClick(latest)
        assertEquals("sort 2026-12-15", events.last())

        // This download fetches the fake archive written above. The test waits on events.last(),
        // because the error arrives only after the failed extraction.
        presenter.onDownloadEditionClick(previous)
        runUntil(host) { events.last() == "error retrieving edition" }
        assertEquals("error retrieving edition", events.last())
    }

    /**
     * As the host starts the screen, injected by the classic graph: the refresh shows the classic editions,
     * a tap downloads and extracts the newest one, a second tap opens it on the sort screen, where keeping all three
     * cards opens the selected-articles list.
     */
    @Test
    fun editionsListScreenDownloadsAnEditionAndOpensItsSortScreen() = withContent({ _, _ -> }) {
        // CLASSIC_PROPERTY points the app's own injected configuration at the served editions
        // path. It is cleared in finally so later tests in the same JVM don't inherit it.
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY,
            System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/') + "/ws/1/app/android/editions.json")
        try {
            val host = HostDownloads(app)
            val activity = Robolectric.buildActivity(EditionsListActivity::class.java).setup().get()
            // The refresh menu item starts the load; the list is then polled until both editions
            // are bound as rows.
            shadowOf(activity).clickMenuItem(R.id.menu_refresh)
            val list = activity.findViewById<RecyclerView>(R.id.list_editions)
            runUntil { list.childCount == 2 }
            val edition = MorningApplication.getAppComponent().configurationManager().helper.editionsList!![0]
            // The first tap on a row not yet downloaded downloads and extracts it. Only the second
            // tap, once isDownloaded holds, starts the sort activity read below.
            list.getChildAt(0).performClick()
            runUntil(host) { files.isDownloaded(edition) }
            list.getChildAt(0).performClick()
            val sort = shadowOf(activity).nextStartedActivity
            assertEquals(SortEditionActivity::class.java.name, sort.component?.className)
            assertEquals("2026-12-15", sort.getParcelableExtra<Edition>("extra_edition")?.date)
            // On the sort screen: the cards show once their intro ends; keeping all three opens the list
            Robolectric.setupContentProvider(PicassoProvider::class.java, "com.torralio.morning.com.squareup.picasso")
            val sortScreen = Robolectric.buildActivity(SortEditionActivity::class.java, sort).setup().get()
            val keep = sortScreen.findViewById<View>(R.id.keep_button)
            val count = sortScreen.findViewById<TextView>(R.id.textview_keep_count)
            // Each round waits for the keep button to be enabled and the swipe card to show, then
            // taps keep. It then waits for the count to read the round number or, on the last
            // card, for the next activity to start.
            for (kept in 1..3) {
                runUntil { keep.isEnabled && sortScreen.findViewById<View>(R.id.swipe_fling).isShown }
                keep.performClick()
                runUntil { count.text == "$kept" || shadowOf(sortScreen).peekNextStartedActivity() != null }
            }
            // After three keeps no card is left, so the sort screen must start the
            // selected-articles list.
            runUntil { shadowOf(sortScreen).peekNextStartedActivity() != null }
            assertEquals(SelectedArticlesListActivity::class.java.name,
                shadowOf(sortScreen).nextStartedActivity?.component?.className)
        } finally {
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }
    }

    @Test
    fun sortScreenKeepsTheSelectionOnceTheLastCardIsSorted() = withContent({ _, _ -> }) {
        val host = HostDownloads(app)
        val configuration = configuration()
        val edition = configuration.helper.editionsList!![0]
        var extracted = false
        // The edition is extracted directly through the file manager, with no list screen. The
        // error callback sets nothing, so a failed extraction leaves extracted false and the card
        // assertion fails.
        files.downloadAndExtractIfRequired(edition, object : com.torralio.android.downloader.listener.ExtractFinishedListener {
            override fun onExtractSuccess(fileId: String) { extracted = true }
            override fun onExtractError(fileId: String) {}
        }, null)
        runUntil(host) { extracted }
        val branded = BrandedArticleManager()
        // A real read-items database backs the complete selection manager. The saved selection is
        // then read back through the same SelectionManager the presenter writes to.
        val db = DatabaseManager(ReadItemsDatabaseHelper(app, "lmm", null))
        val selections = SelectionManager(
            CompleteSelectionManager(app, LmmReadItemsManager(Bus(ThreadEnforcer.ANY), ReadItemsDatabaseReader(db),
                ReadItemsDatabaseWriter(db), ReadItemsDatabaseCleaner(db)), branded),
            PartialSelectionManager(app, LmmMapper.getInstance(), branded))
        val analytics = AnalyticsManager(app, PreferencesManager(app), AccountController.getInstance(app, OkHttpClient()),
            TrackerBuilder(app), DurationConverter(), configuration)
        val presenter = EditionsModule_ProvideSortEditionPresenterFactory.provideSortEditionPresenter(EditionsModule(),
            app, selections, files, analytics, RatingManager(app), SurveyManager(app), branded, A4SUtils(app))
        var cards: List<Article>? = null
        presenter.attachView(object : SortEditionView {
            override fun displayArticles(articleList: List<Article>, partialSelection: PartialSelection?) { cards = articleList }
            override fun displayEmptyResult() { events += "empty" }
            override fun displayLoading() {}
            override fun updateProgressBar(progress: Int) {}
            override fun fadeOutProgressBar() {}
            override fun updateKeepCount(selectedArticleCount: Int) { events += "kept $selectedArticleCount" }
            override fun showToolbar(visible: Boolean) {}
            override fun displayError(errorType: SortEditionPresenter.ErrorType) { events += "error $errorType" }
            override fun fadeInProgressBar(startDelay: Long) {}
            override fun onSelectionFinished(edition: Edition, selectedCount: Int, discardedCount: Int) {
                events += "finished ${edition.date} $selectedCount $discardedCount"
            }
        })
        // The edition is set before the cards are fetched. The cards arrive asynchronously, so the
        // test waits for them.
        presenter.setEdition(edition)
        presenter.fetchListItems()
        runUntil { cards != null }
        assertEquals(listOf("La neige revient sur les massifs", "Le prix du pain en hausse", "Un nouveau pont à Lyon"), cards!!.map { it.title })

        // Keep, keep, skip on three cards. Each keep reports the new kept count, and the third
        // decision ends sorting with 2 kept and 1 discarded. Only the first two cards' ids, 101
        // and 102, are stored.
        presenter.onCardKeep()
        presenter.onCardKeep()
        presenter.onCardSkip()
        assertEquals(listOf("kept 1", "kept 2", "finished 2026-12-15 2 1"), events)
        // Both checks read the stored selection by the edition's date key, confirming the
        // presenter saved it through the selection manager.
        assertTrue(selections.hasCompleteSelection("2026-12-15"))
        assertEquals(listOf(101, 102), selections.getCompleteSelectionFromCache("2026-12-15").map { it.id })

        // The screen left while its loader shows: the loader's end finds no view and shows nothing
        val shown = (presenter as SortEditionPresenterImpl).getCompleteArticleList()
        // showLoader followed by fetchListItems starts a new load. The wait ends once
        // getCompleteArticleList returns a different list instance, so that list is in place
        // before the view is detached.
        presenter.showLoader()
        presenter.fetchListItems()
        runUntil { presenter.getCompleteArticleList() !== shown }
        presenter.detachView()
        // After runFor(2500) the log must be unchanged, so nothing the loader does at its end
        // reaches the detached view.
        runFor(2500)
        assertEquals(listOf("kept 1", "kept 2", "finished 2026-12-15 2 1"), events)
    }
}
