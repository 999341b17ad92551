package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Wrapper for the batch tracking class.
 *
 * @param isActive Whether batch tracking is active
 *
 */
data class BatchTracking(

    @JsonProperty(value = "active")
    val isActive: Boolean

)
