/*
 * Holds three optional regex strings read from the JSON keys article_regex, password_lost_regex
 * and password_reset_regex. Each defaults to null, and the class can be written to a Parcel.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class UniversalLinksConfiguration(
  @Json(name = "article_regex")
  val articleRegex: String? = null,
  @Json(name = "password_lost_regex")
  val passwordLostRegex: String? = null,
  @Json(name = "password_reset_regex")
  val passwordResetRegex: String? = null,
) : Parcelable
