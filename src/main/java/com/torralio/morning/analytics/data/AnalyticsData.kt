/*
 * Holds the analytics settings parsed from JSON: event tags, property sets, untyped source,
 * sharing and subscription maps, and error filters, all keyed by string.
 */
package com.torralio.morning.analytics.data

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import unnamed.Json
import unnamed.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null, and
 * the generated adapter relies on these defaults through its mask.
 */
@JsonClass(generateAdapter = true)
data class AnalyticsData(

    @Json(name = "events")
    val events: Map<String, List<AnalyticsElementTag>>? = null,

    @Json(name = "identification_properties")
    val identificationProperties: Map<String, AnalyticsProperties>? = null,

    @Json(name = "user_properties")
    val userProperties: Map<String, AnalyticsNullableProperties>? = null,

    @Json(name = "events_base_properties")
    val eventsBaseProperties: Map<String, AnalyticsProperties>? = null,

    @Json(name = "sources_maps")
    val sourcesMaps: Map<String, Any>? = null,

    @Json(name = "sharing_services_maps")
    val sharingServicesMaps: Map<String, Any>? = null,

    @Json(name = "errors_filters")
    val errorsFilters: Map<String, ErrorFilters>? = null,

    @Json(name = "subscription")
    val subscription: Map<String, Any>? = null
)
