/*
 * Moshi adapter that turns a JSON object with up to eight snake_case keys into an AnalyticsData
 * and back. The init block gets one nested adapter per distinct value type from the given Moshi,
 * and both fromJson and toJson go through them. fromJson records in a bit mask which keys it saw.
 * When all eight appear it calls the normal constructor; otherwise it calls Kotlin's
 * default-argument constructor by reflection, cached after the first lookup, so missing keys take
 * their declared defaults.
 */
package com.torralio.morning.analytics.data

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.JsonReader.Options
import unnamed.Types
import com.squareup.moshi.internal.Util

public class AnalyticsDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsData>() {
    /**
     * Key names in the order selectName reports them: index 0 is events through 7 for
     * subscription, matching both the when branches and the mask bits 0x1 through 0x80.
     */
    private val options: Options = Options.of("events", "identification_properties", "user_properties",
            "events_base_properties", "sources_maps", "sharing_services_maps", "errors_filters",
            "subscription")

    private val nullableTypeOfMapOfStringNullableListOfAnalyticsElementTagAdapter:
            JsonAdapter<Map<String, List<AnalyticsElementTag>>?>

    /**
     * Serves both identification_properties and events_base_properties, which share one value
     * type.
     */
    private val nullableTypeOfMapOfStringNullableAnalyticsPropertiesAdapter:
            JsonAdapter<Map<String, AnalyticsProperties>?>

    private val nullableTypeOfMapOfStringNullableAnalyticsNullablePropertiesAdapter:
            JsonAdapter<Map<String, AnalyticsNullableProperties>?>

    /**
     * One adapter for all three untyped maps: sources_maps, sharing_services_maps and
     * subscription.
     */
    private val nullableTypeOfMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?>

    private val nullableTypeOfMapOfStringNullableErrorFiltersAdapter: JsonAdapter<Map<String,
            ErrorFilters>?>

    /**
     * Capacity 35 is the exact length of the text: 21 for the prefix with its parenthesis, 13 for
     * the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AnalyticsData").append(')')
        }

    init {
        // The list type is built first because it is the value type of the events map; each
        // adapter is requested with no qualifier annotations and the property name for Moshi's
        // error messages.
        val listOfAnalyticsElementTagType =
                Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java)
        this.nullableTypeOfMapOfStringNullableListOfAnalyticsElementTagAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                listOfAnalyticsElementTagType), emptySet(), "events")
        this.nullableTypeOfMapOfStringNullableAnalyticsPropertiesAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                AnalyticsProperties::class.java), emptySet(), "identificationProperties")
        this.nullableTypeOfMapOfStringNullableAnalyticsNullablePropertiesAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                AnalyticsNullableProperties::class.java), emptySet(), "userProperties")
        this.nullableTypeOfMapOfStringNullableAnyAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                Any::class.java), emptySet(), "sourcesMaps")
        this.nullableTypeOfMapOfStringNullableErrorFiltersAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                ErrorFilters::class.java), emptySet(), "errorsFilters")
    }

    @Volatile
    private var cachedConstructor: Constructor<AnalyticsData>? = null

    public override fun fromJson(reader: JsonReader): AnalyticsData {
        var events: Map<String, List<AnalyticsElementTag>>? = null
        var identificationProperties: Map<String, AnalyticsProperties>? = null
        var userProperties: Map<String, AnalyticsNullableProperties>? = null
        var eventsBaseProperties: Map<String, AnalyticsProperties>? = null
        var sourcesMaps: Map<String, Any>? = null
        var sharingServicesMaps: Map<String, Any>? = null
        var errorsFilters: Map<String, ErrorFilters>? = null
        var subscription: Map<String, Any>? = null
        // All bits start set and each key read clears its own bit, so a bit still set marks a
        // property that must take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    events =
                            this.nullableTypeOfMapOfStringNullableListOfAnalyticsElementTagAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so an explicit null
                    // counts as present and is passed on as null.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    identificationProperties =
                            this.nullableTypeOfMapOfStringNullableAnalyticsPropertiesAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    userProperties =
                            this.nullableTypeOfMapOfStringNullableAnalyticsNullablePropertiesAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    eventsBaseProperties =
                            this.nullableTypeOfMapOfStringNullableAnalyticsPropertiesAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    sourcesMaps = this.nullableTypeOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    sharingServicesMaps =
                            this.nullableTypeOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    errorsFilters =
                            this.nullableTypeOfMapOfStringNullableErrorFiltersAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    subscription =
                            this.nullableTypeOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, so only an object with every key gets here.
        // Example: JSON holding only events leaves the mask at -2 and takes the else branch.
        if (mask == -256) {
            return AnalyticsData(
                events = events,
                identificationProperties = identificationProperties,
                userProperties = userProperties,
                eventsBaseProperties = eventsBaseProperties,
                sourcesMaps = sourcesMaps,
                sharingServicesMaps = sharingServicesMaps,
                errorsFilters = errorsFilters,
                subscription = subscription,
            )
        } else {
            // Finds the synthetic constructor: eight maps, the mask as a primitive int and a
            // DefaultConstructorMarker. Kotlin puts in the default for each parameter whose mask
            // bit is still set.
            val localConstructor: Constructor<AnalyticsData> = this.cachedConstructor ?:
                    AnalyticsData::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
                    Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it
                }
            // The trailing null fills the marker parameter, which only tells this signature apart.
            return localConstructor.newInstance(
                events,
                identificationProperties,
                userProperties,
                eventsBaseProperties,
                sourcesMaps,
                sharingServicesMaps,
                errorsFilters,
                subscription,
                mask,
                null
            )
        }
    }

    /**
     * error() throws IllegalStateException, so a nullable value has to go through the nullSafe
     * wrapper.
     */
    public override fun toJson(mutableWriter: JsonWriter, value_: AnalyticsData?) {
        if (value_ == null) {
            error("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written in this fixed order, null values included; the nested
        // adapter and the writer decide how a null appears.
        mutableWriter.beginObject()
        mutableWriter.name("events")
        this.nullableTypeOfMapOfStringNullableListOfAnalyticsElementTagAdapter.toJson(mutableWriter,
                value_.events)
        mutableWriter.name("identification_properties")
        this.nullableTypeOfMapOfStringNullableAnalyticsPropertiesAdapter.toJson(mutableWriter,
                value_.identificationProperties)
        mutableWriter.name("user_properties")
        this.nullableTypeOfMapOfStringNullableAnalyticsNullablePropertiesAdapter.toJson(mutableWriter,
                value_.userProperties)
        mutableWriter.name("events_base_properties")
        this.nullableTypeOfMapOfStringNullableAnalyticsPropertiesAdapter.toJson(mutableWriter,
                value_.eventsBaseProperties)
        mutableWriter.name("sources_maps")
        this.nullableTypeOfMapOfStringNullableAnyAdapter.toJson(mutableWriter,
                value_.sourcesMaps)
        mutableWriter.name("sharing_services_maps")
        this.nullableTypeOfMapOfStringNullableAnyAdapter.toJson(mutableWriter,
                value_.sharingServicesMaps)
        mutableWriter.name("errors_filters")
        this.nullableTypeOfMapOfStringNullableErrorFiltersAdapter.toJson(mutableWriter,
                value_.errorsFilters)
        mutableWriter.name("subscription")
        this.nullableTypeOfMapOfStringNullableAnyAdapter.toJson(mutableWriter,
                value_.subscription)
        mutableWriter.endObject()
    }
}
