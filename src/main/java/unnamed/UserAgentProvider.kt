package unnamed

import android.content.Context
import android.os.Build

/**
 * The user agent the app sends with its own downloads ("Morning/<version> (Android <release>;
 * <model>)"), and the user features each sent as a header of their own.
 */
class UserAgentProvider(context: Context) {
    val userAgent: String = run {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        "Morning/${version ?: "0"} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }

    @JvmField
    val features: MutableList<String> = mutableListOf()
}
