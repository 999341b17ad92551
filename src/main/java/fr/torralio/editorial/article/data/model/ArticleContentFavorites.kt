/*
 * Favorites settings for an article: an id, tags for the add and remove events, and status ids,
 * each null when its key is missing.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentFavorites(@Json(name = "id") val id: String? = null,
                                   @Json(name = "add_event") val addEvent: ArticleContentTags? = null,
                                   @Json(name = "remove_event") val removeEvent: ArticleContentTags? = null,
                                   @Json(name = "status_ids") val statusIds: List<String>? = null)
