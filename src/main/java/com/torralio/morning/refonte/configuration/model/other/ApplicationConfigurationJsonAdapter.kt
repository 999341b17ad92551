/*
 * Converts ApplicationConfiguration to and from JSON, matching thirteen snake_case keys to the
 * constructor parameters. Each value goes to a type-specific adapter obtained from Moshi once, at
 * construction. fromJson accepts the keys in any order, keeps each value in a local and clears one
 * bit per key seen in an integer mask. When all thirteen keys appear it calls the primary
 * constructor directly; otherwise it passes the mask to the Kotlin defaults constructor, which is
 * looked up by reflection once and cached. toJson writes every key in a fixed order, whether or
 * not the value is null.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Moshi
import com.torralio.morning.refonte.configuration.model.application.IllustrationsConfiguration
import com.torralio.morning.refonte.configuration.model.application.IncitementConfiguration
import com.torralio.morning.refonte.configuration.model.application.RatingConfiguration
import com.torralio.morning.refonte.configuration.model.application.UniversalLinksConfiguration
import com.torralio.morning.refonte.configuration.model.application.UrlTemplatesConfiguration
import com.torralio.morning.refonte.configuration.model.application.UrlsApplicationConfiguration
import com.torralio.morning.refonte.configuration.model.application.VersionConfiguration
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.EmptySet
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils
import com.squareup.moshi.JsonReader.Options
import unnamed.TypeUtil

class ApplicationConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationConfiguration>() {

    /**
     * The order of these names fixes the indexes that selectName returns. The when branches in
     * fromJson depend on those indexes, and so does the bit given to each key: index n clears bit
     * n, which has the value 1 shl n. Reordering the names without changing both breaks the
     * mapping.
     */
    private val options: Options = Options.of(
        "base_url", "url_templates", "urls", "illustrations", "universal_links", "versions",
        "deprecated_timeout", "suggested_update_url", "forced_update_url", "rating", "analytics",
        "website_fallback_url", "incitement_configuration"
    )
    /**
     * Serves all four String fields, not only baseUrl, whose name is the one passed here.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptySet.INSTANCE, "baseUrl")
    private val urlTemplatesConfigurationAdapter: JsonAdapter<UrlTemplatesConfiguration?> =
        moshi.adapter(UrlTemplatesConfiguration::class.java, EmptySet.INSTANCE, "urlTemplates")
    private val urlsApplicationConfigurationAdapter: JsonAdapter<UrlsApplicationConfiguration?> =
        moshi.adapter(UrlsApplicationConfiguration::class.java, EmptySet.INSTANCE, "urls")
    private val illustrationsConfigurationAdapter: JsonAdapter<IllustrationsConfiguration?> =
        moshi.adapter(IllustrationsConfiguration::class.java, EmptySet.INSTANCE, "illustrations")
    private val universalLinksConfigurationAdapter: JsonAdapter<UniversalLinksConfiguration?> =
        moshi.adapter(UniversalLinksConfiguration::class.java, EmptySet.INSTANCE, "universalLinks")
    /**
     * A List needs a parameterized type so that Moshi can pick the element adapter for
     * VersionConfiguration; without it, erasure loses the element type.
     */
    private val nullableListOfVersionConfigurationAdapter: JsonAdapter<List<VersionConfiguration>?> =
        moshi.adapter(
            TypeUtil.newParameterizedType(List::class.java, VersionConfiguration::class.java),
            EmptySet.INSTANCE,
            "versions"
        )
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, EmptySet.INSTANCE, "deprecatedTimeout")
    private val ratingConfigurationAdapter: JsonAdapter<RatingConfiguration?> =
        moshi.adapter(RatingConfiguration::class.java, EmptySet.INSTANCE, "rating")
    private val analyticsConfigurationAdapter: JsonAdapter<AnalyticsConfiguration?> =
        moshi.adapter(AnalyticsConfiguration::class.java, EmptySet.INSTANCE, "analytics")
    private val incitementConfigurationAdapter: JsonAdapter<IncitementConfiguration?> =
        moshi.adapter(IncitementConfiguration::class.java, EmptySet.INSTANCE, "incitementConfiguration")
    @Volatile
    private var cachedConstructor: Constructor<ApplicationConfiguration>? = null
    /**
     * 46 is the length of the literal that follows.
     */
    override fun toString(): String = MarginUtils.buildString(46, "GeneratedJsonAdapter(ApplicationConfiguration)")
    override fun fromJson(reader: JsonReader): ApplicationConfiguration {
        // The mask starts at -1, with all bits set. Any bit still set at the end tells the
        // defaults constructor to use that parameter's default, which here is always null.
        var i = -1
        var strResult1: String? = null
        var urlTemplatesConfigurationResult: UrlTemplatesConfiguration? = null
        var urlsApplicationConfigurationResult: UrlsApplicationConfiguration? = null
        var illustrationsConfigurationResult: IllustrationsConfiguration? = null
        var universalLinksConfigurationResult: UniversalLinksConfiguration? = null
        var versionConfigurationListResult: List<VersionConfiguration>? = null
        var doubleResult: Double? = null
        var strResult2: String? = null
        var strResult3: String? = null
        var ratingConfigurationResult: RatingConfiguration? = null
        var analyticsConfigurationResult: AnalyticsConfiguration? = null
        var strResult4: String? = null
        var incitementConfigurationResult: IncitementConfiguration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and both its name and value are skipped, so extra fields
            // do not fail parsing. A key that appears more than once keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, which gives the same result as a
                    // missing key because every default is null.
                    strResult1 = stringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    urlTemplatesConfigurationResult = urlTemplatesConfigurationAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    urlsApplicationConfigurationResult = urlsApplicationConfigurationAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    illustrationsConfigurationResult = illustrationsConfigurationAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    universalLinksConfigurationResult = universalLinksConfigurationAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
                5 -> {
                    // Bit 5, for versions, has the value 32.
                    versionConfigurationListResult = nullableListOfVersionConfigurationAdapter.fromJson(reader)
                    i = i and 32.inv()
                }
                6 -> {
                    doubleResult = doubleAdapter.fromJson(reader)
                    i = i and 64.inv()
                }
                7 -> {
                    strResult2 = stringAdapter.fromJson(reader)
                    i = i and 128.inv()
                }
                8 -> {
                    strResult3 = stringAdapter.fromJson(reader)
                    i = i and 256.inv()
                }
                9 -> {
                    ratingConfigurationResult = ratingConfigurationAdapter.fromJson(reader)
                    i = i and 512.inv()
                }
                10 -> {
                    analyticsConfigurationResult = analyticsConfigurationAdapter.fromJson(reader)
                    i = i and 1024.inv()
                }
                11 -> {
                    strResult4 = stringAdapter.fromJson(reader)
                    i = i and 2048.inv()
                }
                // Bit 12, with value 4096, is the highest. Clearing bits 0 to 12 of -1 leaves
                // -8192, the value checked after the loop.
                12 -> {
                    incitementConfigurationResult = incitementConfigurationAdapter.fromJson(reader)
                    i = i and 4096.inv()
                }
            }
        }
        // Example: a payload with only base_url and versions clears bits 0 and 5, leaving -34.
        // Bits 1 to 4 and 6 to 12 stay set, so those eleven fields take their null defaults
        // through the reflective path.
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (i == -8192) return ApplicationConfiguration(
            strResult1, urlTemplatesConfigurationResult, urlsApplicationConfigurationResult,
            illustrationsConfigurationResult, universalLinksConfigurationResult,
            versionConfigurationListResult, doubleResult, strResult2, strResult3,
            ratingConfigurationResult, analyticsConfigurationResult, strResult4,
            incitementConfigurationResult
        )
        // Otherwise the synthetic defaults constructor fills in the missing fields from the mask
        val constructor = cachedConstructor
            ?: ApplicationConfiguration::class.java.getDeclaredConstructor(
                String::class.java, UrlTemplatesConfiguration::class.java,
                UrlsApplicationConfiguration::class.java,
                IllustrationsConfiguration::class.java,
                UniversalLinksConfiguration::class.java,
                List::class.java, Double::class.javaObjectType, String::class.java,
                String::class.java, RatingConfiguration::class.java,
                AnalyticsConfiguration::class.java, String::class.java,
                IncitementConfiguration::class.java,
                Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // The defaults constructor takes the thirteen values, then the mask, then a null marker
        // argument. The parameter types listed above must match the data class exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return constructor.newInstance(
            strResult1, urlTemplatesConfigurationResult, urlsApplicationConfigurationResult,
            illustrationsConfigurationResult, universalLinksConfigurationResult,
            versionConfigurationListResult, doubleResult, strResult2, strResult3,
            ratingConfigurationResult, analyticsConfigurationResult, strResult4,
            incitementConfigurationResult, i, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApplicationConfiguration?) {
        // A null value goes to ErrorLogger.fail, and nothing is written.
        if (value_ == null) {
            ErrorLogger.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written in the order of the options list, each value through the
            // adapter chosen for its field; null fields are passed to those adapters as null.
            writer.beginObject()
            writer.name("base_url")
            stringAdapter.toJson(writer, value_.baseUrl)
            writer.name("url_templates")
            urlTemplatesConfigurationAdapter.toJson(writer, value_.urlTemplates)
            writer.name("urls")
            urlsApplicationConfigurationAdapter.toJson(writer, value_.urls)
            writer.name("illustrations")
            illustrationsConfigurationAdapter.toJson(writer, value_.illustrations)
            writer.name("universal_links")
            universalLinksConfigurationAdapter.toJson(writer, value_.universalLinks)
            writer.name("versions")
            nullableListOfVersionConfigurationAdapter.toJson(writer, value_.versions)
            writer.name("deprecated_timeout")
            doubleAdapter.toJson(writer, value_.deprecatedTimeout)
            writer.name("suggested_update_url")
            stringAdapter.toJson(writer, value_.suggestedUpdateUrl)
            writer.name("forced_update_url")
            stringAdapter.toJson(writer, value_.forcedUpdateUrl)
            writer.name("rating")
            ratingConfigurationAdapter.toJson(writer, value_.rating)
            writer.name("analytics")
            analyticsConfigurationAdapter.toJson(writer, value_.analytics)
            writer.name("website_fallback_url")
            stringAdapter.toJson(writer, value_.websiteFallbackUrl)
            writer.name("incitement_configuration")
            incitementConfigurationAdapter.toJson(writer, value_.incitementConfiguration)
            writer.endObject()
        }
    }
}
