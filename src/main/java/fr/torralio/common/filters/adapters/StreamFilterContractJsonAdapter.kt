/*
 * Bridges the StreamFilterContract interface to a wrapped StreamFilter adapter, so that values
 * typed as the contract are read as StreamFilter. Reading passes straight through to the wrapped
 * adapter.
 */
package fr.torralio.common.filters.adapters

import fr.torralio.common.filters.StreamFilter
import java.io.IOException
import unnamed.BaseJsonAdapter
import unnamed.FromJsonMethod
import unnamed.JsonValueReader
import unnamed.JsonValueWriter
import unnamed.StreamFilterContract
import unnamed.StreamFilterContractAdapterFactory
import unnamed.ToJsonMethod

class StreamFilterContractJsonAdapter(@JvmField val adapter: BaseJsonAdapter<StreamFilter>) : BaseJsonAdapter<StreamFilterContract>() {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE: StreamFilterContractAdapterFactory = StreamFilterContractAdapterFactory.INSTANCE
    }

    @FromJsonMethod
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonValueReader): StreamFilterContract? {
        return adapter.fromJson(jsonReader)
    }

    @ToJsonMethod
    @Throws(IOException::class)
    override fun toJson(writer: JsonValueWriter, nh: StreamFilterContract?) {
        // Only StreamFilter instances can go to the wrapped adapter, so any other contract
        // implementation, or null, is written as JSON null.
        when (nh) {
            is StreamFilter -> adapter.toJson(writer, nh)
            else -> writer.writeNull()
        }
    }
}
