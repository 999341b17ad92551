/*
 * Pairs a nullable TimeType, imported here as TimeIndicatorType, with nullable text. Neither has a
 * default, so both must be given when constructing it, and Parcelize makes it Parcelable.
 */
package com.torralio.morning.article.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.torralio.morning.article.model.TimeType as TimeIndicatorType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Parcelize
@JsonClass(generateAdapter = true)
data class TimeIndicator(
    @Json(name = "type")
    val type: TimeIndicatorType?,
    @Json(name = "text")
    val text: String?
) : Parcelable
