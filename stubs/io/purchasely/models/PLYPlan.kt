// Stand-in for a Purchasely plan (io.purchasely.models.PLYPlan), which Maven Central does not serve:
// the store product and base plan, the vendor id, and the price, with prices per promotional offer.
package io.purchasely.models

class PLYPlan(
    val vendorId: String?,
    val store_product_id: String?,
    val basePlanId: String?,
    private val price: Double?,
    private val currency: String?,
    private val offerPrices: Map<String, Double> = emptyMap(),
) {
    /** The price with the given offer applied, else the plan's own price. */
    fun amount(offerId: String?): Double? = offerId?.let { offerPrices[it] } ?: price

    fun currencyCode(): String? = currency
}
