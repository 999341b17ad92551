/*
 * Describes one sharing configuration, with the JSON key share_completed_event mapped to
 * shareCompleteEvent. Every property is optional, defaults to null when its key is absent, and
 * goes through a Moshi-generated adapter.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentSharingConfiguration(
    @Json(name = "subject") val subject: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "url_suffix") val urlSuffix: String? = null,
    @Json(name = "template_id") val templateId: String? = null,
    @Json(name = "share_completed_event") val shareCompleteEvent: ArticleContentTags? = null,
)
