package com.torralio.morning.analytics

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.foundation.navigation.NavigationInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.AppComponentProvider
import unnamed.JavascriptBridge
import unnamed.NavigationController
import unnamed.TutorialFragment
import unnamed.runUntil
import unnamed.withContent

/**
 * Job 28: a screen's view (the settings menu) goes through the app's tracker to its Firebase
 * provider, which logs it under the event's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreenTrackingTest.LoggedEvents::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ScreenTrackingTest {

    /** Records the events Firebase is given. */
    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        @Implementation
        fun logEvent(name: String, parameters: Bundle?) {
            names.add(name)
        }

        companion object {
            val names = mutableListOf<String>()
        }
    }

    @Test
    fun settingsScreenViewReachesFirebase() = withContent({ _, _ -> }) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }
        assertTrue(runUntil { (consent()?.view as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        val bridge = shadowOf(consent()!!.view as WebView).getJavascriptInterface("LMDAndroid") as JavascriptBridge
        bridge.lmdHandleAction("""{"action":"accept_all","parameters":{"consent":true}}""")
        val tutorial = { activity.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().firstOrNull() }
        assertTrue(runUntil { consent() == null && tutorial()?.view != null })
        tutorial()!!.requireView().findViewById<View>(R.id.button_close).performClick()

        (AppComponentProvider.component().navigatorProvider.get() as NavigationController).openSettings(NavigationInfo(analyticsSource = null))
        assertTrue(runUntil { "settings_display" in LoggedEvents.names })
    }
}
