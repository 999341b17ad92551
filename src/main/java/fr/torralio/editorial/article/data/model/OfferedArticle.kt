/*
 * Top of an offered-article payload, holding optional sharing configurations that default to null
 * when absent.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferedArticle(
        @Json(name = "sharing_configurations") val sharingConfigurations: OfferedArticleSharingConfigurations? = null
)
