package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager

/**
 * The device the app runs on (bound in the application graph: AppComponent.deviceInfoProvider),
 * with what the app keeps on it.
 */
class DeviceInfo(val preferences: SharedPreferences) {

    constructor(context: Context) : this(PreferenceManager.getDefaultSharedPreferences(context))

    fun getDeviceType(context: Context): DeviceType =
        if (context.resources.getBoolean(com.torralio.morning.R.bool.is_tablet)) DeviceType.TABLET else DeviceType.PHONE

    companion object {
        @JvmField
        val osVersion: String = Build.VERSION.RELEASE ?: ""

        @JvmField
        val manufacturer: String = Build.MANUFACTURER ?: ""

        @JvmField
        val model: String = Build.MODEL ?: ""

        @JvmStatic
        fun getBundleId(context: Context): String = context.packageName

        /** The card size of the device (lists, cards). */
        @JvmStatic
        fun cardSize(context: Context): CardSize = context.getCardSize()
    }
}

/**
 * The name the player, the lists and the tracking give the device info.
 */
typealias AudioPlayerHelper = DeviceInfo
