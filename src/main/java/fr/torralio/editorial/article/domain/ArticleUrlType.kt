package fr.torralio.editorial.article.domain

import kotlinx.parcelize.Parcelize

/**
 * Article by url type
 *
 * @property url article url
 */
@Parcelize
data class ArticleUrlType(val url: String) : ArticleType()
