package com.torralio.morning.configuration.manager

import com.torralio.android.account.AccountController
import com.torralio.morning.configuration.listener.ConfigurationListener
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.edition.ui.activity.EditionsListActivity
import com.torralio.morning.splash.ui.SplashActivity
import com.torralio.morning.transversal.tools.injection.AppModule
import com.torralio.morning.transversal.tools.injection.`AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
import com.torralio.morning.transversal.tools.network.CacheManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import standin.HostDownloads
import unnamed.runUntil
import unnamed.withContent

/**
 * Classic splash: once the classic configuration is loaded, the splash screen hands on to the editions
 * list and the newest edition's sort screen.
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

    /**
     * As the host starts the screen, injected by its splash component over the classic graph: once the
     * classic configuration is loaded, the splash hands on to the editions list, which forwards to the newest
     * edition's sort screen.
     */
    @Test
    fun splashScreenHandsOnToTheEditionsListOnceTheConfigurationIsLoaded() = withContent({ _, _ -> }) {
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY,
                System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/') + "/ws/1/app/android/editions.json")
        try {
            HostDownloads(app) // the splash starts the newest edition's download
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            runUntil { shadowOf(splash).peekNextStartedActivity() != null }
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(EditionsListActivity::class.java.name, next.component?.className)
            assertEquals("2026-12-15", next.getParcelableExtra<Edition>("edition_to_open")?.date)
            assertTrue(next.getBooleanExtra("redirect_to_sort", false))
            assertTrue(splash.isFinishing)
        } finally {
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }
    }
}
