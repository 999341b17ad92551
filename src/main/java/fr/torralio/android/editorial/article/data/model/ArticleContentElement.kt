/*
 * JSON model of an article element, with an optional id and publication date that are both null
 * when absent.
 */
package fr.torralio.android.editorial.article.data.model

import java.util.Date
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentElement(
    @Json(name = "id") val id: String? = null,
    @Json(name = "publication_date") val publicationDate: Date? = null
)
