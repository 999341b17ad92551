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

/**
 * Kotlin's text search in its default-arguments form: [defaults] names the arguments left to their
 * default (2 the start index, 4 ignoreCase), as EditionFileManager calls it.
 */
object StringSearch {
    @JvmStatic
    fun lastIndexOf(text: CharSequence, string: String, startIndex: Int, defaults: Int): Int =
        text.lastIndexOf(string, if (defaults and 2 != 0) text.lastIndex else startIndex, false)

    @JvmStatic
    fun indexOf(text: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, defaults: Int): Int =
        text.indexOf(string, if (defaults and 2 != 0) 0 else startIndex, if (defaults and 4 != 0) false else ignoreCase)
}
