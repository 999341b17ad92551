/*
 * Maps a JSON product id, a price defaulting to zero and an optional amplitude.
 */
package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Offer(
    @JsonProperty("product_id") var productId: String?,
    @JsonProperty("price") var price: Float? = 0f,
    @JsonProperty("amplitude") var amplitude: Amplitude? = null
)
