package com.torralio.morning.analytics

import android.os.Bundle
import fr.torralio.foundation.navigation.NavigationInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.AppComponentProvider
import unnamed.NavigationController
import unnamed.runUntil
import unnamed.startWithConsentGiven
import unnamed.withContent

/**
 * A screen's view (the settings menu) goes through the app's tracker to its Firebase
 * provider, which logs it under the event's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreenTrackingTest.LoggedEvents::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ScreenTrackingTest {

    /** Records the events Firebase is given, with their parameters. */
    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        @Implementation
        fun logEvent(name: String, parameters: Bundle?) {
            names.add(name)
            LoggedEvents.parameters[name] = parameters
        }

        companion object {
            val names = mutableListOf<String>()

            /** The parameters of the last event of each name. */
            val parameters = mutableMapOf<String, Bundle?>()
        }
    }

    @Test
    fun settingsScreenViewReachesFirebase() = withContent({ _, _ -> }) {
        val activity = startWithConsentGiven()

        (AppComponentProvider.component().navigatorProvider.get() as NavigationController).openSettings(NavigationInfo(analyticsSource = null))
        assertTrue(runUntil { "settings_display" in LoggedEvents.names })
    }
}
