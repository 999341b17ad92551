/*
 * Maps PianoPrivacy to and from a JSON object of six include/exclude lists. There are three list
 * adapters, one per element type, and each is shared by an include key and its exclude key. Each
 * converts its elements with the adapter Moshi resolves for that element type. fromJson marks
 * every key it reads in a bitmask. It builds the object directly when all six keys were present,
 * and otherwise through the cached defaults constructor.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.Types

class PianoPrivacyJsonAdapter(moshi: Moshi) : JsonAdapter<PianoPrivacy>() {
    /**
     * Each name's index here is the branch number in fromJson, so reordering the names means
     * renumbering both the branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("include_properties", "exclude_properties", "include_events", "exclude_events", "include_storage_keys", "exclude_storage_keys")

    /**
     * Types.newParameterizedType keeps the element type, so the list adapter can decode each entry
     * as PianoPrivacyProperties. It is named for includeProperties but also reads
     * excludeProperties.
     */
    private val nullableListOfPianoPrivacyPropertiesAdapter: JsonAdapter<List<PianoPrivacyProperties>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PianoPrivacyProperties::class.java), emptySet(), "includeProperties")

    private val nullableListOfPianoPrivacyEventsAdapter: JsonAdapter<List<PianoPrivacyEvents>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PianoPrivacyEvents::class.java), emptySet(), "includeEvents")

    private val nullableListOfPianoPrivacyStorageKeysAdapter: JsonAdapter<List<PianoPrivacyStorageKeys>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PianoPrivacyStorageKeys::class.java), emptySet(), "includeStorageKeys")

    /**
     * Filled on the first read that lacks any of the six keys, then reused. Concurrent first reads
     * may each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PianoPrivacy>? = null

    override fun toString(): String = MarginUtils.buildString(34, "GeneratedJsonAdapter(PianoPrivacy)")

    override fun fromJson(reader: JsonReader): PianoPrivacy {
        var includeProperties: List<PianoPrivacyProperties>? = null
        var excludeProperties: List<PianoPrivacyProperties>? = null
        var includeEvents: List<PianoPrivacyEvents>? = null
        var excludeEvents: List<PianoPrivacyEvents>? = null
        var includeStorageKeys: List<PianoPrivacyStorageKeys>? = null
        var excludeStorageKeys: List<PianoPrivacyStorageKeys>? = null
        // Bits map to keys in table order: include_properties 0x1, exclude_properties 0x2,
        // include_events 0x4, exclude_events 0x8, include_storage_keys 0x10 and
        // exclude_storage_keys 0x20.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    includeProperties = nullableListOfPianoPrivacyPropertiesAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    excludeProperties = nullableListOfPianoPrivacyPropertiesAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    includeEvents = nullableListOfPianoPrivacyEventsAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    excludeEvents = nullableListOfPianoPrivacyEventsAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    includeStorageKeys = nullableListOfPianoPrivacyStorageKeysAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    excludeStorageKeys = nullableListOfPianoPrivacyStorageKeysAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // An unmatched key and its value are skipped whole, nested arrays included. If
                    // a known key repeats, the later value replaces the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six low bits leaves ~0x3f, which is the only case that can use the plain
        // constructor.
        if (mask == 0x3f.inv()) {
            return PianoPrivacy(includeProperties, excludeProperties, includeEvents, excludeEvents, includeStorageKeys, excludeStorageKeys)
        }
        val localConstructor: Constructor<PianoPrivacy> = this.constructorRef ?: PianoPrivacy::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: JSON with only include_events gives mask ~0x4. The other five bits are set, so
        // those lists take their defaults, all null, and includeEvents keeps what was read.
        return localConstructor.newInstance(includeProperties, excludeProperties, includeEvents, excludeEvents, includeStorageKeys, excludeStorageKeys, mask, null)
    }

    /**
     * A null PianoPrivacy is refused with a hint to use nullSafe(). Otherwise all six keys are
     * written in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: PianoPrivacy?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("include_properties")
        nullableListOfPianoPrivacyPropertiesAdapter.toJson(writer, value_.includeProperties)
        writer.name("exclude_properties")
        nullableListOfPianoPrivacyPropertiesAdapter.toJson(writer, value_.excludeProperties)
        writer.name("include_events")
        nullableListOfPianoPrivacyEventsAdapter.toJson(writer, value_.includeEvents)
        writer.name("exclude_events")
        nullableListOfPianoPrivacyEventsAdapter.toJson(writer, value_.excludeEvents)
        writer.name("include_storage_keys")
        nullableListOfPianoPrivacyStorageKeysAdapter.toJson(writer, value_.includeStorageKeys)
        writer.name("exclude_storage_keys")
        nullableListOfPianoPrivacyStorageKeysAdapter.toJson(writer, value_.excludeStorageKeys)
        writer.endObject()
    }
}
