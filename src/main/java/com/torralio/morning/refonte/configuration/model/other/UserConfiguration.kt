/*
 * Holds the user and login part of a configuration that Moshi parses from JSON and that is passed
 * between Android components as a Parcelable. The constructor defaults every property to null, so
 * any key missing from the JSON yields null. writeToParcel writes the properties in constructor
 * order. Each nullable property is preceded by an int presence flag. Reading the parcel back
 * depends on that same order and flag layout.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.torralio.morning.refonte.configuration.model.user.AppleSigninConfiguration
import com.torralio.morning.refonte.configuration.model.user.FakeMagentoIdConfiguration
import com.torralio.morning.refonte.configuration.model.user.GoogleSigninConfiguration
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration
import fr.torralio.user.CookiesList
import unnamed.ModelParcelableCreator

/**
 * generateAdapter = true makes Moshi use a generated adapter (UserConfigurationJsonAdapter)
 * instead of reflection for this class.
 */
@JsonClass(generateAdapter = true)
data class UserConfiguration(
    @Json(name = "urls") val urls: UrlsUserConfiguration? = null,
    @Json(name = "login_success_interval") val loginSuccessInterval: Double? = null,
    @Json(name = "login_failure_interval") val loginFailureInterval: Double? = null,
    @Json(name = "silent_login_max_interval") val loginMaxInterval: Double? = null,
    @Json(name = "silent_login_from_push_max_interval") val loginFromPushMaxInterval: Double? = null,
    @Json(name = "login_max_logout_delay") val loginMaxLogoutDelay: Double? = null,
    @Json(name = "google_signin") val googleSignin: GoogleSigninConfiguration? = null,
    @Json(name = "apple_signin") val appleSignin: AppleSigninConfiguration? = null,
    @Json(name = "fake_magento_id") val fakeMagentoId: FakeMagentoIdConfiguration? = null,
    @Json(name = "logout_cookies") val logoutCookies: List<CookiesList>? = null,
    @Json(name = "premium_service") val premiumService: String? = null

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A flag of 0 means null and 1 means a value follows, so a reader can tell a missing value
     * from zero. For example, loginSuccessInterval = 30.0 writes 1 then 30.0, while null writes
     * only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (urls == null) writeInt(0) else {
            writeInt(1)
            // Nested configurations write their own fields into the same parcel, so their data
            // sits inline between this object's flags.
            urls.writeToParcel(this, flags)
        }
        if (loginSuccessInterval == null) writeInt(0) else {
            writeInt(1)
            writeDouble(loginSuccessInterval)
        }
        if (loginFailureInterval == null) writeInt(0) else {
            writeInt(1)
            writeDouble(loginFailureInterval)
        }
        if (loginMaxInterval == null) writeInt(0) else {
            writeInt(1)
            writeDouble(loginMaxInterval)
        }
        if (loginFromPushMaxInterval == null) writeInt(0) else {
            writeInt(1)
            writeDouble(loginFromPushMaxInterval)
        }
        if (loginMaxLogoutDelay == null) writeInt(0) else {
            writeInt(1)
            writeDouble(loginMaxLogoutDelay)
        }
        if (googleSignin == null) writeInt(0) else {
            writeInt(1)
            // Only googleSignin.enabled is written here, as 1 or 0, rather than the whole object
            // being delegated to it.
            writeInt(if (googleSignin.enabled) 1 else 0)
        }
        if (appleSignin == null) writeInt(0) else {
            writeInt(1)
            appleSignin.writeToParcel(this, flags)
        }
        if (fakeMagentoId == null) writeInt(0) else {
            writeInt(1)
            fakeMagentoId.writeToParcel(this, flags)
        }
        if (logoutCookies == null) writeInt(0) else {
            writeInt(1)
            // The size comes first so a reader knows how many parcelables follow. An empty list
            // writes 1 then 0.
            writeInt(logoutCookies.size)
            for (cookies in logoutCookies) {
                writeParcelable(cookies, flags)
            }
        }
        // premiumService gets no presence flag, because Parcel.writeString accepts null itself.
        writeString(premiumService)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserConfiguration> = ModelParcelableCreator(13) as Parcelable.Creator<UserConfiguration>
    }
}
