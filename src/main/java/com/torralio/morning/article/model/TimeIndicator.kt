package com.torralio.morning.article.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.torralio.morning.article.model.TimeType as TimeIndicatorType
import unnamed.e25
import com.squareup.moshi.Json

@Parcelize
@e25(generateAdapter = true)
data class TimeIndicator(
    @Json(name = "type")
    val type: TimeIndicatorType?,
    @Json(name = "text")
    val text: String?
) : Parcelable
