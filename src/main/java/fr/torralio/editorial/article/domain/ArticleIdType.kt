package fr.torralio.editorial.article.domain

import kotlinx.parcelize.Parcelize

/**
 * Article by id type
 *
 * @property id article id
 */
@Parcelize
data class ArticleIdType(val id: String) : ArticleType()
