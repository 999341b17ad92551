package com.torralio.morning.refonte.configuration.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass
import unnamed.JsonFieldAnnotation

/**
 * Every field defaults to null, so an empty JSON object still yields a FeatureFlag. The generated
 * FeatureFlagJsonAdapter depends on these defaults.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FeatureFlag(
    @JsonFieldAnnotation(name = "title")
    val title: String? = null,

    @JsonFieldAnnotation(name = "key")
    val key: String? = null,

    @JsonFieldAnnotation(name = "description")
    val description: String? = null
) : Parcelable
