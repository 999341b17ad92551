/*
 * Starts SettingsActivity through its static start helper from a plain host activity and builds
 * the activity from the captured intent. The test then checks the fragment back stack as back is
 * pressed. The first press pops the given fragment and keeps the activity alive. The second press
 * finishes the activity.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torralio.morning.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings as an activity: SettingsActivity.start opens the settings fragment it is given
 * over the main settings screen; back closes the top one, then the activity.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun showsTheSettingsAndClosesThemOneByOne() = withContent({ _, _ -> }) {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The map's value names the fragment class to open over the main settings screen.
        SettingsActivity.start(host, mapOf("fragment_class_name_key" to SettingsFragment::class.java.name))
        // The start is recorded as started for a result, so the intent and its request code are
        // read together.
        val intent = shadowOf(host).nextStartedActivityForResult
        assertEquals(40356, intent.requestCode)
        // The inner intent is used, not the wrapper that holds the request code.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent.intent).setup().get()

        assertTrue(runUntil { findText(settings.window.decorView, "Se connecter") != null })
        // Two entries: the main settings screen and the given fragment stacked above it.
        assertEquals(2, settings.supportFragmentManager.backStackEntryCount)
        settings.onBackPressed()
        assertTrue(runUntil { settings.supportFragmentManager.backStackEntryCount == 1 })
        assertFalse(settings.isFinishing)
        settings.onBackPressed()
        assertTrue(settings.isFinishing)
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the argument; partial matches don't count.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
