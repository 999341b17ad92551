/*
 * Combines nested filters with logical AND: it matches only when every nested filter matches, so
 * an empty list always matches.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AndStreamFilter(
    @Json(name = "filters")
    val filters: List<StreamFilter> = mutableListOf()
) : StreamFilter() {

    override fun matches(): Boolean = filters.all(StreamFilter::matches)
}
