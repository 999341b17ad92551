/*
 * Optional id and publication date of an article, read from the keys id and publication_date.
 */
package fr.torralio.editorial.article.data.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentElement(@Json(name = "id") val id: String? = null,
                                 @Json(name = "publication_date") val publicationDate: Date? = null)
