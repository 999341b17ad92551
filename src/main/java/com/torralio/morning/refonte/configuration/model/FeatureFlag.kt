/*
 * One feature flag entry from the configuration's feature_flags list; all three fields are
 * optional and mapped to JSON by name, and it is Parcelable for Android.
 */
package com.torralio.morning.refonte.configuration.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class FeatureFlag(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "key")
    val key: String? = null,

    @Json(name = "description")
    val description: String? = null
) : Parcelable
