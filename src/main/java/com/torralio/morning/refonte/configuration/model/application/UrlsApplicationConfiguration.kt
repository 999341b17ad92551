/*
 * Holds the application's informational page URLs as strings, each read from its own snake_case
 * JSON key. Six of them are optional and default to null. The "editions" and "private_editions"
 * entries are non-null and both default to the same fixed URL.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class UrlsApplicationConfiguration(
  @Json(name = "about_us")
  val aboutUs: String? = null,
  @Json(name = "legal_notice")
  val legalNotice: String? = null,
  @Json(name = "privacy_policy")
  val privacyPolicy: String? = null,
  @Json(name = "sales_conditions")
  val salesConditions: String? = null,
  @Json(name = "faq")
  val faq: String? = null,
  @Json(name = "editions")
  val lmmEditions: String = "https://cdn.example/app/public/android/editions.json",
  @Json(name = "private_editions")
  val privateEditions: String = "https://cdn.example/app/public/android/editions.json",
  @Json(name = "personal_data_contact")
  val personalDataContact: String? = null,
) : Parcelable
