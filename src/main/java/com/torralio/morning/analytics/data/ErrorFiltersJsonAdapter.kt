/*
 * Converts ErrorFilters to and from JSON through Moshi, and hands each list element to the
 * ErrorFilter adapter that Moshi resolves. fromJson records in a bit mask which keys were present.
 * It then calls either the primary constructor or the Kotlin default-arguments constructor. It
 * looks up that second constructor by reflection only once and caches it.
 */
package com.torralio.morning.analytics.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.MarginUtils
import unnamed.TypeUtil

internal class ErrorFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorFilters>() {
    private val options: Options = Options.of("include_filters", "exclude_filters")

    private val listAdapter: JsonAdapter<List<ErrorFilter>?> =
        moshi.adapter(TypeUtil.newParameterizedType(List::class.java, ErrorFilter::class.java), emptySet(), "includeFilters")

    @Volatile
    private var constructorRef: Constructor<ErrorFilters>? = null

    override fun fromJson(reader: JsonReader): ErrorFilters {
        reader.beginObject()
        var includeFilters: List<ErrorFilter>? = null
        var excludeFilters: List<ErrorFilter>? = null
        // Bit 0 stands for include_filters and bit 1 for exclude_filters, and a bit that is still
        // set means the key was not read; starting at -1 sets every bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    includeFilters = listAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    excludeFilters = listAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means both keys were present, even if their
        // values were null.
        if (mask0 == -4) {
            return ErrorFilters(
                includeFilters,
                excludeFilters)
        } else {
            // When a key is absent, the default-arguments constructor gets the mask and uses the
            // declared default for each set bit; for example, reading only include_filters gives
            // mask -2, so excludeFilters takes its default. The trailing null fills the marker
            // parameter. The volatile field keeps the constructor so later calls skip the
            // reflective lookup.
            val localConstructor: Constructor<ErrorFilters>? = constructorRef
            val constructor = localConstructor ?: ErrorFilters::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(
                includeFilters,
                excludeFilters,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorFilters?) {
        // A null value is reported and nothing is written.
        if (value == null) {
            ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("include_filters")
        listAdapter.toJson(writer, value.includeFilters)
        writer.name("exclude_filters")
        listAdapter.toJson(writer, value.excludeFilters)
        writer.endObject()
    }

    override fun toString(): String = MarginUtils.withCapacity(34, "GeneratedJsonAdapter(ErrorFilters)")
}
