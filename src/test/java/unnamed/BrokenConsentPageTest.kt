package unnamed

import android.preference.PreferenceManager
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.cmp.ui.CmpDialogFragment
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Error path: a consent page the server doesn't have closes the consent screen without a
 * choice, and the rules go on (to the tutorial), so the app stays usable; the consent is asked again
 * later.
 */
@RunWith(RobolectricTestRunner::class)
class BrokenConsentPageTest {

    @Test
    fun missingConsentPageLeavesTheAppUsable() = withContent({ _, folder -> File(folder, "cmp/consent.html").delete() }) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { activity.supportFragmentManager.fragments.any { it is TutorialFragment } })
        assertNull(activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG))
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        assertFalse(preferences.contains(CmpService.KEY_VERSION))
    }
}
