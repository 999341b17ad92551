package com.torralio.morning.article.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.torralio.morning.article.model.TimeType as TimeIndicatorType
import unnamed.e25
import unnamed.t15

@Parcelize
@e25(generateAdapter = true)
data class TimeIndicator(
    @t15(name = "type")
    val type: TimeIndicatorType?,
    @t15(name = "text")
    val text: String?
) : Parcelable
