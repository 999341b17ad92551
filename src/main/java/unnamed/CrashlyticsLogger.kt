package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Breadcrumbs for crash reports: each message goes to Crashlytics' log and to the debug log.
 * Used both as `CrashlyticsLogger.log(...)` and `CrashlyticsLogger.instance.log(...)`.
 */
class CrashlyticsLogger private constructor() {

    fun log(message: String) {
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: Exception) {
            Logger.error("[Crashlytics] $e")
        }
        Logger.debug(message)
    }

    companion object {
        @JvmStatic
        val instance: CrashlyticsLogger = CrashlyticsLogger()

        fun log(message: String) = instance.log(message)

        @JvmStatic
        fun error(message: String) {
            Logger.error(message)
        }
    }
}
