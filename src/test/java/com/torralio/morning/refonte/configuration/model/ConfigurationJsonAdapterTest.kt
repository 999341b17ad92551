package com.torralio.morning.refonte.configuration.model

import com.torralio.morning.transversal.tools.injection.ParserModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A configuration file read through the app's mapper (ParserModule), which finds
 * ConfigurationJsonAdapter and the adapters of the nested blocks by itself.
 */
class ConfigurationJsonAdapterTest {

    @Test
    fun readsConfigurationWithDefaultsForAbsentKeys() {
        val json = javaClass.getResource("/configuration/configuration-small.json")!!.readText()
        val adapter = ParserModule().provideMoshi().adapter(Configuration::class.java)
        assertTrue(adapter.toString().contains("Configuration"))

        val configuration = adapter.fromJson(json)!!

        val urls = configuration.application!!.urls!!
        assertEquals("http://127.0.0.1:8080/editions.json", urls.lmmEditions)
        // "private_editions" is absent: the constructor default applies.
        assertEquals("https://cdn.example/app/public/android/editions.json", urls.privateEditions)

        val metadata = configuration.metadata!!
        assertEquals(1800.0, metadata.successInterval!!, 0.0)
        assertEquals(45.0, metadata.failureInterval!!, 0.0)
        assertEquals("small-1", metadata.hash)
        // "premium" is absent: false by default.
        assertFalse(metadata.premium)
        assertEquals(1797314400000L, metadata.date!!.time)

        assertEquals("http://127.0.0.1:8080/user/login", configuration.user!!.urls!!.login)
        assertTrue(configuration.user!!.googleSignin!!.enabled)
        assertEquals(listOf("morning.monthly", "morning.yearly"), configuration.subscription!!.productsIds!!.toList())
        assertEquals(2, configuration.cmp!!.version)
        assertEquals(mapOf("analytics" to 3), configuration.cmp!!.categoriesIds)
        // Capping keeps its own defaults for the intervals the file leaves out.
        assertEquals(30.0, configuration.capping!!.pingSuccessInterval!!, 0.0)
        assertEquals(3.0, configuration.capping!!.pingFailureInterval!!, 0.0)
        assertEquals("html", configuration.clientSupport!!.format)
        // Blocks absent from the file stay null.
        assertNull(configuration.thirdParties)
        assertNull(configuration.webviews)
        assertEquals(emptyList<FeatureFlag>(), configuration.featureFlags)
    }
}
