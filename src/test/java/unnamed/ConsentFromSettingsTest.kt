/*
 * Starts with the consent already given, opens the settings through the navigation controller,
 * taps the cookies row and checks that the consent dialog comes up in settings mode.
 */
package unnamed

import android.view.View
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.foundation.navigation.NavigationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Once the consent is given, the settings menu's "Gérer mes cookies" row shows the consent
 * page again, in its settings mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConsentFromSettingsTest {

    @Test
    fun settingsRowShowsTheConsentPageAgain() = withContent({ _, _ -> }) {
        val activity = startWithConsentGiven()
        val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }

        // The cast to NavigationController reaches openSettings and throws if the graph supplies
        // another type.
        val navigator = AppComponentProvider.component().navigatorProvider.get() as NavigationController
        navigator.openSettings(NavigationInfo(analyticsSource = null))
        val row = { findText(activity.window.decorView, "Gérer mes cookies") }
        // row() searches the whole decor view at each call; the tap below goes to the text's
        // parent, not the text view itself.
        assertTrue(runUntil { row() != null })
        (row()!!.parent as View).performClick()

        assertTrue(runUntil { consent() != null })
        assertEquals(WorkflowMode.SETTINGS, consent()!!.mode)
    }
}
