/*
 * Tests the ConfManager that appConfManager builds, switching the configuration URL property
 * between a live StandInServer and a stopped one. The first test loads while the server is up,
 * then stops the server and expects loadConf to return the copy the repository kept. The second
 * starts from an unreachable address, expects the default configuration, and then expects
 * listeners to hear of the change from that default to the loaded configuration once the URL
 * points at a live server. Each test restores the property's previous value in finally.
 */
package fr.torralio.configuration

import com.torralio.morning.refonte.configuration.model.Configuration
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

/**
 * App start: the configuration is downloaded from the server; once the server can't be
 * reached, the last good copy kept by ConfigurationRepository is loaded instead.
 */
@RunWith(RobolectricTestRunner::class)
class ConfManagerTest {

    @Test
    fun loadsFromServerThenFromCachedCopyWhenServerIsDown() {
        // Port 0 lets the server pick a free port, which baseUrl then reports.
        val server = StandInServer(File("src/test/resources/content"), 0).start()
        val previousUrl = System.getProperty(ConfigurationUrl.PROPERTY)
        val base = server.baseUrl()
        try {
            System.setProperty(ConfigurationUrl.PROPERTY, "$base/configuration.json")
            val manager = appConfManager(RuntimeEnvironment.getApplication())

            val conf = manager.getConf()
            // lmmEditions starting with this server's base address shows the configuration was
            // downloaded from it and is not a default.
            assertTrue(conf.application!!.urls!!.lmmEditions.startsWith(base))

            server.stop()
            // The server is down now, so this comes from the kept copy; it still carries the
            // earlier server's base address.
            val cached = manager.loadConf()
            assertNotNull(cached)
            assertTrue(cached!!.application!!.urls!!.lmmEditions.startsWith(base))
        } finally {
            // Stopped again in finally so that the server is also shut when an assertion fails
            // before it is stopped in the try block.
            server.stop()
            if (previousUrl == null) System.clearProperty(ConfigurationUrl.PROPERTY)
            else System.setProperty(ConfigurationUrl.PROPERTY, previousUrl)
        }
    }

    /** A failed load gives the default configuration without keeping it; the next load tells the listeners. */
    @Test
    fun defaultConfUntilALoadSucceedsThenListenersGetTheLoadedOne() {
        // Starting and then stopping a server yields an address on a port where nothing listens,
        // so the first load fails.
        val down = StandInServer(File("src/test/resources/content"), 0).start()
        val downUrl = "${down.baseUrl()}/configuration.json"
        down.stop()
        val server = StandInServer(File("src/test/resources/content"), 0).start()
        val previousUrl = System.getProperty(ConfigurationUrl.PROPERTY)
        try {
            System.setProperty(ConfigurationUrl.PROPERTY, downUrl)
            val manager = appConfManager(RuntimeEnvironment.getApplication())
            val changes = mutableListOf<Pair<Configuration, Configuration>>()
            manager.listeners.add { old, new -> changes.add(old to new) }
            // A null application block marks the default configuration returned after the failed
            // load.
            assertNull(manager.getConf().application)

            System.setProperty(ConfigurationUrl.PROPERTY, "${server.baseUrl()}/configuration.json")
            // The failed load did not keep the default, so this call loads again from the new
            // address, and the listener gets the default as the old value and this same instance
            // as the new one.
            val conf = manager.getConf()
            assertNotNull(conf.application)
            assertNull(changes.first().first.application)
            assertSame(conf, changes.first().second)
        } finally {
            server.stop()
            if (previousUrl == null) System.clearProperty(ConfigurationUrl.PROPERTY)
            else System.setProperty(ConfigurationUrl.PROPERTY, previousUrl)
        }
    }
}
