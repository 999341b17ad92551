package com.torralio.morning.refonte.feature.elementslist.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.AnalyticsTracker
import unnamed.ConsentManager
import unnamed.EditionDao
import unnamed.ElementsCache
import unnamed.ElementsListViewModel
import unnamed.ErrorReporter
import unnamed.ImageLoader
import unnamed.NetworkMonitor

/**
 * Keyed on this activity's ViewModelStore, so every provision during the activity's lifetime,
 * rotations included, yields one shared instance.
 */
@Module
class ElementsListModule(private val activity: AppCompatActivity) {

    @Provides
    fun provideElementsListViewModel(
            updateManager: EditionDao,
            confUserWatcher: ElementsCache,
            userInfoService: NetworkMonitor,
            confManager: ConfManager<Configuration>,
            purchaselyService: ConsentManager,
            cmpService: AnalyticsTracker,
            embeddedContentChecker: ImageLoader,
            dispatcher: ErrorReporter
    ): ElementsListViewModel {

        // Creates an ElementsListViewModel only when none is stored yet; a reused instance keeps
        // the dependencies it was first built with.
        val factory = ElementsListViewModelFactory {
            ElementsListViewModel(
                    updateManager,
                    confUserWatcher,
                    userInfoService,
                    confManager,
                    purchaselyService,
                    cmpService,
                    embeddedContentChecker,
                    dispatcher
            )
        }

        return ViewModelProvider(activity, factory)[ElementsListViewModel::class.java]
    }
}
