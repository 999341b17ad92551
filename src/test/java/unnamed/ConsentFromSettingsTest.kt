package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.foundation.navigation.NavigationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 4: once the consent is given, the settings menu's "Gérer mes cookies" row shows the consent
 * page again, in its settings mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConsentFromSettingsTest {

    @Test
    fun settingsRowShowsTheConsentPageAgain() = withContent({ _, _ -> }) {
        val activity = startWithConsentGiven()
        val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }

        val navigator = AppComponentProvider.component().navigatorProvider.get() as NavigationController
        navigator.openSettings(NavigationInfo(analyticsSource = null))
        val row = { findText(activity.window.decorView, "Gérer mes cookies") }
        assertTrue(runUntil { row() != null })
        (row()!!.parent as View).performClick()

        assertTrue(runUntil { consent() != null })
        assertEquals(WorkflowMode.SETTINGS, consent()!!.mode)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
