package fr.torralio.editorial.features.article.di

import androidx.fragment.app.Fragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.ArticleTextSettingsViewModel

/**
 * What the article settings sheet gives its view model: the article's analytics data
 * ([moduleArguments]) and the sheet.
 */
class EditorialContentActionBottomSheetDialogModule(
    private val moduleArguments: HashMap<*, *>,
    private val fragment: Fragment,
) {
    fun provideArticleTextSettingsViewModel(
        analytics: AnalyticsTracker,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ): ArticleTextSettingsViewModel =
        ArticleTextSettingsViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, moduleArguments)
}
