/*
 * Converts one subscription to and from org.json for storage inside the saved receipt; fromJson
 * reads what toJson writes.
 */
package fr.torralio.user.subscription.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * One subscription of a receipt check answer (subscription.urls.receipt_check): product ids, whether
 * it is active and the services it opens.
 */
class SubscriptionInfo(
    @JvmField val productId: String?,
    @JvmField val productCode: String?,
    @JvmField val selectionCode: String?,
    @JvmField val active: Boolean,
    @JvmField val services: List<String>?
) {

    /**
     * org.json's put with a null value removes the key, so null fields are left out of the object.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("product_id", productId)
        .put("product_code", productCode)
        .put("selection_code", selectionCode)
        .put("active", active)
        .put("services", services?.let { JSONArray(it) })

    companion object {
        // Missing or empty strings come back as null, a missing active flag as false, and a
        // missing services array as null.
        @JvmStatic
        fun fromJson(json: JSONObject) = SubscriptionInfo(
            json.optString("product_id").ifEmpty { null },
            json.optString("product_code").ifEmpty { null },
            json.optString("selection_code").ifEmpty { null },
            json.optBoolean("active", false),
            json.optJSONArray("services")?.let { array -> (0 until array.length()).map { array.getString(it) } }
        )
    }
}
