package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from a link in an article.
 */
object ArticleContentSource : AnalyticsSource {
    override val name: String = "article_content"
}
