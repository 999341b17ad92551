/*
 * Parses the user object of an account answer into typed properties while keeping every raw field,
 * so toJson can rebuild the object as received.
 */
package fr.torralio.user.authentication.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in account as the user services answer it ({"user": {...}} of user.urls.login,
 * signup and silent_login). [fields] keeps every field of the answer.
 */
class User(
    @JvmField val id: String?,
    @JvmField val email: String?,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?,
    @JvmField val subscriber: Boolean,
    @JvmField val services: List<String>,
    @JvmField val type: String?,
    @JvmField val magentoId: String?,
    @JvmField val fields: Map<String, Any?>
) {

    /**
     * Only fields is written, so the typed properties never feed back into the JSON.
     */
    fun toJson(): JSONObject = JSONObject(fields)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): User {
            val fields = LinkedHashMap<String, Any?>()
            for (key in json.keys()) {
                // JSON null becomes Kotlin null, so the map holds no JSONObject.NULL markers.
                fields[key] = json.opt(key).takeIf { it != JSONObject.NULL }
            }
            val services = json.optJSONArray("services") ?: JSONArray()
            // Empty strings read as null. The id accepts a number or a string through toString, so
            // 42 gives "42". abonne defaults to false, and a missing services array gives an empty
            // list.
            return User(
                json.opt("id")?.takeIf { it != JSONObject.NULL }?.toString(),
                json.optString("email").ifEmpty { null },
                json.optString("prenom").ifEmpty { null },
                json.optString("nom").ifEmpty { null },
                json.optBoolean("abonne", false),
                (0 until services.length()).map { services.getString(it) },
                json.optString("type").ifEmpty { null },
                json.optString("magento_id").ifEmpty { null },
                fields
            )
        }
    }
}
