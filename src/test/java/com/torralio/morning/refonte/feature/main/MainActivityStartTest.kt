package com.torralio.morning.refonte.feature.main

import android.os.Looper
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
 * Job 1 (app start): MorningApplication builds the graph, MainActivity shows the loading screen
 * as its first route, and once the configuration and the editions feed are loaded from the
 * server, the loading screen gives way to the kiosk.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun loadingScreenGivesWayToTheKioskOnceLoaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator

        val deadline = System.currentTimeMillis() + 20_000
        while (navigator.currentFragment() is LoadingScreenFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(KioskFragment::class.java, navigator.currentFragment()?.javaClass)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer(File("src/test/resources/content"), 0).start()
            System.setProperty(ConfigurationUrl.PROPERTY, server.baseUrl() + "/configuration.json")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ConfigurationUrl.PROPERTY)
        }
    }
}
