/*
 * Matches when at least one child filter matches; an empty list never matches, and children are
 * tried in order until one matches.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrStreamFilter(
    @Json(name = "filters")
    val filters: List<StreamFilter> = ArrayList()
) : StreamFilter() {

    override fun matches(): Boolean =
        filters.isNotEmpty() && filters.any { it.matches() }
}
