package com.torralio.android.account.subscription

import android.preference.PreferenceManager
import com.torralio.android.account.AccountController
import com.torralio.android.account.forgetAccountController
import com.torralio.android.account.subscription.helper.SharedPreferencesBillingInformationPersistor
import com.torralio.android.account.subscription.helper.SubscriptionUrls
import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenterImpl
import com.torralio.android.account.subscription.pricinginfo.SharedPreferencesBillingPricingPersistor
import com.torralio.android.account.subscription.view.SubscriptionScreen
import com.torralio.android.analytics.Analytics
import com.torralio.android.billing.billingchannel.BillingManager
import com.torralio.android.billing.billingchannel.BillingManagerImpl
import com.torralio.android.billing.initialization.BillingInitializerImpl
import com.torralio.android.billing.transversal.IabHelper
import com.torralio.morning.account.pricinginfo.ConfigurationBillingOfferRetriever
import com.torralio.morning.article.manager.UrlManager
import com.torralio.morning.configuration.listener.ConfigurationListener
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
import com.torralio.morning.transversal.presenter.LicenseKeyProvider
import com.torralio.morning.transversal.tools.injection.AppModule
import com.torralio.morning.transversal.tools.injection.`AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
import com.torralio.morning.transversal.tools.network.CacheManager
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.runUntil
import unnamed.withContent

/**
 * Job 41 (classic subscription; its screens wait for the classic graph's injection): the subscription preview's
 * presenter shows the offer the classic configuration names, and a purchase ends in the code's refusal with no
 * store here (the billing helper's stand-in; the obfuscated key stays undecoded): nothing is kept as paid.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicSubscriptionTest {

    @Test
    fun previewShowsTheConfiguredOfferAndThePurchaseEndsUnpaid() = withContent({ _, folder ->
        val file = File(folder, "ws/1/app/android/editions.json")
        val classic = JSONObject(file.readText())
        val configuration = classic.getJSONObject("configuration")
        configuration.put("pricing", JSONObject().put("offers",
                JSONObject().put("lmm_abonnement", JSONObject().put("product_id", "lmm_abonnement").put("price", 17.99))))
        configuration.getJSONObject("url").put("purchase_subscription", "{{base}}/user/v1/billing/pairing")
        file.writeText(classic.toString())
    }) {
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        val url = System.getProperty(ConfigurationUrl.PROPERTY)!!.replace("/configuration.json", "/ws/1/app/android/editions.json")
        val cache = CacheManager(app, LmmMapper.getInstance())
        val module = ConfigurationModule()
        val service = `AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory`
                .`provideRetrofitService$lmm_googleplayRelease`(AppModule(), OkHttpClient(), LmmMapper.getInstance())
        val configurationManager = module.provideConfigurationManager(cache, service,
                module.provideFetchConfigurationFromCacheTask(service, LmmMapper.getInstance(), cache, url),
                module.provideConfigurationResponseListener(app, AccountController.getInstance(app, OkHttpClient()), cache, url),
                module.provideConfigurationErrorListener(), url)
        var loaded = false
        configurationManager.fetchConfiguration(object : ConfigurationListener {
            override fun onConfigurationAvailable() { loaded = true }
            override fun onConfigurationError() {}
        })
        runUntil { loaded }

        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        val iabHelper = IabHelper(app)
        val billingInformation = SharedPreferencesBillingInformationPersistor(preferences)
        val presenter = SubscriptionPreviewPresenterImpl(SharedPreferencesBillingPricingPersistor(preferences),
                BillingInitializerImpl(iabHelper, LicenseKeyProvider(app)), ConfigurationBillingOfferRetriever(configurationManager),
                BillingSetupInitializerListener(), BillingManagerImpl(iabHelper), AccountController.getInstance(app, OkHttpClient()),
                SubscriptionUrls(UrlManager(app, configurationManager).billingAccountPairing), billingInformation, Analytics())
        val shown = CopyOnWriteArrayList<String>()
        presenter.attach(object : SubscriptionScreen {
            override fun setPricing(subscriptionPrice: String, currency: String) { shown += "offer $subscriptionPrice $currency" }
            override fun showOfferNotFoundMessage() { shown += "no offer" }
            override fun launchSubscriptionScreen(billingManager: BillingManager, productSku: String) { shown += "store $productSku" }
            override fun launchLive() { shown += "live" }
            override fun launchIdentification(productId: String, token: String) { shown += "identification" }
            override fun showIAPError() { shown += "purchase error" }
            override fun showLoader() {}
            override fun hideLoader() {}
            override fun showAccountError() { shown += "account error" }
            override fun waitForUserInformation() { shown += "wait" }
        })
        assertEquals(listOf("offer 17,99 €"), shown)

        presenter.onSubscribe()
        runUntil { shown.size > 1 }
        assertEquals(listOf("offer 17,99 €", "purchase error"), shown)
        assertFalse(billingInformation.hasBillingInformation())
    }
}
