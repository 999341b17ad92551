package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * What the dev settings screen reads from the application graph (AppComponent.dependenciesProvider).
 */
class DevSettingsDependencies(
    val application: Application,
    val debugSettingsService: DebugSettingsService,
    val confManager: ConfManager<Configuration>,
) {
    /** The dev settings' own preferences, where DebugSettingsService reads debug mode. */
    val preferences: SharedPreferences
        get() = application.getSharedPreferences(DebugSettingsService.PREFERENCES, Context.MODE_PRIVATE)
}
