/*
 * Publishes ten objects created outside the graph, such as the context, image loader and pager
 * controller, as Dagger bindings keyed by their declared types. Each provider only returns its
 * constructor value, so all consumers share those instances and nothing here constructs them.
 */
package fr.torralio.android.editorial.di.module

import android.content.Context
import com.torralio.android.common.visibility.AppVisibilityHelper
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import dagger.Module
import dagger.Provides
import unnamed.AecApplicationVarsService
import unnamed.AppLaunchInfoHelper
import unnamed.ErrorBuilderHelper
import unnamed.IllustrationLoader
import unnamed.LocalResourcesUriHandler
import unnamed.Moshi
import unnamed.PagerController

@Module
class LMDCoreAppModule(
    private val context: Context,
    private val embeddedContentManager: EmbeddedContentManager,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val errorBuilderHelper: ErrorBuilderHelper,
    private val pagerVisibilityManager: PagerController,
    private val imageLoader: IllustrationLoader,
    private val localResourcesUriHandler: LocalResourcesUriHandler,
    private val aecApplicationVarsService: AecApplicationVarsService,
    private val moshi: Moshi,
) {

    @Provides
    fun getAecApplicationVarsService() = aecApplicationVarsService

    @Provides
    fun getLocalResourcesUriHandler() = localResourcesUriHandler

    @Provides
    fun getMoshi() = moshi

    @Provides
    fun getAppLaunchInfoHelper() = appLaunchInfoHelper

    @Provides
    fun getAppVisibilityHelper() = appVisibilityHelper

    /**
     * Any unqualified Context request in this graph resolves to this object; a second unqualified
     * Context provider would be a duplicate binding error in Dagger.
     */
    @Provides
    fun getContext() = context

    @Provides
    fun getEmbeddedContentManager() = embeddedContentManager

    @Provides
    fun getErrorBuilderHelper() = errorBuilderHelper

    @Provides
    fun getImageLoader() = imageLoader

    /**
     * Bound by its type PagerController, not by the method or field name, so consumers must inject
     * PagerController.
     */
    @Provides
    fun getPagerVisibilityManager() = pagerVisibilityManager
}
