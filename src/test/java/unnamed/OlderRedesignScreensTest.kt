/*
 * Drives the splash, kiosk, selection and status-change activities one at a time, each against a
 * fresh copy of the sample content served by withContent. Robolectric builds one activity, and the
 * test reads the intent it started through its shadow. That intent is then used to build the next
 * activity, so each hand-off is checked on its target, flags and extras. Waits use runUntil, and a
 * HostDownloads host is passed only where a download must run.
 */
package unnamed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.R
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity
import com.torralio.morning.refonte.feature.selection.ui.SelectionActivity
import com.torralio.morning.refonte.feature.splash.ui.SplashActivity
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.HostDownloads

/**
 * Jobs 30, 31, 33 (the older redesign's activities): the splash loads the configuration and the
 * editions and hands on to the kiosk; the kiosk redirects to the selection of the edition it is
 * given; the status-change screen downloads the edition again and relaunches the kiosk on it.
 */
@RunWith(RobolectricTestRunner::class)
class OlderRedesignScreensTest {

    @Test
    fun splashOpensTheKioskOnTheEditions() = withContent({ _, _ -> }) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in place, so next() can be called again and
        // again; nextStartedActivity, used further down, consumes it.
        val next = { shadowOf(splash).peekNextStartedActivity() }
        assertTrue(runUntil { next()?.component?.className == KioskActivity::class.java.name })
        // Checked for equality, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next()!!.flags)
        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, next()).setup().get()
        // Two rows in the edition list mean the kiosk built from the splash's intent has loaded
        // both editions.
        assertTrue(runUntil { kiosk.findViewById<RecyclerView>(R.id.edition_rv)?.childCount == 2 })
    }

    @Test
    fun splashWithoutEditionsShowsTheRetry() = withContent({ _, folder -> File(folder, "editions.json").delete() }) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(runUntil { splash.viewFlipper.displayedChild == 2 })
    }

    @Test
    fun kioskRedirectsToTheSelectionOfTheEdition() = withContent({ _, _ -> }) {
        val edition = Edition(date = "2026-12-15")
        val intent = Intent(RuntimeEnvironment.getApplication(), KioskActivity::class.java)
            .putExtra("edition_to_open", edition).putExtra("redirect_to_selection", true)
        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, intent).setup().get()
        // Read at once with no waiting, so the kiosk must start the selection during its own
        // setup.
        val selectionIntent = shadowOf(kiosk).nextStartedActivity
        assertEquals(SelectionActivity::class.java.name, selectionIntent.component!!.className)
        val selection = Robolectric.buildActivity(SelectionActivity::class.java, selectionIntent).setup().get()
        // find matches on content description, not on displayed text.
        assertTrue(runUntil { find(selection.window.decorView, "Édition du Mardi 15 décembre") != null })
    }

    @Test
    fun statusChangeRelaunchesTheKioskOnTheEdition() = withContent({ _, _ -> }) {
        val host = HostDownloads(RuntimeEnvironment.getApplication())
        val kiosk = Robolectric.buildActivity(KioskActivity::class.java).setup().get()
        // The kiosk only serves as the context for the launch; the started intent is read back
        // from its shadow.
        UserStatusChangedActivity.launch(kiosk, "2026-12-15", null)
        val launched = shadowOf(kiosk).nextStartedActivity
        val screen = Robolectric.buildActivity(UserStatusChangedActivity::class.java, launched).setup().get()
        val next = { shadowOf(screen).peekNextStartedActivity() }
        // This overload returns nothing; if no activity was started in time, the !! below throws
        // instead.
        runUntil(host) { next() != null }
        assertEquals(KioskActivity::class.java.name, next()!!.component!!.className)
        assertTrue(next()!!.getBooleanExtra("redirect_to_selection", false))
        assertNotNull(next()!!.getParcelableExtra<Edition>("edition_to_open"))
    }

    @Test
    fun statusChangeScreenEndsOnceItHasRelaunchedTheKiosk() = withContent({ _, _ -> }) {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserStatusChangedActivity::class.java)
            .putExtra("extra_edition_date", "2026-12-15")
        val screen = Robolectric.buildActivity(UserStatusChangedActivity::class.java, intent).setup().get()
        // Called directly with a null first argument; the screen must be finishing as soon as the
        // call returns, with no looper run in between.
        screen.editionManager.changeEdition(null, Edition(date = "2026-12-15"))
        assertTrue(screen.isFinishing)
    }
}
