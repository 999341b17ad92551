package unnamed

/**
 * Typed reads from a JSON object already read as a map (JsonReader.readJsonValue). A missing key,
 * a null map or a value of another type gives null.
 */
class JsonMapHelper {

    fun getString(key: String, map: Map<String, Any?>?): String? = map?.get(key) as? String

    fun getList(key: String, map: Map<String, Any?>?): List<Any?>? = map?.get(key) as? List<Any?>

    companion object {
        val instance = JsonMapHelper()
    }
}
