package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the action bar of an article.
 */
object ArticleActionBarSource : AnalyticsSource {
    override val name: String = "article_action_bar"
}
