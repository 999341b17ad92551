package unnamed

import com.squareup.otto.Bus
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent

/**
 * Downloads and extracts editions through the [EditionFileManager]. The end of each download is
 * posted on the bus (ExtractSuccessEvent or ExtractErrorEvent, which the edition screens follow)
 * before the caller's callback is told.
 */
class EditionDownloader(
    @JvmField val fileManager: EditionFileManager,
    private val bus: Bus,
) {

    /**
     * Starts the download of [edition] unless it is already on disk or downloading; an edition on
     * disk is reported as a success at once.
     */
    fun load(edition: Edition, callback: Downloadable?, listener: DownloadListener?) {
        fileManager.startDownload(edition, object : Downloadable {
            override fun onSuccess(url: String) {
                bus.post(ExtractSuccessEvent())
                callback?.onSuccess(url)
            }

            override fun onError(url: String) {
                bus.post(ExtractErrorEvent())
                callback?.onError(url)
            }
        }, listener)
    }
}
