package unnamed

import androidx.startup.InitializationProvider
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.withStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Configuration refresh: a return to the foreground checks the server's configuration
 * only once the metadata's success_interval (3600 s in the sample) has passed since the last
 * refresh (ConfigUpdater).
 */
@RunWith(RobolectricTestRunner::class)
class ConfigRefreshTest {

    @Test
    fun returnToForegroundDownloadsOnlyOnceTheIntervalIsOver() = withStandIn {
        // The process lifecycle, started by the manifest's startup provider as the host creates it
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torralio.morning.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = AppComponentHolder.appComponent().storageServiceProvider.get()
        val lastUpdate = "fr.torralio.app.configuration.last_conf_update"
        assertTrue(runUntil { (store.get(lastUpdate, 0L, Long::class) as Long) > 0L })
        // The configuration's last good copy is written on each download.
        val copy = File(controller.get().filesDir, "configuration/configuration.json")
        runFor(1000)
        copy.setLastModified(1000L)

        controller.pause().stop()
        runFor(1000)
        controller.restart().resume()
        runFor(1500)
        assertEquals(1000L, copy.lastModified())

        store.put(lastUpdate, System.currentTimeMillis() - 3_601_000L)
        controller.pause().stop()
        runFor(1000)
        controller.restart().resume()
        assertTrue(runUntil { copy.lastModified() != 1000L })
        // The process lifecycle (one per test JVM) is left in the background for the tests that follow
        controller.pause().stop()
        runFor(1000)
    }
}
