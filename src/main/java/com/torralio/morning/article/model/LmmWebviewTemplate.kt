package com.torralio.morning.article.model

import android.os.Parcelable
import unnamed.e25
import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
@e25(generateAdapter = true)
class LmmWebviewTemplate(
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "hash")
    val hash: String? = null
) : Parcelable
