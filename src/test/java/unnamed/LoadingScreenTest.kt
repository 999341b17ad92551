package unnamed

import android.content.Context
import android.os.Looper
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The loading screen's own jobs, through EditionViewModel, WorkflowEventHandler and
 * EditionRefreshTask as MainActivity shows it: the start's cleanup of old edition folders, the
 * loader's minimum time, and the refresh of an expired edition.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val editions = File(app.filesDir, EditionStorage.folderName)

    @Test
    fun startDeletesTheFoldersOfEditionsTheFeedNoLongerHas() = withContent({ _, _ -> }) {
        val old = File(editions, "2026-12-01-free-9-free").apply { mkdirs() }
        val current = File(editions, "2026-12-15-free-2-free").apply { mkdirs() }
        val navigator = start()

        assertTrue(runUntil { navigator.currentFragment() is KioskFragment && !old.exists() })
        assertTrue(current.exists())
    }

    @Test
    fun editionsLoadedAtOnceStillLeaveTheLoaderHalfASecond() = withContent({ _, _ -> }) {
        val navigator = start(wait = false)
        val loading = navigator.currentFragment() as LoadingScreenFragment
        // The editions arrive with the screen's clock standing still (the wall clock runs).
        val deadline = System.currentTimeMillis() + 20_000
        while (!loading.viewModel.hasLaunched && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = System.currentTimeMillis() - loading.startTimeMillis
        // The loader stays until 500 ms after the screen was shown, whatever the load took.
        if (shown < 480) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(480 - shown))
            assertTrue(navigator.currentFragment() is LoadingScreenFragment)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(runUntil { navigator.currentFragment() is KioskFragment })
    }

    @Test
    fun expiredEditionLoadsTheFeedAgainAndOpensTheNewestOne() = withContent({ _, folder ->
        // Archives named by date, so their folders belong to their editions; 2026-12-14 has expired.
        val feed = File(folder, "editions.json")
        feed.writeText(feed.readText().replace("/edition-2026-12-", "/2026-12-").replace("2026-12-21T06:00:00Z", "2020-01-01T00:00:00Z"))
    }) {
        File(editions, "2026-12-14-free-1-free").mkdirs()
        File(editions, "2026-12-15-free-2-free").mkdirs()
        // The reader was on the edition of 2026-12-14.
        AppComponentHolder.appComponent().editionRepository().select(Edition(date = "2026-12-14"))
        val navigator = start(wait = false)

        assertTrue(runUntil { navigator.currentFragment()?.javaClass?.simpleName == "SelectionFragment" })
        val opened = navigator.currentFragment()!!.requireArguments().getParcelable<Edition>("extra_edition")
        assertEquals("2026-12-15", opened?.date)
    }

    private fun start(wait: Boolean = true): FragmentNavigator {
        // A reader who has seen the tutorial (its route would cover the kiosk's)
        AppComponentHolder.appComponent().storageServiceProvider.get().put("fr.torralio.app.app.tutorial_shown", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        if (wait) runUntil { navigator.currentFragment() !is LoadingScreenFragment }
        return navigator
    }
}
