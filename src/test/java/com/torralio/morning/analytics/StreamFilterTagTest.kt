/*
 * Checks that a tag's parsing_filter, read from JSON through the app's Moshi adapter, decides
 * whether the tracker's Firebase provider logs the tag. Both tags go through one track call. The
 * first needs a minimum app version the running build doesn't reach. The second carries an
 * and-filter whose known children all hold. The test waits for the second tag to be logged, then
 * checks that the first was not.
 */
package com.torralio.morning.analytics

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import fr.torralio.foundation.filters.model.AndStreamFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A tag's parsing_filter, read by the app's JSON mapper (StreamFilterAdapter), decides whether the
 * Firebase provider sends the tag: here against the running version 1.6.7 and an unsigned reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreenTrackingTest.LoggedEvents::class], instrumentedPackages = ["com.google.firebase.analytics"])
class StreamFilterTagTest {

    @Test
    fun aTagIsSentOnlyWhereItsParsingFilterHolds() = withContent({ _, _ -> }) {
        startWithConsentGiven()
        val adapter = AppComponentProvider.component().moshi().adapter(AnalyticsElementTag::class.java)
        fun tag(name: String, filter: String) =
            adapter.fromJson("""{"provider":"firebase","type":"event","name":"$name","parsing_filter":$filter}""")!!
        val everyDay = """["monday","tuesday","wednesday","thursday","friday","saturday","sunday"]"""
        val laterVersions = tag("later_versions_only", """{"type":["min_app_version"],"version":"1.10"}""")
        // The unknown child is dropped; the others hold for 1.6.7, an unsigned reader, on any day.
        val thisVersion = tag(
            "this_version",
            """{"type":["and"],"filters":[{"type":["not"],"filter":{"type":["min_app_version"],"version":"1.10"}},
               {"type":["app_versions"],"versions":["1.5","1.6.7"]},{"type":["week_day"],"week_days":$everyDay},
               {"type":["user_status"],"statuses":["is_not_logged_in","is_premium"],"mode":"any"},
               {"type":["no_such_filter"]}]}"""
        )

        // Five children are written but four are kept. The child with an unknown type is dropped
        // while parsing, so the adapter must skip it instead of rejecting the whole tag.
        assertEquals(4, (thisVersion.streamFilter as AndStreamFilter).filters.size)

        AppComponentProvider.component().analyticsTracker()
            .track(EventParams(0, listOf(laterVersions, thisVersion), emptyMap<String, Any>()), null)

        assertTrue(runUntil { "this_version" in ScreenTrackingTest.LoggedEvents.names })
        // Checked only once this_version has been logged, because the filtered tag went through
        // the same track call.
        assertFalse("later_versions_only" in ScreenTrackingTest.LoggedEvents.names)
    }
}
