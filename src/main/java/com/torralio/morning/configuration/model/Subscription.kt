/*
 * Groups deprecation settings with two sets of product codes read from JSON, where duplicate codes
 * collapse.
 */
package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonProperty

class Subscription(
    @JsonProperty("deprecated_versions")
    var deprecated: DeprecatedSubscription? = null,
    @JsonProperty("products_ids")
    val productsIds: HashSet<String>? = null,
    @JsonProperty("offer_change_product_codes")
    val offerChangeProductCodes: HashSet<String>? = null
)
