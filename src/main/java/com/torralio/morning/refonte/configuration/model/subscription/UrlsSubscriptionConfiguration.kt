/*
 * Holds one optional text value from the JSON key receipt_check; it is parcelable and is null when
 * the key is absent.
 */
package com.torralio.morning.refonte.configuration.model.subscription

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UrlsSubscriptionConfiguration(
    @Json(name = "receipt_check") val receiptCheck: String? = null
) : Parcelable
