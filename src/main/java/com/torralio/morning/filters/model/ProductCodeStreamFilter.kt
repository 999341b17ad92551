package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import javax.inject.Inject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductCodeStreamFilter @Inject constructor(
    @Json(name = "product_codes")
    val productCodes: List<String> = ArrayList(),

    /** The current product code, injected before filtering */
    @Transient
    var productCode: String? = null
) : StreamFilter() {

    /**
     * The comparison is exact and case-sensitive. productCode is not read from JSON, so it must be
     * assigned before calling this.
     */
    override fun matches(): Boolean {
        // not set up: the product code has not been injected
        val productCode = productCode ?: return false
        return productCode in productCodes
    }
}
