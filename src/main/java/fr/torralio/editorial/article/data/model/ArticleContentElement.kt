package fr.torralio.editorial.article.data.model

import java.util.Date
import unnamed.ly0
import unnamed.oy0

/**
 * Both fields default to null, so an empty object parses to an element with no id or date.
 */
@oy0(generateAdapter = true)
data class ArticleContentElement(@ly0(name = "id") val id: String? = null,
                                 @ly0(name = "publication_date") val publicationDate: Date? = null)
