/*
 * Provides KioskViewModel for a KioskActivity and passes all eight Dagger-supplied dependencies to
 * its constructor in parameter order. Construction is deferred in a lambda given to
 * KioskViewModelFactory. ViewModelProvider, keyed on the activity, returns the stored instance
 * when one exists, so the lambda runs only for the first request in that activity's
 * ViewModelStore.
 */
package com.torralio.morning.refonte.feature.kiosk.di

import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.AppScope
import unnamed.AuthStateManager
import unnamed.CmpDisplayHelper
import unnamed.DeviceInfo
import unnamed.DispatcherProvider
import unnamed.EditionDownloader
import unnamed.EditionRepository
import unnamed.KioskViewModel

@Module
class KioskActivityModule(private val activity: KioskActivity) {

    @Provides
    fun provideKioskViewModel(
            updateManager: CmpDisplayHelper,
            confUserWatcher: DispatcherProvider,
            userInfoService: AuthStateManager,
            confManager: ConfManager<Configuration>,
            purchaselyService: EditionRepository,
            cmpService: DeviceInfo,
            embeddedContentChecker: EditionDownloader,
            dispatcher: AppScope
    ): KioskViewModel {

        val factory = KioskViewModelFactory {
            KioskViewModel(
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

        // Because a kept instance is reused, dependencies injected on later calls do not reach it.
        return ViewModelProvider(activity, factory)[KioskViewModel::class.java]
    }
}
