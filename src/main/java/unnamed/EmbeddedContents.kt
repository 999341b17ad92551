package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The embedded contents the app keeps on the device (pages shown without the network: consent,
 * capping lock...), each known by its [EmbeddedContentItem.name], and how often they are
 * refreshed.
 */
class EmbeddedContentConfig(val items: List<EmbeddedContentItem>, val refreshIntervalSeconds: Long)

/**
 * An embedded content: its [name], where it is downloaded from, the file it is kept in and the
 * [hash] of its current version (a new hash means a new version to download).
 */
class EmbeddedContentItem(val name: String, val url: String, val cacheFileName: String, val hash: String?)

/**
 * Why a content couldn't be had.
 */
sealed class ContentError

/**
 * The content is not on the device and couldn't be downloaded.
 */
class MissingContentError(val cause: Throwable?) : ContentError()

/**
 * The server doesn't serve the content (HTTP 404).
 */
class UnsupportedContentError(val code: Int) : ContentError()

/**
 * The download failed otherwise.
 */
class DownloadContentError(val cause: Throwable?) : ContentError()

sealed class RefreshError {
    class FailedCount(val count: Int) : RefreshError()
}

/**
 * Keeps the embedded contents in [directory]: downloads each when its hash changes, and opens
 * the kept copy.
 */
class ContentRepository(private val directory: File, private val client: OkHttpClient) {

    private fun fileOf(item: EmbeddedContentItem) = File(directory, item.cacheFileName)

    private fun hashFileOf(item: EmbeddedContentItem) = File(directory, item.cacheFileName + ".hash")

    /**
     * The kept copy of [item], downloaded first when there is none.
     */
    fun fetch(item: EmbeddedContentItem): Result<ContentError, InputStream> {
        if (!fileOf(item).exists()) {
            val refreshed = refresh(item)
            if (refreshed is Result.Failure) return refreshed
        }
        return Result.Success(FileInputStream(fileOf(item)))
    }

    /**
     * Downloads [item] when the kept copy is missing or of another hash; true when it was
     * downloaded.
     */
    fun refresh(item: EmbeddedContentItem): Result<ContentError, Boolean> {
        val file = fileOf(item)
        val hashFile = hashFileOf(item)
        if (file.exists() && item.hash != null && hashFile.exists() && hashFile.readText() == item.hash) {
            return Result.Success(false)
        }
        return try {
            client.newCall(Request.Builder().url(item.url).get().build()).execute().use { response ->
                val body = response.body()
                when {
                    response.code() == 404 -> Result.Failure(UnsupportedContentError(404))
                    !response.isSuccessful || body == null -> Result.Failure(DownloadContentError(null))
                    else -> {
                        directory.mkdirs()
                        val temp = File(directory, item.cacheFileName + ".tmp")
                        temp.outputStream().use { out -> body.byteStream().copyTo(out) }
                        temp.renameTo(file)
                        item.hash?.let { hashFile.writeText(it) }
                        Result.Success(true)
                    }
                }
            }
        } catch (e: Exception) {
            if (file.exists()) Result.Failure(DownloadContentError(e)) else Result.Failure(MissingContentError(e))
        }
    }
}

/**
 * Checks the embedded contents of [configuration] against the [repository].
 */
class ContentChecker(val repository: ContentRepository, val configuration: EmbeddedContentConfig)
