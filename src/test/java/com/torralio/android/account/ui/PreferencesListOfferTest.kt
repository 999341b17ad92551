/*
 * Opens PreferencesListActivity signed out with an internal and an external navigation source,
 * clicks "learn more", and inspects the first intent the activity started: its target class and
 * the two source extras it carries.
 */
package com.torralio.android.account.ui

import android.content.Intent
import android.view.View
import com.torralio.android.account.forgetAccountController
import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity
import com.torralio.morning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Classic preferences: "learn more" in the preferences list opens the subscription offer at once, with the
 * preferences as its source and the origin the list was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesListOfferTest {

    @Test
    fun learnMoreOpensTheOfferWithThePreferencesAsSource() {
        // Forgetting the controller keeps an account signed in by an earlier test from changing
        // what the list shows.
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PreferencesListActivity::class.java)
                .putExtra("nav_source", "menu")
                .putExtra("nav_source_external", "lettre")
        val screen = Robolectric.buildActivity(PreferencesListActivity::class.java, intent).setup().get()

        screen.findViewById<View>(R.id.ll_handle_abo_learn_more).performClick()
        // nextStartedActivity takes the first intent from Robolectric's queue, so the offer must
        // be the first activity this screen starts.
        val offer = shadowOf(screen).nextStartedActivity
        assertEquals(SubscriptionPreviewActivity::class.java.name, offer.component!!.className)
        // The internal source arrives as "PREFERENCE" rather than the "menu" the list was given,
        // while the external one is passed through unchanged.
        assertEquals("PREFERENCE", offer.getStringExtra(SubscriptionPreviewActivity.NAV_SOURCE_STRING))
        assertEquals("lettre", offer.getStringExtra(SubscriptionPreviewActivity.NAV_SOURCE_EXTERNAL))
    }
}
