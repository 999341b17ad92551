/*
 * Provides the dependencies of an article fragment: it binds ArticleService to ArticleServiceImpl
 * and creates a fragment-scoped ArticleViewModel. The module carries per-fragment values (article
 * type, position index, optional article id, ads flag) that the rest of the graph cannot supply.
 * The view model provider feeds these values, together with fourteen injected services, into the
 * view model's constructor.
 */
package fr.torralio.editorial.article.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.common.visibility.AppVisibilityHelper
import fr.torralio.editorial.article.domain.ArticleType
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ArticleApplicationVarsService
import unnamed.ArticleService
import unnamed.ArticleServiceImpl
import unnamed.ArticleViewModel
import unnamed.ApplicationVarsService
import unnamed.Dispatcher
import unnamed.ErrorBuilder
import unnamed.FavoritesService
import unnamed.LambdaViewModelFactory
import unnamed.LmdEditorialAds
import unnamed.ModuleConfiguration
import unnamed.PagerVisibilityManager
import unnamed.ReadArticlesService
import unnamed.UserInfoService

@Module
class ArticleFragmentModule(private val fragment: Fragment,
                            private val articleType: ArticleType,
                            private val index: Int,
                            private val articleId: String?,
                            private val showAds: Boolean) {

    /**
     * Lets consumers, including provideArticleViewModel below, depend on the ArticleService
     * interface while Dagger hands them the ArticleServiceImpl instance.
     */
    @Provides
    fun provideArticleService(articleServiceImpl: ArticleServiceImpl): ArticleService {
        return articleServiceImpl
    }

    @Provides
    fun provideArticleViewModel(dispatcher: Dispatcher,
                                moduleConfiguration: ModuleConfiguration,
                                lmdEditorialAds: LmdEditorialAds,
                                articleService: ArticleService,
                                readArticlesService: ReadArticlesService,
                                favoritesService: FavoritesService,
                                applicationVarsService: ApplicationVarsService,
                                articleApplicationVarsService: ArticleApplicationVarsService,
                                errorBuilder: ErrorBuilder,
                                userInfoService: UserInfoService,
                                analytics: Analytics,
                                appLaunchInfoHelper: AppLaunchInfoHelper,
                                appVisibilityHelper: AppVisibilityHelper,
                                pagerVisibilityManager: PagerVisibilityManager): ArticleViewModel {
        val factory = LambdaViewModelFactory {
            // Arguments are positional, so this order must follow ArticleViewModel's constructor.
            // Here errorBuilder comes before applicationVarsService, which differs from the
            // provider's parameter list.
            ArticleViewModel(
                dispatcher,
                moduleConfiguration,
                lmdEditorialAds,
                articleService,
                readArticlesService,
                favoritesService,
                errorBuilder,
                applicationVarsService,
                articleApplicationVarsService,
                userInfoService,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                pagerVisibilityManager,
                fragment,
                index,
                articleId,
                articleType,
                showAds)
        }
        // The default key is the class name, so a fragment holds at most one ArticleViewModel. If
        // one already exists it is returned as is, and the index, articleId, articleType and
        // showAds given to this module are not applied to it.
        return ViewModelProvider(fragment, factory).get(ArticleViewModel::class.java)
    }
}
