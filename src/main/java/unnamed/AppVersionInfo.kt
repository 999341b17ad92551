package unnamed

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version name and build number, read from the package manager.
 */
class AppVersionInfo(context: Context) : AppMetadata, AppVersionProvider {

    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmField
    val buildNumber: String = PackageInfoCompat.getLongVersionCode(packageInfo).toString()

    override fun getAppVersion(): String? = packageInfo.versionName

    override fun getVersion(): String? = getAppVersion()
}
