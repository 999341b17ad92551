package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import unnamed.p01

/**
 * Matched by the "default" key in OfferedArticleSharingConfigurationsJsonAdapter; a missing key
 * leaves null.
 */
@p01(generateAdapter = true)
data class OfferedArticleSharingConfigurations(
		@Json(name = "default") val default: OfferedArticleSharingConfigurationDefault? = null
)
