/*
 * Holds an optional list of tag strings, read from the JSON key "tags" and parcelable through
 * kotlinx.parcelize.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BackwardCompatibleTags(
    @Json(name = "tags") val tags: List<String>? = null
) : Parcelable
