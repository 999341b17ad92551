/*
 * Wraps the sharing settings found under the JSON key default, null when that key is absent.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferedArticleSharingConfigurations(
		@Json(name = "default") val default: OfferedArticleSharingConfigurationDefault? = null
)
