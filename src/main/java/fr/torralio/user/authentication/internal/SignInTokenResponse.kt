package fr.torralio.user.authentication.internal

import org.json.JSONObject

/**
 * The answer of the Google token exchange (user.urls.google_refresh_token): the refresh token the
 * Google sign-in keeps.
 */
class SignInTokenResponse(@JvmField val refreshToken: String?) {

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = SignInTokenResponse(json.optString("refresh_token").ifEmpty { null })
    }
}
