/*
 * Same JSON shape as the nullable variant: an optional untyped static map and an optional string
 * computed map, both defaulting to null.
 */
package com.torralio.morning.analytics.data

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsProperties(

    @Json(name = "static_properties")
    val staticProperties: Map<String, Any>? = null,

    @Json(name = "computed_properties")
    val computedProperties: Map<String, String>? = null
)
