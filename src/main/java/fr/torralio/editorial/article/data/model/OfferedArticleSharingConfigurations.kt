package fr.torralio.editorial.article.data.model

import unnamed.m01
import unnamed.p01

/**
 * Matched by the "default" key in OfferedArticleSharingConfigurationsJsonAdapter; a missing key
 * leaves null.
 */
@p01(generateAdapter = true)
data class OfferedArticleSharingConfigurations(
		@m01(name = "default") val default: OfferedArticleSharingConfigurationDefault? = null
)
