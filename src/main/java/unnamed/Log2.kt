package unnamed

import android.util.Log

/**
 * Log lines of the edition model and adapter (a date or an edition that could not be read) and
 * of the disk cache lookups.
 */
object Log2 {
    private const val TAG = "Morning"

    /** A date that could not be parsed or written. */
    @JvmStatic
    fun broadcastReset() {
        Log.w(TAG, "Edition: value could not be converted")
    }

    /** An edition that could not be read from JSON. */
    @JvmStatic
    fun broadcastInfo() {
        Log.w(TAG, "Edition: JSON could not be read")
    }

    @JvmStatic
    fun log(url: String?) {
        Log.d(TAG, "Cache lookup: $url")
    }

    @JvmStatic
    fun logMissing() {
        Log.d(TAG, "Cache lookup: no URL or no disk cache")
    }
}
