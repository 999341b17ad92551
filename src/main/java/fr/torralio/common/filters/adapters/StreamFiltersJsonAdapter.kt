/*
 * Parses a JSON array of filter objects into a list of StreamFilter by running each element
 * through the registry's StreamFilter adapter. A top-level value that is not read as an ArrayList
 * gives null instead of a list.
 */
package fr.torralio.common.filters.adapters

import fr.torralio.common.filters.StreamFilter
import java.io.IOException
import unnamed.BaseJsonAdapter
import unnamed.FromJsonMethod
import unnamed.JsonAdapterRegistry
import unnamed.JsonValueReader
import unnamed.JsonValueWriter
import unnamed.StreamFiltersAdapterFactory
import unnamed.ToJsonMethod

class StreamFiltersJsonAdapter(@JvmField val moshi: JsonAdapterRegistry) : BaseJsonAdapter<List<StreamFilter>>() {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE: StreamFiltersAdapterFactory = StreamFiltersAdapterFactory.INSTANCE
    }

    @FromJsonMethod
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonValueReader): List<StreamFilter>? {
        return when (val reader = jsonReader.readJsonValue()) {
            is ArrayList<*> -> {
                // The adapter is looked up once for each array and then reused for every element.
                val filterAdapter = moshi.adapter(StreamFilter::class.java)
                // Elements that parse to null are dropped, so the result can be shorter than the
                // array.
                reader.mapNotNull {
                    filterAdapter
                        .nullSafe()
                        .fromJsonValue(it as Map<*, *>?) as StreamFilter?
                }
            }
            else -> null
        }
    }

    @ToJsonMethod
    override fun toJson(writer: JsonValueWriter, list: List<StreamFilter>?) {
        throw NotImplementedError()
    }
}
