/*
 * Holds one optional boolean from the JSON key enabled, null by default. ForecastConfiguration
 * nests it both in JSON and in its parcel.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ConsentlessConfiguration(
    @Json(name = "enabled") val enabled: Boolean? = null
) : Parcelable
