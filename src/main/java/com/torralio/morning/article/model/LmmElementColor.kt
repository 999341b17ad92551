package com.torralio.morning.article.model

import android.os.Parcelable
import unnamed.e25
import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
@e25(generateAdapter = true)
data class LmmElementColor(
    @Json(name = "light")
    val light: Int? = null,
    @Json(name = "dark")
    val dark: Int? = null
) : Parcelable
