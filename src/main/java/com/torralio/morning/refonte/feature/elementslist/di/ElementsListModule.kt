/*
 * Provides ElementsListViewModel, scoped to the given activity, and builds it from the activity's
 * launch intent plus injected services. Dagger resolves the parameters. The factory lambda reads
 * the edition and partial flag from the intent and gets Moshi from the application component, and
 * ViewModelProvider runs that lambda only when no instance is stored.
 */
package com.torralio.morning.refonte.feature.elementslist.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import com.torralio.morning.MorningApplication
import com.torralio.morning.refonte.edition.model.Edition
import unnamed.AnalyticsTracker
import unnamed.DeviceInfo
import unnamed.DispatcherProvider
import unnamed.EditionFileManager
import unnamed.EditionRepository
import unnamed.ElementsListViewModel
import unnamed.ScreenNavigation
import com.torralio.morning.selection.manager.SelectionManager

@Module
class ElementsListModule(private val activity: AppCompatActivity) {

    @Provides
    fun provideElementsListViewModel(
            updateManager: AnalyticsTracker,
            confUserWatcher: SelectionManager,
            userInfoService: DeviceInfo,
            confManager: ConfManager<Configuration>,
            purchaselyService: EditionFileManager,
            cmpService: ScreenNavigation,
            embeddedContentChecker: EditionRepository,
            dispatcher: DispatcherProvider
    ): ElementsListViewModel {

        val factory = ElementsListViewModelFactory {
            ElementsListViewModel(
                    activity.intent.getParcelableExtra("extra_edition") ?: Edition(),
                    activity.intent.getBooleanExtra("extra_partial", false),
                    confUserWatcher,
                    purchaselyService,
                    MorningApplication.component().moshi()
            )
        }

        // The intent extras are read only on first creation; a kept instance keeps the values it
        // started with, even if the intent later differs.
        return ViewModelProvider(activity, factory)[ElementsListViewModel::class.java]
    }
}
