/*
 * Holds an optional enabled flag, null by default, which is mapped to JSON and parcelled by
 * @Parcelize.
 */
package com.torralio.morning.refonte.configuration.model.user

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AppleSigninConfiguration(
    @Json(name = "enabled") val enabled: Boolean? = null
) : Parcelable
