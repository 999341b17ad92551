/*
 * Maps JSON to two optional maps, untyped static values and string computed values, both null when
 * missing.
 */
package com.torralio.morning.analytics.data

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsNullableProperties(

    @Json(name = "static_properties")
    val staticProperties: Map<String, Any>? = null,

    @Json(name = "computed_properties")
    val computedProperties: Map<String, String>? = null
)
