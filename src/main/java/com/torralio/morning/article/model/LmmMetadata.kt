package com.torralio.morning.article.model

import android.os.Parcelable
import unnamed.e25
import unnamed.t15

@kotlinx.parcelize.Parcelize
@e25(generateAdapter = true)
class LmmMetadata(
    @t15(name = "hash")
    val hash: String? = null,
    @t15(name = "cache_max_stale")
    val cacheMaxStale: Double? = null,
    @t15(name = "cache_max_age")
    val cacheMaxAge: Double? = null
) : Parcelable
