package unnamed

import com.torralio.android.common.extension.optStringWithNull
import org.json.JSONObject

/**
 * JSON readers under the names the error builders give them.
 */
object JsonUtils {
    /** The string under [key], or null when the key is missing or holds JSON null. */
    @JvmStatic
    fun optStringOrNull(json: JSONObject, key: String): String? = json.optStringWithNull(key)
}
