/*
 * Supplies an ArticleActionViewModel scoped to the fragment handed to the module, building it from
 * three injected helpers plus that fragment.
 */
package fr.torralio.editorial.article.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.common.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ArticleActionViewModel
import unnamed.LambdaViewModelFactory

@Module
class ArticleActionBottomSheetDialogModule(private val fragment: Fragment) {

    @Provides
    fun provideArticleActionViewModel(analytics: Analytics,
                                      appLaunchInfoHelper: AppLaunchInfoHelper,
                                      appVisibilityHelper: AppVisibilityHelper): ArticleActionViewModel {
        // The injected helpers are captured here, but ViewModelProvider only asks the factory for
        // a new instance when the fragment's store holds no ArticleActionViewModel yet.
        val factory = LambdaViewModelFactory { ArticleActionViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) }
        return ViewModelProvider(fragment, factory).get(ArticleActionViewModel::class.java)
    }
}
