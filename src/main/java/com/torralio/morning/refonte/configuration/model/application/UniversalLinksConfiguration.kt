package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonClass
import unnamed.JsonFieldAnnotation

/**
 * All fields default to null, so a partial JSON object still parses.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class UniversalLinksConfiguration(
  @JsonFieldAnnotation(name = "article_regex")
  val articleRegex: String? = null,
  @JsonFieldAnnotation(name = "password_lost_regex")
  val passwordLostRegex: String? = null,
  @JsonFieldAnnotation(name = "password_reset_regex")
  val passwordResetRegex: String? = null,
) : Parcelable
