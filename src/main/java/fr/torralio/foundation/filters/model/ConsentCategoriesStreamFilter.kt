package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.ConsentMode
import unnamed.Json

/**
 * Matches users by the consent categories they accepted: any of categories, or all of them. The
 * accepted categories are set before matching; while they are unset the filter never matches.
 */
@Parcelize
class ConsentCategoriesStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "categories")
    val categories: List<String>,
    @Json(name = "mode")
    val mode: ConsentMode
) : StreamFilter() {

    constructor() : this(mutableListOf("consent_categories"), arrayListOf(), ConsentMode.ANY)

    @IgnoredOnParcel
    @Transient
    var acceptedCategories: Set<String>? = null

    override fun matches(): Boolean {
        val accepted = acceptedCategories ?: return false
        return when (mode) {
            ConsentMode.ANY -> categories.any { it in accepted }
            ConsentMode.ALL -> accepted.containsAll(categories)
        }
    }
}
