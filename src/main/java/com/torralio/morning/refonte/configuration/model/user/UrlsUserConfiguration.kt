package com.torralio.morning.refonte.configuration.model.user

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The account endpoints. Fields are read from Java as fields.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class UrlsUserConfiguration(
    @Json(name = "login") @JvmField val login: String? = null,
    @Json(name = "silent_login") @JvmField val silentLogin: String? = null,
    @Json(name = "signup") @JvmField val signup: String? = null,
    @Json(name = "password_reset_request") @JvmField val passwordResetRequest: String? = null,
    @Json(name = "password_reset_change") @JvmField val passwordResetChange: String? = null,
    @Json(name = "password_change") @JvmField val passwordChange: String? = null,
    @Json(name = "google_refresh_token") @JvmField val googleRefreshToken: String? = null,
    @Json(name = "google_login") @JvmField val googleLogin: String? = null,
    @Json(name = "google_silent_login") @JvmField val googleSilentLogin: String? = null,
    @Json(name = "google_signup") @JvmField val googleSignup: String? = null,
    @Json(name = "web_account") @JvmField val webAccount: String? = null,
    @Json(name = "web_newsletters") @JvmField val webNewsletters: String? = null,
    @Json(name = "favorites") @JvmField val favorites: String? = null
) : Parcelable
