/*
 * Holds deprecation dialog text, a deep link, button labels and per-target minimum versions read
 * from JSON, with every field defaulting to null and Parcel code generated by Parcelize.
 */
package com.torralio.morning.configuration.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@Parcelize
class DeprecatedSubscription(
    @JsonProperty("versions")
    var minVersion: List<LatestVersion>? = null,
    @JsonProperty("dialog_message")
    var dialogMessage: String? = null,
    @JsonProperty("dialog_deeplink")
    var deprecatedDeeplink: String? = null,
    @JsonProperty("dialog_button_validate")
    var deprecatedButtonPositive: String? = null,
    @JsonProperty("dialog_button_cancel")
    var deprecatedButtonNegative: String? = null
) : Parcelable
