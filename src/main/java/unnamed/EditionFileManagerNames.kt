package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * EditionFileManager's receiver of the system's download completions (kind 4, the one kind its
 * caller builds): the downloaded file of a completed download goes to [listener]'s onDownloaded, a
 * failed one to its onError, as DownloadCompleteReceiver's kind 0 reads the broadcast.
 */
class CompletionReceiver(@JvmField val kind: Int) : BroadcastReceiver() {
    @JvmField
    var listener: EditionFileManager? = null

    override fun onReceive(context: Context, intent: Intent) {
        val manager = listener ?: return
        DownloadCompleteReceiver(manager::onDownloaded) { url, _, _ -> manager.onError(url) }
            .onReceive(context, intent)
    }
}
