/*
 * Holds optional include and exclude lists of ErrorFilter, read from the JSON keys include_filters
 * and exclude_filters.
 */
package com.torralio.morning.analytics.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorFilters(
    @Json(name = "include_filters") val includeFilters: List<ErrorFilter>? = null,
    @Json(name = "exclude_filters") val excludeFilters: List<ErrorFilter>? = null
)
