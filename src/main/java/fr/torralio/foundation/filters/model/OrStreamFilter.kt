package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when one of its filters matches; an empty list never matches.
 */
@Parcelize
class OrStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "filters")
    val filters: List<StreamFilter>
) : StreamFilter() {

    constructor() : this(mutableListOf("or"), arrayListOf())

    override fun matches(): Boolean = filters.any { it.matches() }
}
