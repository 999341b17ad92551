/*
 * Exercises the edition repository, the download manager and its file manager together. The feed
 * is refreshed by a blocking call, and loading an edition registers its URL as pending. The test
 * then hands the file manager the archive itself through onDownloaded, and the result comes back
 * through the Downloadable callback. waitFor therefore idles the main looper until the callback
 * lands. The second test shows that both the chosen URL and what counts as downloaded depend on
 * the signed-in user.
 */
package unnamed

import android.content.pm.PackageInfo
import android.os.Looper
import fr.torralio.configuration.signedInUser
import fr.torralio.configuration.withStandIn
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Kiosk: the edition feed is read from the server, an edition archive the system
 * DownloadManager hands over is extracted by the app's extractor into the edition's folder, and a
 * broken archive ends the download as an error with nothing left on disk.
 */
@RunWith(RobolectricTestRunner::class)
class EditionDownloaderTest {

    @Test
    fun loadsTheFeedAndExtractsADownloadedArchiveButNotABrokenOne() = withStandIn {
        val graph = AppComponentProvider.component()
        // refresh is a suspend call that runBlocking waits on; the !! fails the test on a null
        // result, and the feed is expected newest first.
        val editions = runBlocking { graph.editionRepositoryProvider.get().refresh() }!!
        assertEquals(listOf("2026-12-15", "2026-12-14"), editions.map { it.date })

        // The device's downloads provider, which the manager checks before using DownloadManager.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })
        val downloader = graph.editionDownloadManagerProvider.get()
        val fileManager = downloader.fileManager
        val (latest, previous) = editions
        val ends = mutableListOf<String>()
        val callback = object : Downloadable {
            override fun onSuccess(url: String) { ends += "success $url" }
            override fun onError(url: String) { ends += "error $url" }
        }

        // A reader without subscription downloads the free archive.
        downloader.load(latest, callback, null)
        val url = latest.freeUrl!!
        // single() requires exactly one queued download, the free archive's URL.
        assertEquals(url, fileManager.pendingDownloads.keys.single())
        // The archive, fetched by the test from the content server, reaches the file manager as a
        // stream, the way a finished system download is handed over.
        fileManager.onDownloaded(url, FileInputStream(download(url)))
        // The callback may be posted to the main looper, so waitFor idles it until a result is
        // recorded.
        waitFor { ends.isNotEmpty() }
        assertEquals(listOf("success $url"), ends)
        assertTrue(fileManager.isDownloaded(latest))
        // Extraction unpacks into the edition's folder, so its edition.v2.json must be a regular
        // file there.
        assertTrue(File(fileManager.getEditionFile(latest), "edition.v2.json").isFile)

        ends.clear()
        downloader.load(previous, callback, null)
        // Plain text under a .zip name, which the extractor can't read.
        val broken = File(RuntimeEnvironment.getApplication().cacheDir, "broken.zip").apply { writeText("not a zip") }
        fileManager.onDownloaded(previous.freeUrl!!, FileInputStream(broken))
        waitFor { ends.isNotEmpty() }
        assertEquals(listOf("error ${previous.freeUrl}"), ends)
        assertFalse(fileManager.isDownloaded(previous))
        // After the failed extraction, the edition must not count as downloaded, the file from
        // buildFile(previous, false) must not exist and the pending entry must be gone.
        assertFalse(fileManager.buildFile(previous, false).exists())
        assertTrue(fileManager.pendingDownloads.isEmpty())
    }

    /** A subscriber downloads the full archive, and a free copy on disk doesn't count as the edition. */
    @Test
    fun subscriberDownloadsTheFullArchiveIntoItsOwnCopy() = withStandIn {
        val graph = AppComponentProvider.component()
        val latest = runBlocking { graph.editionRepositoryProvider.get().refresh() }!!.first()
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })
        val downloader = graph.editionDownloadManagerProvider.get()
        val fileManager = downloader.fileManager
        // With no user signed in, the file manager picks the free URL.
        assertEquals(latest.freeUrl, fileManager.getEditionUrl(latest))
        // A folder is made at the edition's path so a copy is on disk before sign-in; mkdirs
        // returns false if it already existed, which fails the test.
        assertTrue(fileManager.getEditionFile(latest).mkdirs())

        val users = graph.userInfoServiceProvider.get() as UserInfoServiceImpl
        users.updateUser(signedInUser(graph.confManagerProvider.get().getConf(), "abonne@newsapp.example", "matin2026"))
        // After sign-in the same edition resolves to its premium URL, and the existing folder no
        // longer counts as downloaded.
        assertEquals(latest.premiumUrl, fileManager.getEditionUrl(latest))
        assertFalse(fileManager.isDownloaded(latest))
        // No callback is given; only the queued URL is checked.
        downloader.load(latest, null, null)
        assertEquals(latest.premiumUrl, fileManager.pendingDownloads.keys.single())
    }

    /**
     * Polls every 20 ms for up to 10 s of wall time, idling the main looper between checks so
     * posted work runs; the final assert fails the test if the deadline comes first.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }
}
