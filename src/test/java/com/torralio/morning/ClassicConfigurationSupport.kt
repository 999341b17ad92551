package com.torralio.morning

import android.content.Context
import com.torralio.android.account.AccountController
import com.torralio.android.account.forgetAccountController
import com.torralio.morning.configuration.listener.ConfigurationListener
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
import com.torralio.morning.configuration.tools.network.listener.ConfigurationErrorListener
import com.torralio.morning.configuration.tools.network.listener.ConfigurationResponseListener
import com.torralio.morning.configuration.tools.task.FetchConfigurationFromCacheTask
import com.torralio.morning.transversal.tools.injection.AppModule
import com.torralio.morning.transversal.tools.injection.EditionConfModule
import com.torralio.morning.transversal.tools.network.CacheManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import okhttp3.OkHttpClient
import unnamed.runUntil

/**
 * Test support: the classic ConfigurationManager as the classic graph's modules build it, at the classic
 * configuration of the stand-in serving the content (withContent), its configuration downloaded.
 */
fun classicConfigurationManager(context: Context, accountController: AccountController): ConfigurationManager {
    val base = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/')
    System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY, "$base/ws/1/app/android/editions.json")
    val url = EditionConfModule().provideEditionConfigurationUrl()
    System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
    val mapper = LmmMapper.getInstance()
    val cache = CacheManager(context, mapper)
    val service = AppModule().provideRetrofitService(OkHttpClient(), mapper)
    val manager = ConfigurationModule().provideConfigurationManager(cache, service, FetchConfigurationFromCacheTask(url, cache),
        ConfigurationResponseListener(context, url, cache, accountController), ConfigurationErrorListener(), url)
    var loaded = false
    manager.downloadConfiguration(object : ConfigurationListener {
        override fun onConfigurationAvailable() { loaded = true }
        override fun onConfigurationError() {}
    })
    runUntil { loaded }
    return manager
}

/**
 * Test support: the AccountController of this test's application (the process-wide one is forgotten first, as
 * Robolectric keeps it from the first test's application for the rest of the run).
 */
fun accountController(context: Context): AccountController {
    forgetAccountController()
    return AccountController.getInstance(context, OkHttpClient())
}
