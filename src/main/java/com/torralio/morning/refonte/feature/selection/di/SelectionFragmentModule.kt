/*
 * Supplies EditionViewModel2 for one fragment and one edition. provideEditionViewModel passes a
 * factory to a ViewModelProvider bound to the fragment. The factory runs only when the fragment's
 * store holds no instance. It then takes most of its dependencies from the application component
 * and makes ReadingPreferences, DownloadCache and EncryptedVisitTracker new on the spot.
 */
package com.torralio.morning.refonte.feature.selection.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.edition.model.Edition
import dagger.Module
import dagger.Provides
import unnamed.AppComponent
import unnamed.Cache
import unnamed.DownloadCache
import unnamed.EditionViewModel2
import unnamed.EncryptedVisitTracker
import unnamed.ReadingPreferences
import unnamed.SelectionFragment

/**
 * Provides the selection screen's view model, for [edition], kept in the fragment's
 * ViewModelStore: after a configuration change the stored instance is returned.
 */
@Module
class SelectionFragmentModule(
    private val fragment: SelectionFragment,
    private val edition: Edition,
    private val showEditionDetails: Boolean,
) {

    /**
     * The factory ignores modelClass and always builds EditionViewModel2. Once an instance is
     * stored, a later call on the same fragment returns it, still built with the first edition and
     * flag, even if this module holds different ones.
     */
    @Provides
    fun provideEditionViewModel(appComponent: AppComponent): EditionViewModel2 =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The unchecked cast holds because the only request made is for EditionViewModel2.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionViewModel2(
                appComponent.editionFileManager(),
                appComponent.selectionManager() as Cache,
                ReadingPreferences(),
                appComponent.editionCache(),
                DownloadCache(appComponent.editionFileManager()),
                appComponent.ratingManager(),
                appComponent.surveyManager(),
                appComponent.userInfoService(),
                appComponent.confManager(),
                appComponent.editionRepository(),
                EncryptedVisitTracker(fragment.requireContext().applicationContext, appComponent.storageServiceProvider.get()),
                appComponent.analyticsTracker(),
                edition,
                showEditionDetails,
                appComponent.jsonParser(),
                appComponent.errorBuilderProvider.get(),
            ) as T
        }).get(EditionViewModel2::class.java)
}
