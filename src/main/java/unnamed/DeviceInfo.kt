package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import java.util.UUID

/**
 * The device the app runs on (bound in the application graph: AppComponent.deviceInfoProvider),
 * with what the app keeps on it.
 */
class DeviceInfo(val preferences: SharedPreferences) {

    constructor(context: Context) : this(PreferenceManager.getDefaultSharedPreferences(context))

    fun getDeviceType(context: Context): DeviceType =
        if (context.resources.getBoolean(com.torralio.morning.R.bool.is_tablet)) DeviceType.TABLET else DeviceType.PHONE

    /** The install's id for the tracking: drawn once and kept in [preferences]. */
    fun identifier(): String =
        preferences.getString(KEY_IDENTIFIER, null) ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_IDENTIFIER, it).apply() }

    /** "tablet" from a smallest width of 600 dp (where values-sw600dp sets is_tablet), else "phone". */
    val deviceType: String
        get() = if (Resources.getSystem().configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"

    /** The device type as the Forecast tags take it. */
    val typeForecast: String
        get() = deviceType

    companion object {
        const val KEY_IDENTIFIER = "device_info.identifier"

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

        /** The same card size, by the name the kiosk list calls it. */
        @JvmStatic
        fun cardSizeFor(context: Context): CardSize = context.getCardSize()
    }
}
