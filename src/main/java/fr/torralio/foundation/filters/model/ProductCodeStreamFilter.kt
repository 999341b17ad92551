package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.Json

/**
 * Matches when the user's product code is one of productCodes (exact, case-sensitive). The
 * product code is set before matching; while it is unset the filter never matches.
 */
@Parcelize
class ProductCodeStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "product_codes")
    val productCodes: List<String>
) : StreamFilter() {

    constructor() : this(mutableListOf("user_product_code"), arrayListOf())

    @IgnoredOnParcel
    @Transient
    var productCode: String? = null

    override fun matches(): Boolean {
        val productCode = productCode ?: return false
        return productCode in productCodes
    }
}
