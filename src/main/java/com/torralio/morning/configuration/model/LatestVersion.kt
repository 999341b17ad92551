/*
 * Pairs a target number with a minimum version string from JSON, and ignores unknown JSON keys
 * instead of failing.
 */
package com.torralio.morning.configuration.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LatestVersion(
    @JsonProperty("target") val target: Int? = 0,
    @JsonProperty("min_version") val minVersion: String? = null
) : Parcelable
