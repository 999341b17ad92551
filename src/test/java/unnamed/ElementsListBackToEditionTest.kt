package unnamed

import android.content.Context
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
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
 * The kept articles' empty state: its button takes the reader back to the edition's selection
 * (ElementsListFragment.navigateToEdition).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class ElementsListBackToEditionTest {
    private var server: StandInServer? = null
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun emptyListButtonOpensTheEditionsSelection() {
        server = StandInServer(File("src/test/resources/content"), 0).start()
        // Set before MainActivity is built, so the app reads its configuration from this server.
        System.setProperty(ConfigurationUrl.PROPERTY, "${server!!.baseUrl()}/configuration.json")
        // commit writes synchronously, so the empty set is stored before the activity reads it.
        app.getSharedPreferences("com.torralio.morning.selections.complete", Context.MODE_PRIVATE).edit()
            .putStringSet("2026-12-15", emptySet()).commit()
        val host = HostDownloads(RuntimeEnvironment.getApplication())
        // Marks the tutorial as seen, so its route does not cover the kiosk.
        AppComponentHolder.appComponent().storageServiceProvider.get().put("fr.torralio.app.app.tutorial_shown", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        // Two children means both kiosk rows are laid out; only then is the first row clicked.
        runUntil(host) { ((navigator.currentFragment() as? KioskFragment)?.recyclerView?.childCount ?: 0) == 2 }
        (navigator.currentFragment() as KioskFragment).recyclerView.getChildAt(0).performClick()
        // The visible error layout is the list's empty state, shown because the stored selection
        // kept nothing.
        runUntil(host) { (navigator.currentFragment() as? ElementsListFragment)?.errorLayout?.visibility == android.view.View.VISIBLE }

        val list = navigator.currentFragment() as ElementsListFragment
        findText(list.errorLayout, app.getString(R.string.element_list_error_reset))!!.performClick()
        runUntil(host) { navigator.currentFragment() is SelectionFragment }

        assertTrue(navigator.currentFragment() is SelectionFragment)
    }

    @After
    fun stopServer() {
        server?.stop()
        // Clearing the property keeps the next test from reaching a stopped server.
        System.clearProperty(ConfigurationUrl.PROPERTY)
    }
}
