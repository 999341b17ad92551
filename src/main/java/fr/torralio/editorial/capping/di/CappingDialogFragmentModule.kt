/*
 * Supplies a CappingViewModel bound to the fragment given to the module, built from the module
 * configuration, two application-vars services and the analytics, launch-info and visibility
 * helpers.
 */
package fr.torralio.editorial.capping.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.common.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.ApplicationVarsService
import unnamed.AppLaunchInfoHelper
import unnamed.CappingApplicationVarsService
import unnamed.CappingViewModel
import unnamed.LambdaViewModelFactory
import unnamed.ModuleConfiguration

@Module
class CappingDialogFragmentModule(private val fragment: Fragment) {

  /**
   * Dagger binds providers by return type, so this method supplies CappingViewModel whatever its
   * name.
   */
  @Provides
  fun provideSurveyViewModel(
    moduleConfiguration: ModuleConfiguration,
    applicationVarsService: ApplicationVarsService,
    cappingApplicationVarsService: CappingApplicationVarsService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper): CappingViewModel {
    val factory = LambdaViewModelFactory {
      CappingViewModel(moduleConfiguration,
        applicationVarsService,
        cappingApplicationVarsService,
        analytics,
        appLaunchInfoHelper,
        appVisibilityHelper,
        fragment)
    }
    // Returns the fragment's existing CappingViewModel when one is stored, and otherwise the one
    // the factory builds.
    return ViewModelProvider(fragment, factory).get(CappingViewModel::class.java)
  }
}
