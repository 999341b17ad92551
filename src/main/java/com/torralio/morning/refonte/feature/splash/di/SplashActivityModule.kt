/*
 * Builds the SplashViewModel for an AppCompatActivity from fifteen graph dependencies, among them
 * an OkHttpClient and an Otto Bus. A factory is used so ViewModelProvider can create the view
 * model on first request and keep it in that activity's ViewModelStore. Any later request for the
 * same activity gets the stored instance.
 */
package com.torralio.morning.refonte.feature.splash.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.squareup.otto.Bus
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import okhttp3.OkHttpClient
import unnamed.AppDispatcher
import unnamed.ClearEditionManager
import unnamed.CmpService
import unnamed.ConfigurationWatcher
import unnamed.EditionDownloaderManager
import unnamed.EditionFileManager
import unnamed.EditionsManager
import unnamed.EmbeddedContentContract
import com.torralio.morning.selection.manager.SelectionManager
import unnamed.SplashViewModel
import unnamed.TransactionService
import unnamed.UpdateManager
import unnamed.UserInfoService

/**
 * Takes any AppCompatActivity. That activity's ViewModelStore sets how long the SplashViewModel
 * lives.
 */
@Module
class SplashActivityModule(private val activity: AppCompatActivity) {

    /**
     * This method is unscoped, so Dagger calls it on each injection. Even so, every call for the
     * same activity store returns one SplashViewModel through ViewModelProvider.
     */
    @Provides
    fun provideSplashViewModel(
        updateManager: UpdateManager,
        confUserWatcher: ConfigurationWatcher,
        userInfoService: UserInfoService,
        editionsManager: EditionsManager,
        editionFileManager: EditionFileManager,
        confManager: ConfManager<Configuration>,
        transactionService: TransactionService,
        clearEditionManager: ClearEditionManager,
        selectionManager: SelectionManager,
        editionDownloaderManager: EditionDownloaderManager,
        networkManager: OkHttpClient,
        bus: Bus,
        cmpService: CmpService,
        embeddedContentChecker: EmbeddedContentContract,
        dispatcher: AppDispatcher
    ): SplashViewModel {
        // The factory runs once per store. Dependencies passed on later calls are ignored, so a
        // view model kept across a configuration change keeps the objects it was first built with.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            // modelClass is not checked, so a SplashViewModel comes back for whatever class is
            // requested; the only request made here is for SplashViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SplashViewModel(
                    updateManager,
                    confUserWatcher,
                    userInfoService,
                    editionsManager,
                    editionFileManager,
                    confManager,
                    transactionService,
                    clearEditionManager,
                    selectionManager,
                    editionDownloaderManager,
                    networkManager,
                    bus,
                    cmpService,
                    embeddedContentChecker,
                    dispatcher
                ) as T
            }
        }).get(SplashViewModel::class.java)
    }

}
