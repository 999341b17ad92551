/*
 * JSON model of an article's favorites state: an id, tags for add and remove events, and a list of
 * status ids, all optional.
 */
package fr.torralio.android.editorial.article.data.model

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentFavorites(
    @Json(name = "id") val id: String? = null,
    @Json(name = "add_event") val addEvent: ArticleContentTags? = null,
    @Json(name = "remove_event") val removeEvent: ArticleContentTags? = null,
    @Json(name = "status_ids") val statusIds: List<String>? = null
)
