package fr.torralio.foundation.filters

import android.os.Parcelable
import java.io.Serializable
import unnamed.AppInfoImpl
import unnamed.StreamFilterContextImpl

/**
 * Base class of the stream filters read from the "parsing_filter" / "filters" objects of the
 * configuration and contents (StreamFilterAdapter picks the subclass from the "type" list: "and",
 * "min_app_version", ...). Each filter says by matches() whether its condition holds, from the
 * values it was given before matching (applyStreamFilter): the user's side in context, the app's
 * side in appInfo.
 */
abstract class StreamFilter : Parcelable, Serializable {

    /** The user's side (user info service); set before matching, never parcelled or serialized. */
    @Transient
    var context: StreamFilterContextImpl? = null

    /** The app's side (its version); set before matching, never parcelled or serialized. */
    @Transient
    var appInfo: AppInfoImpl? = null

    /**
     * A filter read by StreamFilterAdapter always holds a known type, so it is never empty; an
     * empty filter would mean no filtering.
     */
    open val isEmpty: Boolean
        get() = false

    abstract fun matches(): Boolean

    companion object {
        /**
         * Compares two dotted version names number by number ("4.10" is above "4.9"); a missing
         * or non-numeric part counts as 0.
         */
        fun compareVersions(first: String, second: String): Int {
            val firstParts = first.split(".").map { it.toIntOrNull() ?: 0 }
            val secondParts = second.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(firstParts.size, secondParts.size)) {
                val compared = firstParts.getOrElse(i) { 0 }.compareTo(secondParts.getOrElse(i) { 0 })
                if (compared != 0) {
                    return compared
                }
            }
            return 0
        }
    }
}
