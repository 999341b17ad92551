/*
 * Combines child filters by AND, checking them in order and stopping at the first that fails.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when all of its filters match.
 */
@Parcelize
class AndStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "filters")
    val filters: List<StreamFilter>
) : StreamFilter() {

    constructor() : this(mutableListOf("and"), arrayListOf())

    /**
     * An empty list, as the no-argument constructor gives, matches.
     */
    override fun matches(): Boolean = filters.all { it.matches() }
}
