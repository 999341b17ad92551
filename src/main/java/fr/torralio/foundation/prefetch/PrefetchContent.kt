/*
 * Root prefetch payload: a Metadata object and the list of groups stored under "prefetch_groups".
 */
package fr.torralio.foundation.prefetch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrefetchContent(
    @Json(name = "metadata") val metadata: Metadata,
    @Json(name = "prefetch_groups") val prefetchGroups: List<PrefetchGroup>,
)
