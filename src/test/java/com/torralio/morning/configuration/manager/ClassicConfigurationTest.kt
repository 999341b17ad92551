package com.torralio.morning.configuration.manager

import com.torralio.android.account.AccountController
import com.torralio.morning.configuration.listener.ConfigurationListener
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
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
}
