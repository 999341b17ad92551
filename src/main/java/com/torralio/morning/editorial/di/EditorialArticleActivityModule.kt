/*
 * Provides EditorialArticleViewModel to the Dagger graph, scoped to the activity passed into the
 * module. Dagger supplies the eight dependencies. The provider method wraps the view model's
 * construction in a lambda for EditorialArticleViewModelFactory, and ViewModelProvider decides
 * whether that lambda runs or a stored instance is returned.
 */
package com.torralio.morning.editorial.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.AnalyticsTracker
import unnamed.ElementsCache
import unnamed.EditionDao
import unnamed.EditorialArticleViewModel
import unnamed.ErrorReporter
import unnamed.ImageLoader
import unnamed.NetworkMonitor
import unnamed.WebViewJavascriptService

@Module
class EditorialArticleActivityModule(private val activity: AppCompatActivity) {
    @Provides
    fun provideEditorialArticleViewModel(
        updateManager: EditionDao,
        confUserWatcher: ElementsCache,
        userInfoService: NetworkMonitor,
        confManager: ConfManager<Configuration>,
        cmpService: AnalyticsTracker,
        embeddedContentChecker: ImageLoader,
        dispatcher: ErrorReporter,
        webviewJavascriptService: WebViewJavascriptService
    ): EditorialArticleViewModel {
        // The lambda captures the injected arguments and runs only when the activity's
        // ViewModelStore holds no EditorialArticleViewModel yet, so arguments from later calls do
        // not reach an instance that is already kept.
        val factory = EditorialArticleViewModelFactory {
            EditorialArticleViewModel(
                updateManager,
                confUserWatcher,
                userInfoService,
                confManager,
                cmpService,
                embeddedContentChecker,
                dispatcher,
                webviewJavascriptService,
            )
        }

        return ViewModelProvider(activity, factory)[EditorialArticleViewModel::class.java]
    }
}
