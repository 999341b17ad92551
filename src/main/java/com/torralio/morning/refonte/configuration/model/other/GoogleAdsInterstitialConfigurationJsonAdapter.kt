/*
 * Moshi adapter for GoogleAdsInterstitialConfiguration. fromJson maps keys to indices 0 to 2
 * through options and reads each value with a string or boxed adapter, so JSON nulls are accepted.
 * It clears one mask bit per key seen. With all three keys present it calls the primary
 * constructor; otherwise it calls the default-argument constructor kept in constructorRef. toJson
 * writes the keys back in the same order.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class GoogleAdsInterstitialConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAdsInterstitialConfiguration>() {

    private val options: JsonReader.Options = JsonReader.Options.of("unit_id", "close_button_timeout", "page_view_count_trigger")

    private val unitIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unitId")

    /**
     * The boxed Double and Long types keep null as a possible value, matching the nullable
     * properties.
     */
    private val closeButtonTimeoutAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "closeButtonTimeout")

    private val pageViewCountTriggerAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "pageViewCountTrigger")

    @Volatile
    private var constructorRef: Constructor<GoogleAdsInterstitialConfiguration>? = null

    /**
     * 56 = 21 prefix characters + 34 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GoogleAdsInterstitialConfiguration").append(')')
    }


    override fun fromJson(reader: JsonReader): GoogleAdsInterstitialConfiguration {
        var unitId: String? = null
        var closeButtonTimeout: Double? = null
        // Every bit starts set. Only bits 0, 1 and 2 are ever cleared, one for each key.
        var mask0 = -1
        var pageViewCountTrigger: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unitId = unitIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {
                    closeButtonTimeout = closeButtonTimeoutAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    pageViewCountTrigger = pageViewCountTriggerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // After selectName returns -1 the name is still pending, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every read property clears its bit; -8 means all three were present.
        return if (mask0 == -8) {
            // Reached only when bits 0 to 2 are all clear, that is when every key appeared, even
            // if some held JSON null.
            GoogleAdsInterstitialConfiguration(unitId, closeButtonTimeout, pageViewCountTrigger)
        } else {
            // Example: with close_button_timeout absent, mask0 = -1 & ~1 & ~4 = -6. Bit 1 stays
            // set, so closeButtonTimeout takes its null default.
            val localConstructor: Constructor<GoogleAdsInterstitialConfiguration> = this.constructorRef ?: GoogleAdsInterstitialConfiguration::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, AdapterUtils.constructorMarker).also { this.constructorRef = it }
            localConstructor.newInstance(unitId, closeButtonTimeout, pageViewCountTrigger, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GoogleAdsInterstitialConfiguration?): Unit = writer.run {
        when (value_) {
            // A null value writes nothing here and is passed to ErrorLogger.reportNull.
            null -> ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                beginObject()
                name("unit_id")
                unitIdAdapter.toJson(this, value_.unitId)
                name("close_button_timeout")
                closeButtonTimeoutAdapter.toJson(this, value_.closeButtonTimeout)
                name("page_view_count_trigger")
                pageViewCountTriggerAdapter.toJson(this, value_.pageViewCountTrigger)
                endObject()

            }
        }

    }
}
