package fr.torralio.user.subscription.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * The answer of the receipt check (subscription.urls.receipt_check): the account the store receipt
 * is bound to and its subscriptions.
 */
class ReceiptInfo(
    @JvmField val user: UserInfo?,
    @JvmField val subscriptions: List<SubscriptionInfo>?
) {

    /** True when one of the subscriptions is active. */
    fun hasActiveSubscription(): Boolean = subscriptions?.any { it.active } == true

    fun toJson(): JSONObject = JSONObject()
        .put("user", user?.toJson())
        .put("subscriptions", subscriptions?.let { list -> JSONArray(list.map { it.toJson() }) })

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = ReceiptInfo(
            json.optJSONObject("user")?.let { UserInfo.fromJson(it) },
            json.optJSONArray("subscriptions")?.let { array ->
                (0 until array.length()).map { SubscriptionInfo.fromJson(array.getJSONObject(it)) }
            }
        )
    }
}
