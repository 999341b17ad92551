package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The developer settings of a debuggable build: in debug mode the account icon of the edition
 * screens warns of a reader who is not premium.
 */
class DebugSettingsService(context: Context) : LifecycleSink {

    val isDebugMode: Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 &&
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(DEBUG_MODE_KEY, false)

    companion object {
        const val PREFERENCES = "debug_settings"
        const val DEBUG_MODE_KEY = "debug_mode"
    }
}

object DebugSettingsUtils {

    /** The account icon shows its alert in debug mode for a reader who is not premium. */
    @JvmStatic
    fun needsAccountAlert(userInfo: UserInfo, debugSettingsService: DebugSettingsService): Boolean =
        debugSettingsService.isDebugMode && !userInfo.isPremium()
}
