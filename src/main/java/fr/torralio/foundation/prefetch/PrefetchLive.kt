/*
 * Prefetch item of type "live" carrying the ids read from "ids".
 */
package fr.torralio.foundation.prefetch

import com.squareup.moshi.Json
import unnamed.PrefetchItem
import unnamed.PrefetchType

data class PrefetchLive(
    @Json(name = "type") val type: PrefetchType,
    @Json(name = "ids") val ids: List<String>,
) : PrefetchItem()
