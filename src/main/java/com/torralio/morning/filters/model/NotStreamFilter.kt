/*
 * Inverts one nested filter, matching exactly when that filter does not, and re-evaluates it on
 * every call.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotStreamFilter(
    @Json(name = "filter")
    val filter: StreamFilter = StreamFilter()
) : StreamFilter() {

    override fun matches(): Boolean = !filter.matches()
}
