package com.torralio.morning.refonte.feature.main

import android.os.Looper
import android.view.View
import android.widget.ViewFlipper
import com.torralio.morning.R
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import unnamed.KioskFragment
import unnamed.LoadingScreenFragment
import unnamed.RouteControllerImpl

/**
 * App start: MorningApplication builds the graph and MainActivity shows the loading
 * screen as its first route. With the server down it shows its error and retry; once the server
 * is up, retry loads the configuration and the editions feed and the loading screen gives way to
 * the kiosk.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private val content = File("src/test/resources/content")
    private var server: StandInServer? = null

    @Test
    fun loadingScreenShowsItsErrorWhileTheServerIsDownThenRetryReachesTheKiosk() {
        val port = StandInServer(content, 0).start().let { val p = it.port(); it.stop(); p }
        System.setProperty(ConfigurationUrl.PROPERTY, "http://127.0.0.1:$port/configuration.json")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        runUntil { (navigator.currentFragment()?.view?.findViewById<ViewFlipper>(R.id.view_flipper)?.displayedChild ?: 0) == 2 }
        val loading = navigator.currentFragment() as LoadingScreenFragment
        assertEquals(2, loading.viewFlipper.displayedChild)

        server = StandInServer(content, port).start()
        loading.requireView().findViewById<View>(R.id.button_retry_to_retrieve_edition).performClick()
        runUntil { navigator.currentFragment() !is LoadingScreenFragment }
        assertEquals(KioskFragment::class.java, navigator.currentFragment()?.javaClass)
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty(ConfigurationUrl.PROPERTY)
    }
}
