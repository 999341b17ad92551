/*
 * Reads and writes GoogleAdsConfiguration as JSON with Moshi. fromJson selects each key by its
 * index in options and hands the value to a per-field adapter; these include adapters for the
 * nested prestitial and interstitial types obtained from the Moshi instance. Keys seen are
 * recorded in a bitmask. With all four keys present the primary constructor runs; otherwise a
 * default-argument constructor, cached in constructorRef, supplies defaults for the missing keys.
 * toJson emits the keys in the same order.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.MarginUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class GoogleAdsConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAdsConfiguration>() {

    private val options: JsonReader.Options = JsonReader.Options.of("active", "non_personalized_ads", "prestitial", "interstitial")

    /**
     * Uses the primitive boolean type because active is non-null in the model;
     * non_personalized_ads below uses the boxed type so that JSON null can reach it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "active")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nonPersonalizedAds")

    private val prestitialAdapter: JsonAdapter<GoogleAdsPrestitialConfiguration?> = moshi.adapter(GoogleAdsPrestitialConfiguration::class.java, emptySet(), "prestitial")

    private val interstitialAdapter: JsonAdapter<GoogleAdsInterstitialConfiguration?> = moshi.adapter(GoogleAdsInterstitialConfiguration::class.java, emptySet(), "interstitial")

    @Volatile
    private var constructorRef: Constructor<GoogleAdsConfiguration>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GoogleAdsConfiguration").append(')')
    }


    override fun fromJson(reader: JsonReader): GoogleAdsConfiguration {
        // Declared nullable so that a null adapter result can be caught. When the key is absent,
        // the set mask bit makes the constructor apply its own default instead of this false.
        var active: Boolean? = false
        var nonPersonalizedAds: Boolean? = null
        var prestitial: GoogleAdsPrestitialConfiguration? = null
        var interstitial: GoogleAdsInterstitialConfiguration? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    active = booleanAdapter.fromJson(reader)
                    // A JSON null for active is rejected because the property is non-null. A
                    // missing key is allowed and falls back to the default.
                    if (active == null) throw AdapterUtils.nullPropertyError("active", "active", reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {
                    nonPersonalizedAds = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    prestitial = prestitialAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    interstitial = interstitialAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every read property clears its bit; -16 means all four were present.
        return if (mask0 == -16) {
            // The !! cannot fail here: bit 0 is clear only after active was read and passed the
            // null check.
            GoogleAdsConfiguration(active!!, nonPersonalizedAds, prestitial, interstitial)
        } else {
            // Example: a body containing only active=true gives mask0 = -2. Bits 1 to 3 stay set,
            // so nonPersonalizedAds, prestitial and interstitial take their null defaults.
            val localConstructor: Constructor<GoogleAdsConfiguration> = this.constructorRef ?: GoogleAdsConfiguration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, GoogleAdsPrestitialConfiguration::class.java, GoogleAdsInterstitialConfiguration::class.java, Int::class.javaPrimitiveType, AdapterUtils.constructorMarker).also { this.constructorRef = it }
            localConstructor.newInstance(active, nonPersonalizedAds, prestitial, interstitial, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GoogleAdsConfiguration?): Unit = writer.run {
        when (value_) {
            null -> ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                beginObject()
                name("active")
                // No name() call comes before the next value; this call receives both the active
                // value and the non_personalized_ads key.
                MarginUtils.writeBooleanThenName(value_.active, booleanAdapter, this, "non_personalized_ads")
                nullableBooleanAdapter.toJson(this, value_.nonPersonalizedAds)
                name("prestitial")
                prestitialAdapter.toJson(this, value_.prestitial)
                name("interstitial")
                interstitialAdapter.toJson(this, value_.interstitial)
                endObject()

            }
        }

    }
}
