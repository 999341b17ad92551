package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.Version

@JsonClass(generateAdapter = true)
class MinVersionStreamFilter(
    @Json(name = "version")
    val version: String = "",
    // Injected after parsing; the filter never matches while it is unset.
    @Transient
    var currentVersion: Version? = null
) : StreamFilter() {

    /**
     * Matches when the current version is at or above version. An unset current version gives
     * false.
     */
    override fun matches(): Boolean = currentVersion?.let {
        it >= Version(version)
    } ?: false
}
