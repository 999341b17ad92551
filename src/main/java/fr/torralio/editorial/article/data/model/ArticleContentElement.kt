package fr.torralio.editorial.article.data.model

import java.util.Date
import com.squareup.moshi.Json
import unnamed.oy0

/**
 * Both fields default to null, so an empty object parses to an element with no id or date.
 */
@oy0(generateAdapter = true)
data class ArticleContentElement(@Json(name = "id") val id: String? = null,
                                 @Json(name = "publication_date") val publicationDate: Date? = null)
