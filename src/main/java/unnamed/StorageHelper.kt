package unnamed

/**
 * Writes a value in the app's storage.
 */
object StorageHelper {

    @JvmStatic
    fun put(storage: DefaultStorageService, key: String, value: Any?) {
        storage.put(key, value)
    }
}
