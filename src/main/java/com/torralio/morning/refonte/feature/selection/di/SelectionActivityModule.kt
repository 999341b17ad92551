/*
 * Hands a SelectionActivity's SelectionViewModel to Dagger. The provider method gets nine
 * dependencies from the graph and passes them to a one-off factory. ViewModelProvider then keeps
 * the result in the activity's ViewModelStore, so later requests for the same activity get the
 * same instance.
 */
package com.torralio.morning.refonte.feature.selection.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.selection.ui.SelectionActivity
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.CmpService
import unnamed.DispatcherProvider
import unnamed.EditionFileManager
import unnamed.EditionRepository
import unnamed.ReadingHistoryService
import com.torralio.morning.selection.manager.SelectionManager
import unnamed.SelectionViewModel
import unnamed.UserSettingsService

/**
 * The SelectionActivity given here owns the ViewModelStore, so each module instance serves that
 * one activity.
 */
@Module
class SelectionActivityModule(private val activity: SelectionActivity) {

    @Provides
    fun provideSelectionViewModel(
        updateManager: EditionRepository,
        confUserWatcher: SelectionManager,
        userInfoService: UserSettingsService,
        confManager: ConfManager<Configuration>,
        editionManager: EditionFileManager,
        purchaselyService: ReadingHistoryService,
        cmpService: CmpService,
        embeddedContentChecker: EditionFileManager,
        dispatcher: DispatcherProvider
    ): SelectionViewModel {
        // The factory runs only when the activity's store holds no SelectionViewModel yet.
        // Otherwise get returns the stored one and these arguments go unused.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // editionManager and embeddedContentChecker are both requested as
                // EditionFileManager, so Dagger resolves them from the same binding.
                return SelectionViewModel(
                    updateManager,
                    confUserWatcher,
                    userInfoService,
                    confManager,
                    editionManager,
                    purchaselyService,
                    cmpService,
                    embeddedContentChecker,
                    dispatcher
                ) as T
            }
        }).get(SelectionViewModel::class.java)
    }

}
