package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One app version and its status (e.g. deprecated).
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class VersionConfiguration(
    @Json(name = "version") val version: String? = null,
    @Json(name = "status") val status: String? = null
) : Parcelable
