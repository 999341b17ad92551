package fr.torralio.editorial.article.domain

import kotlinx.parcelize.Parcelize

/**
 * Article by template type.
 *
 * @property url template url
 * @property id article id
 */
@Parcelize
data class ArticleTemplateType(val url: String, val id: String) : ArticleType()
