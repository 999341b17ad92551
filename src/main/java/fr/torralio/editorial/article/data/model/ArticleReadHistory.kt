/*
 * Maps the JSON keys id and status_ids to nullable fields that default to null when absent.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleReadHistory(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "status_ids")
    val statusIds: List<String>? = null
)
