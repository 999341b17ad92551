package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when the running version is at or above version. The running version is set before
 * matching; while it is unset the filter never matches.
 */
@Parcelize
class MinVersionStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "version")
    val version: String
) : StreamFilter() {

    constructor() : this(mutableListOf("min_app_version"), "")

    @IgnoredOnParcel
    @Transient
    var currentVersion: String? = null

    override fun matches(): Boolean =
        currentVersion?.let { compareVersions(it, version) >= 0 } ?: false
}
