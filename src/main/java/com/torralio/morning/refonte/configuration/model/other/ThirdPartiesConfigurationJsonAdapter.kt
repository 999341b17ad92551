/*
 * Converts ThirdPartiesConfiguration to and from a JSON object keyed by the nine names in options.
 * fromJson walks the object once and hands each known key's value to its nested adapter, clearing
 * one bit of a mask for each key it sees. The mask then decides between the plain constructor,
 * used when every key appeared, and a cached reflective constructor that fills in defaults for the
 * missing ones. toJson writes the same nine keys in the same order. The index order of options,
 * the when branches, the mask bits and the constructor's parameter order must all stay in step.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.torralio.morning.refonte.configuration.model.thirdparties.AmplitudeConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.AppsFlyerConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.BatchConfiguration
import com.torralio.morning.capping.Capping as CappingConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.FirebaseConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.ForecastConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoConfiguration
import com.torralio.morning.refonte.configuration.model.thirdparties.PurchaselyConfiguration
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThirdPartiesConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdPartiesConfiguration>() {
    /**
     * Position here fixes the index selectName returns, from appsflyer at 0 to capping at 8, and
     * each index is also the mask bit its branch clears. Adding a key therefore means renumbering
     * branches and bits together.
     */
    private val options = JsonReader.Options.of("appsflyer", "amplitude", "piano", "batch",
        "firebase", "forecast", "purchasely", "google_ads", "capping")
    /**
     * Each delegate is resolved from moshi once, when this adapter is built; the trailing string
     * is the property label Moshi uses in its error messages.
     */
    private val appsFlyerConfigurationAdapter: JsonAdapter<AppsFlyerConfiguration?> = moshi.adapter<AppsFlyerConfiguration?>(
            AppsFlyerConfiguration::class.java, setOf(), "appsFlyer")
    private val amplitudeConfigurationAdapter: JsonAdapter<AmplitudeConfiguration?> = moshi.adapter<AmplitudeConfiguration?>(
            AmplitudeConfiguration::class.java, setOf(), "amplitude")
    private val pianoConfigurationAdapter: JsonAdapter<PianoConfiguration?> = moshi.adapter<PianoConfiguration?>(
            PianoConfiguration::class.java, setOf(), "piano")
    private val batchConfigurationAdapter: JsonAdapter<BatchConfiguration?> = moshi.adapter<BatchConfiguration?>(
        BatchConfiguration::class.java, setOf(), "batch")
    private val firebaseConfigurationAdapter: JsonAdapter<FirebaseConfiguration?> = moshi.adapter<FirebaseConfiguration?>(
        FirebaseConfiguration::class.java, setOf(), "firebase")
    private val forecastConfigurationAdapter: JsonAdapter<ForecastConfiguration?> = moshi.adapter<ForecastConfiguration?>(
        ForecastConfiguration::class.java, setOf(), "forecast")
    private val purchaselyConfigurationAdapter: JsonAdapter<PurchaselyConfiguration?> = moshi.adapter<PurchaselyConfiguration?>(
        PurchaselyConfiguration::class.java, setOf(), "purchasely")
    private val googleAdsConfigurationAdapter: JsonAdapter<GoogleAdsConfiguration?> =
        moshi.adapter<GoogleAdsConfiguration?>(GoogleAdsConfiguration::class.java, setOf(), "googleAds")
    private val cappingConfigurationAdapter: JsonAdapter<CappingConfiguration?> =
        moshi.adapter<CappingConfiguration?>(CappingConfiguration::class.java, setOf(), "capping")

    @Volatile
    private var constructorRef: Constructor<ThirdPartiesConfiguration>? = null
    override fun toString() = "GeneratedJsonAdapter(ThirdPartiesConfiguration)"

    override fun fromJson(reader: JsonReader): ThirdPartiesConfiguration {
        reader.beginObject()
        // Starts with all 32 bits set, and each key seen clears its own bit, so a set bit among
        // the low nine marks that property as absent from the payload.
        var mask = -1
        var appsFlyerConfiguration: AppsFlyerConfiguration? = null
        var amplitudeConfiguration: AmplitudeConfiguration? = null
        var pianoConfiguration: PianoConfiguration? = null
        var batchConfiguration: BatchConfiguration? = null
        var firebaseConfiguration: FirebaseConfiguration? = null
        var forecastConfiguration: ForecastConfiguration? = null
        var purchaselyConfiguration: PurchaselyConfiguration? = null
        var googleAdsConfiguration: GoogleAdsConfiguration? = null
        var cappingConfiguration: CappingConfiguration? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are discarded together with their values, so a payload
                    // carrying an extra block still parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Presence alone clears the bit, so a value the delegate returns as null
                    // counts as supplied. A repeated key overwrites the earlier value and leaves
                    // the bit cleared.
                    appsFlyerConfiguration = appsFlyerConfigurationAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear; each later branch moves that single zero
                    // one place left, up to bit 8 (0xfffffeff) for capping.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    amplitudeConfiguration = amplitudeConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    pianoConfiguration = pianoConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    batchConfiguration = batchConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    firebaseConfiguration = firebaseConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    forecastConfiguration = forecastConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    purchaselyConfiguration = purchaselyConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    googleAdsConfiguration = googleAdsConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    cappingConfiguration = cappingConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // With all nine keys present, only the low nine bits are cleared, giving 0xfffffe00. For
        // example, a payload without piano leaves bit 2 set, the mask equals 0xfffffe04, and the
        // reflective path runs.
        return if (mask == 0xfffffe00.toInt()) {
            ThirdPartiesConfiguration(
                    appsFlyerConfiguration,
                    amplitudeConfiguration,
                    pianoConfiguration,
                    batchConfiguration,
                    firebaseConfiguration,
                    forecastConfiguration,
                    purchaselyConfiguration,
                    googleAdsConfiguration,
                    cappingConfiguration
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults from the mask
            val localConstructor: Constructor<ThirdPartiesConfiguration> =
                this.constructorRef ?: ThirdPartiesConfiguration::class.java.getDeclaredConstructor(
                    AppsFlyerConfiguration::class.java, AmplitudeConfiguration::class.java,
                    PianoConfiguration::class.java,
                    BatchConfiguration::class.java,
                    FirebaseConfiguration::class.java,
                    ForecastConfiguration::class.java,
                    PurchaselyConfiguration::class.java,
                    GoogleAdsConfiguration::class.java,
                    CappingConfiguration::class.java,
                    Int::class.javaPrimitiveType,
                    Util
                .DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached, so later partial payloads skip getDeclaredConstructor.
                    this.constructorRef = it
                }
            // The constructor swaps each parameter whose mask bit is set for its declared default,
            // and the final null fills the marker slot. Since every default here is null, the
            // result matches passing the collected nulls directly.
            localConstructor.newInstance(appsFlyerConfiguration, amplitudeConfiguration,
                    pianoConfiguration, batchConfiguration, firebaseConfiguration, forecastConfiguration,
                    purchaselyConfiguration, googleAdsConfiguration, cappingConfiguration, mask, null)
        }
    }

    /**
     * Writes all nine keys in the fixed options order, including those whose property is null, and
     * passes each value to the delegate that reads it. A null top-level value is rejected instead
     * of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ThirdPartiesConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appsflyer")
        appsFlyerConfigurationAdapter.toJson(writer, value_.appsFlyer)
        writer.name("amplitude")
        amplitudeConfigurationAdapter.toJson(writer, value_.amplitude)
        writer.name("piano")
        pianoConfigurationAdapter.toJson(writer, value_.piano)
        writer.name("batch")
        batchConfigurationAdapter.toJson(writer, value_.batch)
        writer.name("firebase")
        firebaseConfigurationAdapter.toJson(writer, value_.firebase)
        writer.name("forecast")
        forecastConfigurationAdapter.toJson(writer, value_.forecast)
        writer.name("purchasely")
        purchaselyConfigurationAdapter.toJson(writer, value_.purchasely)
        writer.name("google_ads")
        googleAdsConfigurationAdapter.toJson(writer, value_.googleAds)
        writer.name("capping")
        cappingConfigurationAdapter.toJson(writer, value_.capping)
        writer.endObject()
    }
}
