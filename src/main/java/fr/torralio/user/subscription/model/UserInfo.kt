package fr.torralio.user.subscription.model

import org.json.JSONObject

/**
 * The account a receipt is bound to, as the receipt check answers it.
 */
class UserInfo(@JvmField val email: String?) {

    fun toJson(): JSONObject = JSONObject().put("email", email)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = UserInfo(json.optString("email").ifEmpty { null })
    }
}
