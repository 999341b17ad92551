/*
 * Holds the required hash string mapped to the JSON key "hash".
 */
package fr.torralio.foundation.prefetch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "hash") val hash: String,
)
