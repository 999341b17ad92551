package unnamed

/** Writes one value into the app's preference store; a set of strings is kept as a string set. */
object PreferencesWriter {

    @JvmStatic
    fun write(store: DefaultStorageService, key: String, value: Any?) {
        if (value is Set<*>) {
            store.preferences.edit().putStringSet(key, value.map { it.toString() }.toHashSet()).apply()
        } else {
            store.put(key, value)
        }
    }

    @JvmStatic
    fun put(store: DefaultStorageService, key: String, value: Any?) = write(store, key, value)

    @JvmStatic
    fun formatTime(time: Long, remaining: Boolean): String = time.timeAsFormattedString(remaining)
}
