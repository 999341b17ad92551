package unnamed

import android.content.Context

/**
 * Device facts read by the navigation (the size class of the screen).
 */
object DeviceUtils {

    @JvmStatic
    fun getCardSize(context: Context): CardSize = context.getCardSize()
}
