/*
 * Wraps the prefetch items found under the JSON key "items".
 */
package fr.torralio.foundation.prefetch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.PrefetchItem

@JsonClass(generateAdapter = true)
data class PrefetchGroup(
    @Json(name = "items") val prefetchItems: List<PrefetchItem>,
)
