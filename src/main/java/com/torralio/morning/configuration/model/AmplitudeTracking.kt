package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Wrapper for the amplitude tracking class.
 *
 * @param isActive Whether amplitude tracking is active
 *
 */
data class AmplitudeTracking(

    @JsonProperty(value = "active")
    val isActive: Boolean

)
