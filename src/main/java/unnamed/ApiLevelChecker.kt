package unnamed

import android.os.Build

/**
 * API level checks. The typed Parcelable getters (getParcelable(key, Class),
 * getParcelableExtra(key, Class)) exist from Android 13 (Tiramisu, API 33).
 */
object ApiLevelChecker {

    @JvmStatic
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun isTypedParcelableApiAvailable(): Boolean = isAtLeastTiramisu()

    @JvmStatic
    fun supportsTypedExtras(): Boolean = isAtLeastTiramisu()

    @JvmStatic
    fun supportsTypedParcelables(): Boolean = isAtLeastTiramisu()
}
