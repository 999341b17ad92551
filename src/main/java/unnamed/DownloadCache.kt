package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** The editions already on the device, as the selection screen looks them up in a list. */
class DownloadCache(private val files: EditionFileManager) {

    /** The first edition of the list that is downloaded, null when none is. */
    fun findEdition(editions: List<Edition>?): Edition? = editions?.firstOrNull { files.isDownloaded(it) }
}
