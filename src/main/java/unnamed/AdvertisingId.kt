package unnamed

/**
 * The device's advertising identifier, or null when the user limited ad tracking or it can't be
 * read.
 */
interface AdvertisingId : AdvertisingIdProvider {
    override fun getAdvertisingId(): String?
}
