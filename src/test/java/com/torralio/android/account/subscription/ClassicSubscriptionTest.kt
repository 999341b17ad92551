package com.torralio.android.account.subscription

import android.preference.PreferenceManager
import android.widget.TextView
import com.torralio.android.account.forgetAccountController
import com.torralio.android.account.subscription.helper.SharedPreferencesBillingInformationPersistor
import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import fr.torralio.configuration.ConfigurationUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.runUntil
import unnamed.withContent

/**
 * Classic subscription: the preview screen as the host starts it, injected by AndroidInjection from the
 * classic graph (DaggerAppComponent, which MorningApplication builds on the first ask), shows the offer of the classic
 * configuration (the sample's pricing.offers); subscribing ends in the code's purchase refusal, as there is no store
 * here (the billing helper's stand-in; the obfuscated key stays undecoded), and nothing is kept as paid.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicSubscriptionTest {

    @Test
    fun previewShowsTheConfiguredOfferAndThePurchaseEndsUnpaid() = withContent({ _, _ -> }) {
        forgetAccountController()
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY,
                System.getProperty(ConfigurationUrl.PROPERTY)!!.replace("/configuration.json", "/ws/1/app/android/editions.json"))
        try {
            val graph = MorningApplication.getAppComponent()
            runUntil { graph.configurationManager().configuration != null }
            val screen = Robolectric.buildActivity(SubscriptionPreviewActivity::class.java).setup().get()
            assertEquals("17,99 € par mois", screen.findViewById<TextView>(R.id.subtitle).text.toString())

            screen.findViewById<android.view.View>(R.id.subscribe_button).performClick()
            runUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("L'achat n'a pas pu aboutir.", ShadowToast.getTextOfLatestToast())
            val app = RuntimeEnvironment.getApplication()
            assertFalse(SharedPreferencesBillingInformationPersistor(PreferenceManager.getDefaultSharedPreferences(app))
                    .hasBillingInformation())
        } finally {
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }
    }
}
