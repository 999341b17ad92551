package fr.torralio.configuration

import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

/**
 * Job 1 (app start): the configuration is downloaded from the server; once the server can't be
 * reached, the last good copy kept by ConfigurationRepository is loaded instead.
 */
@RunWith(RobolectricTestRunner::class)
class ConfManagerTest {

    @Test
    fun loadsFromServerThenFromCachedCopyWhenServerIsDown() {
        val server = StandInServer(File("src/test/resources/content"), 0).start()
        val previousUrl = System.getProperty(ConfigurationUrl.PROPERTY)
        val base = server.baseUrl()
        try {
            System.setProperty(ConfigurationUrl.PROPERTY, "$base/configuration.json")
            val manager = appConfManager(RuntimeEnvironment.getApplication())

            val conf = manager.getConf()
            assertTrue(conf.application!!.urls!!.lmmEditions.startsWith(base))

            server.stop()
            val cached = manager.loadConf()
            assertNotNull(cached)
            assertTrue(cached!!.application!!.urls!!.lmmEditions.startsWith(base))
        } finally {
            server.stop()
            if (previousUrl == null) System.clearProperty(ConfigurationUrl.PROPERTY)
            else System.setProperty(ConfigurationUrl.PROPERTY, previousUrl)
        }
    }
}
