package com.torralio.morning.article.model

import android.os.Parcelable
import unnamed.e25
import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
@e25(generateAdapter = true)
class LmmMetadata(
    @Json(name = "hash")
    val hash: String? = null,
    @Json(name = "cache_max_stale")
    val cacheMaxStale: Double? = null,
    @Json(name = "cache_max_age")
    val cacheMaxAge: Double? = null
) : Parcelable
