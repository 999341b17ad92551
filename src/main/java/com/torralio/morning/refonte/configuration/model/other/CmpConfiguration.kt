package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Consent screen settings; the app falls back to its own values for any absent key.
 */
@JsonClass(generateAdapter = true)
data class CmpConfiguration(
    @Json(name = "categories_ids") val categoriesIds: Map<String, Int>? = null,
    @Json(name = "display_timeout") val displayTimeout: Long? = null,
    @Json(name = "version") val version: Int? = null
)
