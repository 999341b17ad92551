package unnamed

import android.preference.PreferenceManager
import android.webkit.WebView
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.cmp.ui.CmpDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 4 and 5: on a first start the rules show the consent page after the loading screen; the
 * page's choice (its button calls the bridge) is stored and the rules go on to the tutorial, whose
 * close button records it as shown. A second start shows neither.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentThenTutorialTest {

    @Test
    fun consentChoiceIsStoredThenTheTutorialShowsOnce() = withContent({ _, _ -> }) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val consent = { first.get().supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }
        assertTrue(runUntil { (consent()?.view as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        // What the sample page's "Refuser" button sends
        val bridge = shadowOf(consent()!!.view as WebView).getJavascriptInterface("LMDAndroid") as JavascriptBridge
        bridge.lmdHandleAction("""{"action":"reject_all","parameters":{"consent":false,"date":"2026-12-16T10:00:00Z"}}""")

        val tutorial = { first.get().supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().firstOrNull() }
        assertTrue(runUntil { tutorial()?.view != null })
        assertEquals(2, preferences.getInt(CmpService.KEY_VERSION, 0))
        assertFalse(preferences.getBoolean(CmpService.KEY_ACCEPTED, true))
        tutorial()!!.requireView().findViewById<android.view.View>(R.id.button_close).performClick()
        assertTrue(runUntil { tutorial() == null })
        assertTrue(preferences.getBoolean("fr.torralio.app.app.tutorial_shown", false))

        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val navigator = (second.get().routeController as RouteControllerImpl).fragmentNavigator
        assertTrue(runUntil { navigator.currentFragment() is KioskFragment })
        runFor(1500)
        assertEquals(null, second.get().supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG))
        assertTrue(second.get().supportFragmentManager.fragments.none { it is TutorialFragment })
    }
}
