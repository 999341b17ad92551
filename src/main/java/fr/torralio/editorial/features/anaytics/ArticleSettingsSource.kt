package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the article text settings. [DEFAULT] is the same source.
 */
object ArticleSettingsSource : AnalyticsSource {
    override val name: String = "article_settings"

    @JvmField
    val DEFAULT: ArticleSettingsSource = this
}
