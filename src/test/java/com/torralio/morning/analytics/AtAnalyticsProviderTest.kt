/*
 * Each test builds an AtAnalyticsProvider from a downloaded classic configuration, this
 * application's AccountController, a PreferencesManager, DeviceInfo and a TrackerBuilder. It sends
 * events and reads back the hits logged under the tag "ATInternet". A page with a known name must
 * give exactly one screen hit and an unknown page none. A click must give one "Touch" hit.
 */
package com.torralio.morning.analytics

import android.app.Activity
import com.torralio.android.account.analytics.LMDAccountFromProperties
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.morning.accountController
import com.torralio.morning.classicConfigurationManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.tools.DeviceInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.withContent

/**
 * Classic analytics: the account pages the screens send reach the AT Internet provider, which
 * dispatches them as screen hits under their xiti names, with the reader's population.
 */
@RunWith(RobolectricTestRunner::class)
class AtAnalyticsProviderTest {

    @Test
    fun accountPagesBecomeAtScreenHits() = withContent({ _, _ -> }) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val app = activity.application
        // accountController forgets the process-wide controller first, so the provider sees this
        // application's signed-out reader, which is the population the hit is checked for.
        val accounts = accountController(app)
        val preferences = PreferencesManager(app)
        // Analytics passes each page to the providers added to it, here only the AT one.
        val analytics = Analytics().add(AtAnalyticsProvider(app, classicConfigurationManager(app, accounts), accounts,
            preferences, DeviceInfo(app, preferences), TrackerBuilder(app)))

        analytics.page(Page("account_restoration"))
        // The unknown page is sent second and must add no hit, which is why exactly one hit is
        // expected.
        analytics.page(Page("account_unknown"))
        // ShadowLog keeps what was logged during the test, so the hits are read back by tag with
        // no network involved.
        val hits = ShadowLog.getLogsForTag("ATInternet").map { it.msg }
        // hits.toString() is the failure message, so a failing check prints every logged hit.
        assertTrue(hits.toString(), hits.size == 1 && "compte::restauration" in hits[0] && "population=gratuit" in hits[0])
    }

    @Test
    fun subscriptionLearnMoreClickIsSent() = withContent({ _, _ -> }) {
        val app = Robolectric.buildActivity(Activity::class.java).setup().get().application
        val accounts = accountController(app)
        val preferences = PreferencesManager(app)
        AtAnalyticsProvider(app, classicConfigurationManager(app, accounts), accounts, preferences,
            DeviceInfo(app, preferences), TrackerBuilder(app)).track(Track("account_subscription_learn_more", LMDAccountFromProperties("account_settings")))
        val hits = ShadowLog.getLogsForTag("ATInternet").map { it.msg }
        // The click is sent straight to the provider rather than through Analytics and must be
        // logged as a single "Touch" hit.
        assertTrue(hits.toString(), hits.size == 1 && "Touch" in hits[0])
    }
}
