package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when the whole selection code matches the selectionCode pattern ("AB.*" matches "ABC",
 * not "XABC"). The selection code is set before matching; while it is unset the filter never
 * matches.
 */
@Parcelize
class SelectionCodeStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "selection_code")
    val selectionCode: Regex
) : StreamFilter() {

    constructor() : this(mutableListOf("user_selection_code"), Regex(""))

    @IgnoredOnParcel
    @Transient
    var input: String? = null

    override fun matches(): Boolean {
        val input = input ?: return false
        return selectionCode.matches(input)
    }
}
