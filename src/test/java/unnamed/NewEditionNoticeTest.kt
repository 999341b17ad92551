package unnamed

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * When the reader opened an edition and the feed, read again, has a more recent one, MainActivity shows the
 * new-edition notice for it; with the most recent edition opened, no notice. Its "Afficher" downloads the edition and
 * opens its selection.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class NewEditionNoticeTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own server; its URL
     * is always read back through baseUrl().
     */
    private val server = StandInServer(File("src/test/resources/content"), 0).start()
    /**
     * Passed to runUntil so that pending downloads run between idles of the main looper.
     */
    private val host = HostDownloads(RuntimeEnvironment.getApplication())

    @Test
    fun feedWithAMoreRecentEditionThanTheOpenedOneBringsTheNotice() {
        System.setProperty(ConfigurationUrl.PROPERTY, "${server.baseUrl()}/configuration.json")
        // Marks the tutorial as already shown in storage before the start, unlike
        // startWithConsentGiven, which closes it by hand.
        AppComponentHolder.appComponent().storageServiceProvider.get().put("fr.torralio.app.app.tutorial_shown", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        // Two rows in the kiosk list mean both editions are loaded; the destructuring below needs
        // at least two, with the first taken as the newest.
        runUntil(host) { ((navigator.currentFragment() as? KioskFragment)?.recyclerView?.childCount ?: 0) == 2 }
        val kiosk = navigator.currentFragment() as KioskFragment
        val (newest, older) = kiosk.editionRepository.editions

        kiosk.editionRepository.select(newest)
        kiosk.onRefresh()
        // The condition is never true, so this always runs the full 2 000 ms, giving a notice time
        // to appear before the absence is asserted.
        runUntil(host, 2_000) { false }
        assertNull(activity.supportFragmentManager.findFragmentByTag("NewEditionDialogFragment"))

        kiosk.editionRepository.select(older)
        kiosk.onRefresh()
        // Uses the 20 s default of runUntil; the cast below throws if the tag is still missing.
        runUntil(host) { activity.supportFragmentManager.findFragmentByTag("NewEditionDialogFragment") != null }
        val notice = activity.supportFragmentManager.findFragmentByTag("NewEditionDialogFragment") as DialogFragment
        // The notice carries the edition it announces in its arguments; it must be the newest, not
        // the opened one.
        assertEquals(newest, notice.requireArguments().getParcelable(NewEditionDialogFragment.EXTRA_EDITION))
        assertEquals(true, notice.dialog?.isShowing)
        assertEquals("Nouvelle édition du mardi 15 décembre",
            notice.dialog!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        (notice.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing the positive button is expected to download the edition and then navigate to
        // its selection.
        runUntil(host) { navigator.currentFragment() is SelectionFragment }
        assertEquals(true, kiosk.editionFileManager.isDownloaded(newest))
    }

    @After
    fun stopServer() {
        // Runs even when the test fails, so a later test never finds a running server or a stale
        // configuration URL.
        server.stop()
        System.clearProperty(ConfigurationUrl.PROPERTY)
    }
}
