/*
 * Drives EditionFileManager through a download and an extraction, with HostDownloads standing in
 * for the system's download service. withContent serves the sample content after its setup lambda
 * overwrites one edition archive with plain text, so that archive cannot be unzipped. The classic
 * URL is taken from EditionConfModule while the property is set, and its editionsList is read with
 * LmmMapper; the first two entries become latest and previous. Each outcome arrives through the
 * ExtractFinishedListener, is recorded in ends, and is waited for with runUntil.
 */
package com.torralio.morning.transversal.manager

import com.torralio.android.downloader.listener.ExtractFinishedListener
import com.torralio.morning.configuration.model.Configuration
import com.torralio.morning.transversal.tools.injection.EditionConfModule
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.HostDownloads
import unnamed.runUntil
import unnamed.withContent

/**
 * Classic: an edition of the classic configuration (its address a setting) downloads through the system's download service, is
 * extracted by the classic file manager into its folder (access suffix added); a broken archive ends
 * as an extraction error and leaves no folder.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicEditionDownloadTest {

    @Test
    fun downloadsAndExtractsAnEditionButNotABrokenArchive() = withContent({ _, folder ->
        File(folder, "ws/1/app/android/editions/2026-12-14-free.zip").writeText("not a zip")
    }) {
        val app = RuntimeEnvironment.getApplication()
        val host = HostDownloads(app)
        val base = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/')
        System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY, "$base/ws/1/app/android/editions.json")
        // The module reads the property when it builds the URL, so the property is cleared
        // straight after, leaving no trace for later tests.
        val classicUrl = EditionConfModule().provideEditionConfigurationUrl()
        System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        // Destructuring takes the first two editions; a null list or a list shorter than two makes
        // this line throw before anything is downloaded.
        val (latest, previous) = LmmMapper.getInstance().readValue(URL(classicUrl), Configuration::class.java).editionsList!!
        val manager = EditionFileManager(app, PreferencesManager(app))
        val ends = mutableListOf<String>()
        val listener = object : ExtractFinishedListener {
            override fun onExtractSuccess(fileId: String) { ends += "success $fileId" }
            override fun onExtractError(fileId: String) { ends += "error $fileId" }
        }

        // The callback key is the edition's freeUrl, which is what the assertions compare against.
        manager.downloadAndExtractIfRequired(latest, listener, null)
        runUntil(host) { ends.isNotEmpty() }
        assertEquals(listOf("success ${latest.freeUrl}"), ends)
        // The expected folder name is the edition's name followed by the access suffix "-free"
        // that the manager appends.
        assertEquals("2026-12-15-free-2-free", manager.getDirectory(latest).name)
        assertTrue(File(manager.getDirectory(latest), "edition.json").isFile)
        assertTrue(manager.isDownloaded(latest))

        // Cleared so that the next wait stops on the second edition's outcome rather than on the
        // success already recorded.
        ends.clear()
        manager.downloadAndExtractIfRequired(previous, listener, null)
        runUntil(host) { ends.isNotEmpty() }
        // The unreadable archive reports an error under its freeUrl, and isDownloaded stays false
        // because no folder is left behind.
        assertEquals(listOf("error ${previous.freeUrl}"), ends)
        assertFalse(manager.isDownloaded(previous))
    }
}
