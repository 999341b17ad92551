package com.torralio.morning.account.ui.activities

import android.preference.PreferenceManager
import android.view.View
import com.torralio.android.account.forgetAccountController
import com.torralio.android.account.subscription.helper.SharedPreferencesBillingInformationPersistor
import com.torralio.morning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.runUntil

/**
 * Classic subscription screen: SubscriptionActivity started with the extras of its newIntent methods and
 * injected from the classic graph (AndroidInjection). The preview's subscribe ends in the code's purchase refusal (no
 * store here) and nothing is kept as paid; with a product and a purchase token it opens the pairing registration
 * form, which back does not leave.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @Test
    fun previewRefusesThePurchaseAndThePairingFormKeepsTheUser() {
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        val preview = Robolectric.buildActivity(SubscriptionActivity::class.java,
                SubscriptionActivity.newIntent(app, "menu")).setup().get()
        preview.findViewById<View>(R.id.subscribe_button).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("L'achat n'a pas pu aboutir.", ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPreferencesBillingInformationPersistor(PreferenceManager.getDefaultSharedPreferences(app))
                .hasBillingInformation())

        val pairing = Robolectric.buildActivity(SubscriptionActivity::class.java,
                SubscriptionActivity.newIntent(app, "abonnement_mensuel", "jeton")).setup().get()
        assertNotNull(pairing.findViewById<View>(R.id.btn_register))
        pairing.onBackPressed()
        assertFalse(pairing.isFinishing)
    }
}
