package fr.torralio.editorial.features.article.di

import fr.torralio.editorial.EditorialContentInterface
import unnamed.AnalyticsEnvironment
import unnamed.ArticleFragment

/**
 * What an article page gives its view model: the page, the content it shows, its analytics
 * context, its position in the pager, the id of its element and whether interstitial ads may
 * show on it.
 */
class EditorialContentFragmentModule(
    val fragment: ArticleFragment,
    val editorialContentInterface: EditorialContentInterface,
    val analyticsEnvironment: AnalyticsEnvironment,
    val position: Int,
    val elementKey: String,
    val adsInterstitialEnabled: Boolean,
)
