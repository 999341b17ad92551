package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Device facts read by the navigation (the size class of the screen) and the pages' analytics vars.
 */
object DeviceUtils {

    @JvmStatic
    fun getCardSize(context: Context): CardSize = context.getCardSize()

    /** The same size class, by the name the editorial dialogs call it. */
    @JvmStatic
    fun cardSizeOf(context: Context): CardSize = context.getCardSize()

    /** The same size class, by the name the swipe cards call it. */
    @JvmStatic
    fun isTablet(context: Context): CardSize = context.getCardSize()

    @JvmField
    val modelName: String = DeviceInfo.model

    @JvmField
    val deviceManufacturer: String = DeviceInfo.manufacturer

    /** The device's own (industrial) name. */
    @JvmField
    val deviceModel: String = Build.DEVICE ?: ""

    @JvmStatic
    fun getBundleId(context: Context): String = DeviceInfo.getBundleId(context)

    /** Whether the app [packageName] is installed on the device. */
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
