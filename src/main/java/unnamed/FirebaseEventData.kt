package unnamed

import java.util.Date

/** A Firebase tag read from its data: the event to log and how. */
class FirebaseEventData(
    val name: String,
    val type: String,
    val properties: Map<String, Any>,
    val incrementPageViewCount: Boolean,
    val allowedInBackground: Boolean,
    val computedProperties: Map<String, String>,
)

fun readString(key: String, data: Map<String, Any?>): String? = data[key] as? String

fun readBoolean(key: String, data: Map<String, Any?>): Boolean? = data[key] as? Boolean

@Suppress("UNCHECKED_CAST")
fun readMap(key: String, data: Map<String, Any?>): Map<String, Any>? = data[key] as? Map<String, Any>

@Suppress("UNCHECKED_CAST")
fun readComputedProperties(data: Map<String, Any?>): Map<String, String>? = data["computed_properties"] as? Map<String, String>

/** [value] cut to at most [length] characters. */
fun safeSubstring(length: Int, value: String): String = value.take(length)

val Date.secondsSinceNow: Long
    get() = (System.currentTimeMillis() - time) / 1000
