/*
 * Inverts one inner stream filter's result.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when its inner filter does not.
 */
@Parcelize
class NotStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "filter")
    val filter: StreamFilter
) : StreamFilter() {

    /**
     * The no-argument default wraps an empty OR filter, which never matches, so this one matches.
     */
    constructor() : this(mutableListOf("not"), OrStreamFilter())

    override fun matches(): Boolean = !filter.matches()
}
