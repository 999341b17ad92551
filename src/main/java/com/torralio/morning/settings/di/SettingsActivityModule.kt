/*
 * Provides the SettingsViewModel for an AppCompatActivity. It is created with five graph
 * dependencies through ViewModelProvider, so it lives in that activity's ViewModelStore.
 */
package com.torralio.morning.settings.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.AppDispatcher
import unnamed.CmpService
import unnamed.SettingsViewModel
import unnamed.UpdateManager
import unnamed.UserInfoService

@Module
class SettingsActivityModule(private val activity: AppCompatActivity) {

    @Provides
    fun provideSettingsViewModel(
        updateManager: UpdateManager,
        confManager: ConfManager<Configuration>,
        userInfoService: UserInfoService,
        cmpService: CmpService,
        dispatcher: AppDispatcher
    ): SettingsViewModel {
        // get reuses a SettingsViewModel already stored for this activity, and only the first
        // request runs the factory below.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The argument order must match SettingsViewModel's constructor, since the factory
                // builds it directly without looking at modelClass.
                return SettingsViewModel(
                    updateManager,
                    confManager,
                    userInfoService,
                    cmpService,
                    dispatcher
                ) as T
            }
        }).get(SettingsViewModel::class.java)
    }

}
