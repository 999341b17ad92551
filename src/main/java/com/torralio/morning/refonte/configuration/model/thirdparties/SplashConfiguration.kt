/*
 * Holds four optional splash settings, each null by default, read from snake_case JSON keys
 * through a Moshi-generated adapter and passable between Android components as a Parcelable.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SplashConfiguration(
    @Json(name = "page_id") val pageId: Int? = null,
    @Json(name = "format_id") val formatId: Int? = null,
    @Json(name = "time_interval") val timeInterval: Double? = null,
    @Json(name = "close_button_timeout") val closeButtonTimeout: Double? = null
): Parcelable
