package fr.torralio.user

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Cookies (as "name=value" strings) to set or clear for one site URL.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CookiesList(
    @Json(name = "url") val url: String? = null,
    @Json(name = "cookies") val cookies: List<String>? = null
) : Parcelable
