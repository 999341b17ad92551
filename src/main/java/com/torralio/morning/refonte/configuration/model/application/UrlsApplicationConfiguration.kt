package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass
import unnamed.JsonFieldAnnotation

/**
 * editions and private_editions are non-null and share the same default URL. The adapter uses that
 * default when a key is absent but rejects an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class UrlsApplicationConfiguration(
  @JsonFieldAnnotation(name = "about_us")
  val aboutUs: String? = null,
  @JsonFieldAnnotation(name = "legal_notice")
  val legalNotice: String? = null,
  @JsonFieldAnnotation(name = "privacy_policy")
  val privacyPolicy: String? = null,
  @JsonFieldAnnotation(name = "sales_conditions")
  val salesConditions: String? = null,
  @JsonFieldAnnotation(name = "faq")
  val faq: String? = null,
  @JsonFieldAnnotation(name = "editions")
  val lmmEditions: String = "https://cdn.example/app/public/android/editions.json",
  @JsonFieldAnnotation(name = "private_editions")
  val privateEditions: String = "https://cdn.example/app/public/android/editions.json",
  @JsonFieldAnnotation(name = "personal_data_contact")
  val personalDataContact: String? = null,
) : Parcelable
