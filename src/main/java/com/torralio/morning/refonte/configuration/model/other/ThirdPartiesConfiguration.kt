/*
 * Describes the third-party section of the app configuration as one value object. It holds an
 * optional block per external service plus an optional capping block. Moshi reads it through the
 * companion adapter, and Parcelize lets the parsed result be put into an Intent or Bundle.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcelable
import com.torralio.morning.refonte.configuration.model.thirdparties.AmplitudeConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.AppsFlyerConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.BatchConfiguration
import com.torralio.morning.capping.Capping as CappingConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.FirebaseConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.ForecastConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.PurchaselyConfiguration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ThirdPartiesConfiguration(
    @Json(name = "appsflyer") val appsFlyer: AppsFlyerConfiguration? = null,
    @Json(name = "amplitude") val amplitude: AmplitudeConfiguration? = null,
    @Json(name = "piano") val piano: PianoConfiguration? = null,
    @Json(name = "batch") val batch: BatchConfiguration? = null,
    @Json(name = "firebase") val firebase: FirebaseConfiguration? = null,
    @Json(name = "forecast") val forecast: ForecastConfiguration? = null,
    @Json(name = "purchasely") val purchasely: PurchaselyConfiguration? = null,
    @Json(name = "google_ads") val googleAds: GoogleAdsConfiguration? = null,
    @Json(name = "capping") val capping: CappingConfiguration? = null
):Parcelable
