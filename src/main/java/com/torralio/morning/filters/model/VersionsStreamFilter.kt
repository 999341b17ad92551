/*
 * Matches when the transient version, assigned after deserialization, equals any entry of versions
 * parsed into Version; with no version set it never matches.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import unnamed.Json
import unnamed.JsonClass
import unnamed.Version

@JsonClass(generateAdapter = true)
class VersionsStreamFilter(@Json(name = "versions") val versions: List<String> = ArrayList(), @Transient var version: Version? = null) :
    StreamFilter() {
    override fun matches(): Boolean {
        return version?.let { v -> versions.map { Version(it) }.contains(v) }
                ?: false
    }
}
