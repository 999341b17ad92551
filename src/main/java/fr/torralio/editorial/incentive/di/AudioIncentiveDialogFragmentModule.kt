/*
 * Provides an AudioIncentiveViewModel scoped to the module's fragment, built from the injected
 * helpers and that fragment.
 */
package fr.torralio.editorial.incentive.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import fr.torralio.common.visibility.AppVisibilityHelper

import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AudioIncentiveViewModel
import unnamed.LambdaViewModelFactory

@Module
class AudioIncentiveDialogFragmentModule(
    private val fragment: Fragment
) {

    @Provides
    fun provideAudioIncentiveViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): AudioIncentiveViewModel {
        val audioIncentiveViewModelFactory =
            LambdaViewModelFactory { AudioIncentiveViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) }
        // The fragment's store keys instances by class, so the factory is consulted only on the
        // first request and the instance lasts until that store is cleared.
        return ViewModelProvider(fragment, audioIncentiveViewModelFactory)[AudioIncentiveViewModel::class.java]
    }
}
