package unnamed

import android.content.Context
import android.widget.TextView
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.FileImageDecoderShadow
import standin.HostDownloads
import standin.server.StandInServer

/**
 * Kiosk: an edition on the device whose selection is done shows as opened, its row telling how many articles
 * were kept and that they are still to read (the selections read through the kiosk adapter's Cache).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class KioskOpenedEditionTest {

    private var server: StandInServer? = null
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadedEditionWithItsSelectionShowsHowManyArticlesAreLeftToRead() {
        server = StandInServer(File("src/test/resources/content"), 0).start()
        System.setProperty(ConfigurationUrl.PROPERTY, "${server!!.baseUrl()}/configuration.json")
        // The single id gives the count of one that the final assertion expects, and commit stores
        // it before the activity starts.
        app.getSharedPreferences("com.torralio.morning.selections.complete", Context.MODE_PRIVATE).edit()
            .putStringSet("2026-12-15", setOf("101")).commit()
        val host = HostDownloads(RuntimeEnvironment.getApplication())
        AppComponentHolder.appComponent().storageServiceProvider.get().put("fr.torralio.app.app.tutorial_shown", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        runUntil(host) { ((navigator.currentFragment() as? KioskFragment)?.recyclerView?.childCount ?: 0) == 2 }

        val kiosk = navigator.currentFragment() as KioskFragment
        // mkdirs makes the edition's folder exist without downloading anything into it.
        kiosk.editionFileManager.getEditionFile(kiosk.editionRepository.editions.first()).mkdirs()
        kiosk.recyclerView.adapter!!.notifyDataSetChanged()
        val subtitle = { kiosk.recyclerView.getChildAt(0).findViewById<TextView>(R.id.edition_subtitle_tv).text.toString() }
        // Waits up to 5 000 ms for the rebound row to show a subtitle; while the text is empty,
        // the row is not bound yet.
        runUntil(host, 5_000) { subtitle().isNotEmpty() }

        assertEquals("1 article sélectionné à lire", subtitle())
    }

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty(ConfigurationUrl.PROPERTY)
    }
}
