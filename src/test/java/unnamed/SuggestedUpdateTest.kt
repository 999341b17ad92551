/*
 * Checks the suggested-update path: with version 1.6.7 listed as "deprecated" in the configuration
 * and consent already stored, starting MainActivity must lead it to start AppUpdaterActivity. The
 * test catches that start intent from Robolectric's record of started activities and then builds
 * the updater screen from it. On that screen the "later" button has to be visible, and tapping it
 * has to finish the screen.
 */
package unnamed

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.versionchecker.view.AppUpdaterActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * With this version (1.6.7) "deprecated" in application.versions and the consent already
 * given, the rules after the loading screen suggest the update; the suggestion can be put off.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestedUpdateTest {

    @Test
    fun deprecatedVersionSuggestsTheUpdateWhichCanBeDismissed() = withContent({ configuration, _ ->
        configuration.getJSONObject("application").put("versions",
            JSONArray().put(JSONObject().put("version", "1.6.7").put("status", "deprecated")))
    }) {
        val app = RuntimeEnvironment.getApplication()
        // Storing a consent version and a date of now is the "consent already given" case.
        // commit() writes synchronously, so the values are in place before MainActivity reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(CmpService.KEY_VERSION, 2)
            .putLong(CmpService.KEY_DATE, System.currentTimeMillis()).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var started: Intent? = null
        assertTrue(runUntil {
            // Started activities are taken from the shadow's queue one at a time, and any that is
            // not the updater is passed over. Once the updater intent is found, the elvis keeps
            // it, so later polls cannot overwrite it with null.
            started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AppUpdaterActivity::class.java.name }
            started != null
        })

        // The updater is built from the captured intent, so it gets whatever extras MainActivity
        // put in it.
        val update = Robolectric.buildActivity(AppUpdaterActivity::class.java, started).setup().get()
        val later = update.findViewById<View>(R.id.update_screen_button_download_later)
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        // A finishing activity shows that putting off the update closes the updater screen.
        assertTrue(update.isFinishing)
    }
}
