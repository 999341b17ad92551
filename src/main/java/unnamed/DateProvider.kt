package unnamed

/**
 * The current time as the classic screens ask it (the rating card's date, the splash's), in milliseconds since the
 * epoch.
 */
interface DateProvider {
    fun getTime(): Long
}

/** The device's clock. */
class SystemDateProvider : DateProvider {
    override fun getTime(): Long = System.currentTimeMillis()
}
