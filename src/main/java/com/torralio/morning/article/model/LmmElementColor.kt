/*
 * Holds nullable Int light and dark values, both defaulting to null, with data-class value
 * equality and Parcelable support.
 */
package com.torralio.morning.article.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class LmmElementColor(
    @Json(name = "light")
    val light: Int? = null,
    @Json(name = "dark")
    val dark: Int? = null
) : Parcelable
