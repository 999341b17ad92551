package fr.torralio.foundation.filters

import android.os.Parcelable
import java.io.Serializable

/**
 * Base class of the stream filters read from the "parsing_filter" / "filters" objects of the
 * configuration and contents. types holds the names read under "type" ("and", "min_app_version",
 * ...); a filter without any is empty. Each filter says by matches() whether its condition holds.
 */
abstract class StreamFilter : Parcelable, Serializable {

    abstract val types: List<String>

    val isEmpty: Boolean
        get() = types.isEmpty()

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
