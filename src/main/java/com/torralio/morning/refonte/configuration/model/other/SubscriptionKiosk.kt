/*
 * Holds optional texts and subscribe button settings (four strings and one list of strings), all
 * null by default; @Json maps each property to its snake_case key and @Parcelize makes the class
 * Parcelable.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.Json
import unnamed.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionKiosk(
    @Json(name = "title_text") val titleText: String? = null,
    @Json(name = "title_text_bold_ranges") val titleBoldRanges: List<String>? = null,
    @Json(name = "footer_text") val footerText: String? = null,
    @Json(name = "subscribe_button_title") val buttonTitle: String? = null,
    @Json(name = "subscribe_button_deeplink") val subscribeButtonDeeplink: String? = null,
) : Parcelable
