package fr.torralio.editorial.article.data.model

import unnamed.ly0
import unnamed.oy0

/**
 * All fields default to null, so any subset of keys, including none, parses.
 */
@oy0(generateAdapter = true)
data class ArticleContentFavorites(@ly0(name = "id") val id: String? = null,
                                   @ly0(name = "add_event") val addEvent: ArticleContentTags? = null,
                                   @ly0(name = "remove_event") val removeEvent: ArticleContentTags? = null,
                                   @ly0(name = "status_ids") val statusIds: List<String>? = null)
