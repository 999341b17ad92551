package fr.torralio.user.authentication.internal

import fr.torralio.user.authentication.models.User
import org.json.JSONObject

/**
 * The answer of the account services: {"user": {...}}.
 */
class UserResponse(@JvmField val user: User?) {

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = UserResponse(json.optJSONObject("user")?.let { User.fromJson(it) })
    }
}
