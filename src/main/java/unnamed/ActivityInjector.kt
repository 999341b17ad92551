package unnamed

import com.torralio.morning.settings.SettingsActivity
import dagger.android.DispatchingAndroidInjector_Factory

/**
 * Sets the injected fields of an activity from the application graph, as the generated
 * injector would. The settings fragments read the graph themselves, so the activity's fragment
 * injector has no bindings.
 */
object ActivityInjector {

    @JvmStatic
    fun inject(activity: SettingsActivity) {
        val appComponent = AppComponentHolder.appComponent()
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        activity.settingsSchemeNavigator =
            ComponentPreconditions.checkNotNullFromComponent(appComponent.settingsSchemeService()) as SettingsSchemeNavigator
        activity.silentLoginManager = ComponentPreconditions.checkNotNullFromComponent(appComponent.silentLoginManagerProvider.get())
        activity.receiptCheckManager = ComponentPreconditions.checkNotNullFromComponent(appComponent.receiptCheckManagerProvider.get())
    }
}
