/*
 * Provides, for Dagger, an IncitementSubscriptionViewModel bound to the module's fragment, merging
 * the configuration name and analytics data passed to the constructor with injected helpers.
 * ViewModelProvider keeps one instance per fragment store, so repeated provisions for the same
 * fragment share it.
 */
package fr.torralio.editorial.features.incentive.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.IncitementSubscriptionViewModel
import unnamed.LmdEditorialIncitementSubscriptionConfiguration

@Module
class IncitementSubscriptionDialogFragmentModule(
    private val fragment: Fragment,
    private val incitementSubscriptionConfiguration: String,
    private val analyticsData: Map<String, Any>?
) {

    @Provides
    fun provideIncitementSubscriptionViewModel(
        lmdEditorialIncitementSubscriptionConfiguration: LmdEditorialIncitementSubscriptionConfiguration,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ) =
        ViewModelProvider(fragment, ViewModelFactory {
            // Invoked only on the first request for this fragment. A retained instance keeps the
            // configuration and analytics data it was first built with.
            IncitementSubscriptionViewModel(
                incitementSubscriptionConfiguration,
                lmdEditorialIncitementSubscriptionConfiguration,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment,
                analyticsData
            )
        }).get(IncitementSubscriptionViewModel::class.java)

    private class ViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked and matches only because get requests
            // IncitementSubscriptionViewModel, which is the type the creator returns.
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }
}
