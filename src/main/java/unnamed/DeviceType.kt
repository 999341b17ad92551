package unnamed

/**
 * Phone or tablet (the is_tablet resource tells which), as the stream filters name them.
 */
enum class DeviceType(@JvmField val value: String) {
    PHONE("phone"),
    TABLET("tablet")
}
