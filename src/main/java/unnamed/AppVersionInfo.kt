package unnamed

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The app's version as the support e-mail and the tracking properties report it.
 */
class AppVersionInfo(context: Context) {

    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /** The version name, e.g. "5.2.0". */
    val appVersion: String? = packageInfo.versionName

    /** The version code. */
    @JvmField
    val buildNumber: Long = PackageInfoCompat.getLongVersionCode(packageInfo)
}
