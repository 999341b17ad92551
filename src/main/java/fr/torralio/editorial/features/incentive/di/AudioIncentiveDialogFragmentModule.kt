/*
 * Supplies AudioIncentiveViewModel to Dagger by building it through the fragment's
 * ViewModelProvider, so one instance lives in that fragment's ViewModelStore and is handed back on
 * later requests. The provider method wraps the injected helpers and this module in
 * ViewModelInstanceProvider, wraps that in ViewModelFactory, and asks ViewModelProvider for the
 * class. The factory runs only when the store has no instance yet.
 */
package fr.torralio.editorial.features.incentive.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.common.visibility.AppVisibilityHelper
import unnamed.AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.AudioIncentiveViewModel

@Module
class AudioIncentiveDialogFragmentModule(
    val fragment: Fragment,
    val args: Map<String, Any?>?,
) {

    @Provides
    fun provideAudioIncentiveViewModel(analytics: AnalyticsTracker,
                                       appLaunchInfoHelper: AppLaunchInfoHelper,
                                       appVisibilityHelper: AppVisibilityHelper): AudioIncentiveViewModel {
        val viewModelProvider = ViewModelInstanceProvider(analytics, appLaunchInfoHelper, appVisibilityHelper, this)
        val viewModelFactory = ViewModelFactory(viewModelProvider)
        val viewModelProvider1 = ViewModelProvider(fragment, viewModelFactory)

        // If the store already holds an AudioIncentiveViewModel, that instance is returned and the
        // helpers passed to this call go unused.
        return viewModelProvider1.get(AudioIncentiveViewModel::class.java)
    }

    private class ViewModelFactory(private val provider: () -> Any) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns whatever the provider builds without looking at modelClass; the unchecked
            // cast lines up because the request above asks for AudioIncentiveViewModel.
            return provider() as T
        }
    }

    private class ViewModelInstanceProvider(
        private val analytics: AnalyticsTracker,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: AudioIncentiveDialogFragmentModule
    ) : Function0<AudioIncentiveViewModel> {

        /**
         * Reads fragment and args from the module when invoked, not when this provider is
         * constructed.
         */
        override fun invoke(): AudioIncentiveViewModel {
            return AudioIncentiveViewModel(
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                module.fragment,
                module.args,
            )
        }
    }

}
