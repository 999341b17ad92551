/*
 * Holds an article's sharing data, an optional share event and named sharing configurations, read
 * through a Moshi-generated adapter; absent keys leave null.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentSharing(
    @Json(name = "share_event") val shareEvent: ArticleContentTags? = null,
    @Json(name = "configurations") val configurations: Map<String, ArticleContentSharingConfiguration>? = null,
)
