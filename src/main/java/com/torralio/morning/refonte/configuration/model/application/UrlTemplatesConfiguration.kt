/*
 * Holds two optional URL template strings, read from the JSON keys "element" and "feedback". Both
 * default to null.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class UrlTemplatesConfiguration(
  @Json(name = "element")
  val element: String? = null,
  @Json(name = "feedback")
  val feedback: String? = null,
) : Parcelable
