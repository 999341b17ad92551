package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectionCodeStreamFilter(
    @Json(name = "selection_code")
    val selectionCode: Regex = Regex(""),

    /** The selection code matched against [selectionCode], injected before filtering */
    @Transient
    var input: String? = null
) : StreamFilter() {

    override fun matches(): Boolean {
        // not set up: the selection code has not been injected
        val input = input ?: return false
        // The whole input must match, not just a substring: "AB.*" matches "ABC" but not "XABC".
        return selectionCode.matches(input)
    }
}
