package com.torralio.morning.configuration.manager

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import com.torralio.android.account.AccountController
import com.torralio.android.database.DatabaseManager
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter
import com.torralio.capping.CappingManager
import com.torralio.morning.MorningApplication
import com.torralio.morning.article.manager.LmmReadItemsManager
import com.torralio.morning.configuration.listener.ConfigurationListener
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.selection.manager.CompleteSelectionManager
import com.torralio.morning.selection.manager.PartialSelectionManager
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.splash.presenter.SplashPresenterImpl
import com.torralio.morning.splash.ui.SplashScreen
import com.torralio.morning.transversal.manager.EditionDownloaderManager
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.NetworkManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.tools.BrandedArticleManager
import com.torralio.morning.transversal.tools.injection.AppModule
import com.torralio.morning.transversal.tools.injection.`AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
import com.torralio.morning.transversal.tools.network.CacheManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.runUntil
import unnamed.withContent

/**
 * Job 34 (classic splash; its activity is not built): once the classic configuration is loaded, the splash's
 * presenter hands on to the newest edition's sort screen.
 * The classic configuration manager: a configuration the server gave once is served from the cache when the
 * server can't be reached; with neither, the screen hears of the error.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicConfigurationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val cache = CacheManager(app, LmmMapper.getInstance())

    private fun manager(url: String): ConfigurationManager {
        val module = ConfigurationModule()
        val service = `AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
                .`provideRetrofitService$lmm_googleplayRelease`(AppModule(), OkHttpClient(), LmmMapper.getInstance())
        return module.provideConfigurationManager(cache, service,
                module.provideFetchConfigurationFromCacheTask(service, LmmMapper.getInstance(), cache, url),
                module.provideConfigurationResponseListener(app, AccountController.getInstance(app, OkHttpClient()), cache, url),
                module.provideConfigurationErrorListener(), url)
    }

    private fun fetch(manager: ConfigurationManager): String {
        var heard: String? = null
        manager.fetchConfiguration(object : ConfigurationListener {
            override fun onConfigurationAvailable() { heard = "available" }
            override fun onConfigurationError() { heard = "error" }
        })
        runUntil { heard != null }
        return heard ?: "nothing"
    }

    @Test
    fun cachedConfigurationServesWhenTheServerFails() {
        var url = ""
        withContent({ _, _ -> }) {
            url = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/') + "/ws/1/app/android/editions.json"
            Thread.sleep(300) // the cache opens on its own thread
            assertEquals("available", fetch(manager(url)))
        }
        // The server is gone: the configuration comes from the cache
        val offline = manager(url)
        assertEquals("available", fetch(offline))
        assertEquals(2, offline.helper.editionsList!!.size)
        assertNotNull(offline.configuration)
        // Never downloaded and no server: an error
        assertEquals("error", fetch(manager(url.replace("editions.json", "other.json"))))
    }

    @Test
    fun splashHandsOnToTheNewestEditionOnceTheConfigurationIsLoaded() = withContent({ _, _ -> }) {
        val url = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/') + "/ws/1/app/android/editions.json"
        val configuration = manager(url)
        val files = EditionFileManager(app, PreferencesManager(app))
        val branded = BrandedArticleManager()
        val db = DatabaseManager(ReadItemsDatabaseHelper(app, "lmm", null))
        val readItems = LmmReadItemsManager(Bus(ThreadEnforcer.ANY), ReadItemsDatabaseReader(db), ReadItemsDatabaseWriter(db),
                ReadItemsDatabaseCleaner(db))
        val presenter = SplashPresenterImpl(configuration, EditionDownloaderManager(configuration, files, Bus()), files,
                SelectionManager(CompleteSelectionManager(app, readItems, branded), PartialSelectionManager(app, LmmMapper.getInstance(), branded)),
                NetworkManager(app), Bus(), MorningApplication.component.cappingManagerProvider.get() as CappingManager)
        val screens = java.util.Collections.synchronizedList(mutableListOf<String>())
        presenter.attachView(object : SplashScreen {
            override fun prepareNextActivity() { screens += "prepare"; presenter.startNextScreen() }
            override fun launchEditionListScreen() { screens += "editions" }
            override fun launchSelectedArticleListScreen(edition: Edition) { screens += "selected ${edition.date}" }
            override fun launchSortEditionListScreen(edition: Edition) { screens += "sort ${edition.date}" }
            override fun fetchConfiguration() { screens += "fetch" }
            override fun shouldHandleScheme() = false
        })
        configuration.fetchConfiguration(object : ConfigurationListener {
            override fun onConfigurationAvailable() = presenter.onConfigurationAvailable()
            override fun onConfigurationError() { screens += "error" }
        })
        runUntil { screens.size >= 2 }
        assertEquals(listOf("prepare", "sort 2026-12-15"), screens)
    }
}
