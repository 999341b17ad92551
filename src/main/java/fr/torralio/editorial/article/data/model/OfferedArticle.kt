package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import unnamed.p01

/**
 * Every property defaults to null, so an empty JSON object yields OfferedArticle(null).
 */
@p01(generateAdapter = true)
data class OfferedArticle(
        @Json(name = "sharing_configurations") val sharingConfigurations: OfferedArticleSharingConfigurations? = null
)
