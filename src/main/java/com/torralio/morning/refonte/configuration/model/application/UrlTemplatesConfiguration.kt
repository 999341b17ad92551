package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass
import unnamed.JsonFieldAnnotation

/**
 * Both fields default to null, so a missing key parses as null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class UrlTemplatesConfiguration(
  @JsonFieldAnnotation(name = "element")
  val element: String? = null,
  @JsonFieldAnnotation(name = "feedback")
  val feedback: String? = null,
) : Parcelable
