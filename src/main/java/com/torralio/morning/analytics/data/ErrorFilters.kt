package com.torralio.morning.analytics.data

import unnamed.JsonFieldAnnotation
import unnamed.JsonModel

/**
 * Either key may be absent, and its list then stays null.
 */
@JsonModel(generateAdapter = true)
data class ErrorFilters(
    @JsonFieldAnnotation(name = "include_filters") val includeFilters: List<ErrorFilter>? = null,
    @JsonFieldAnnotation(name = "exclude_filters") val excludeFilters: List<ErrorFilter>? = null
)
