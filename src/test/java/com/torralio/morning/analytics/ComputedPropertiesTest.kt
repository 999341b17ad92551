/*
 * Checks that a Firebase tag's computed_properties, whose values are lookup keys, reach the logged
 * event already resolved. The test starts with consent given, builds one tag by hand, sends it
 * through the app's analytics tracker, waits for the shadowed FirebaseAnalytics to record the
 * event, then reads the recorded parameter Bundle.
 */
package com.torralio.morning.analytics

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppComponentProvider
import unnamed.EventParams
import unnamed.runUntil
import unnamed.startWithConsentGiven
import unnamed.withContent

/**
 * A Firebase tag's computed properties (the user's population, whether signed in, the consent
 * status) are resolved by the app's TrackingValueResolver before the event is logged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreenTrackingTest.LoggedEvents::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ComputedPropertiesTest {

    @Test
    fun computedPropertiesAreResolvedForAnUnsignedReader() = withContent({ _, _ -> }) {
        startWithConsentGiven()
        // The tag is built directly rather than parsed from JSON, so the resolver gets the keys
        // exactly as written. The "~int~string" suffix on logged_in must turn an unsigned reader's
        // status into the string "0", as asserted below.
        val tag = AnalyticsElementTag(
            "firebase",
            null,
            hashMapOf(
                "provider" to "firebase",
                "type" to "event",
                "name" to "article_shared",
                "computed_properties" to mapOf(
                    "population" to "user.population",
                    "logged_in" to "user.is_logged_in~int~string",
                    "consent" to "cmp.consent_status",
                    "unknown" to "user.no_such_value",
                ),
            ),
        )
        AppComponentProvider.component().analyticsTracker().track(EventParams(0, listOf(tag), emptyMap<String, Any>()), null)

        // Logging is polled for with runUntil. The shadow keeps only the last Bundle for each
        // event name, so an earlier article_shared in the same process would be replaced, not
        // merged.
        assertTrue(runUntil { "article_shared" in ScreenTrackingTest.LoggedEvents.parameters })
        val parameters = ScreenTrackingTest.LoggedEvents.parameters["article_shared"]!!
        assertEquals("gratuit", parameters.getString("population"))
        assertEquals("0", parameters.getString("logged_in"))
        assertEquals("full consent", parameters.getString("consent"))
        // A value the resolver does not know is left out.
        assertTrue(!parameters.containsKey("unknown"))
    }
}
