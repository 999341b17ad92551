/*
 * Holds a nullable hash string and two nullable Doubles read from cache_max_stale and
 * cache_max_age, all defaulting to null; as a plain class it compares by identity.
 */
package com.torralio.morning.article.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
class LmmMetadata(
    @Json(name = "hash")
    val hash: String? = null,
    @Json(name = "cache_max_stale")
    val cacheMaxStale: Double? = null,
    @Json(name = "cache_max_age")
    val cacheMaxAge: Double? = null
) : Parcelable
