package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the identifier from Google Play services. The read blocks, so it must not be called on
 * the main thread (there, as without Play services, it gives null).
 */
class AdvertisingIdImpl(private val context: Context) : AdvertisingId {

    override fun getAdvertisingId(): String? = try {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        if (info.isLimitAdTrackingEnabled) null else info.id
    } catch (e: Exception) {
        null
    }
}
