package com.torralio.morning.article.model

import android.os.Parcelable
import unnamed.e25
import unnamed.t15

@kotlinx.parcelize.Parcelize
@e25(generateAdapter = true)
data class LmmElementColor(
    @t15(name = "light")
    val light: Int? = null,
    @t15(name = "dark")
    val dark: Int? = null
) : Parcelable
