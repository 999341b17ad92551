package com.torralio.morning.refonte.configuration.model.embeddedcontents

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One embedded content: where to download it and the hash of its current version.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class EmbeddedContentConfiguration(
    @Json(name = "url") val url: String? = null,
    @Json(name = "hash") val hash: String? = null
) : Parcelable
