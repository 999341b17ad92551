/*
 * Decodes a JSON array item by item with the adapter obtained for CropIllustration, dropping items
 * that throw, and gives null rather than an empty list; writing passes each element through the
 * same adapter.
 */
package fr.torralio.foundation.parsing

import com.squareup.moshi.FromJson
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import fr.torralio.foundation.illustration.CropIllustration
import timber.log.Timber

class ListWithoutNullableJsonAdapter<T> internal constructor(
    moshi: Moshi,
) : JsonAdapter<List<T>>() {

    private val itemAdapter = moshi.adapter(CropIllustration::class.java).d()

    @Suppress("UNCHECKED_CAST")
    @FromJson
    override fun fromJson(reader: JsonReader): List<T>? {
        // Anything other than an array, JSON null included, yields null.
        val jsonArray = reader.readJsonValue() as? ArrayList<*>

        // An empty input and an array where every item failed both return null, e.g. [bad, bad]
        // gives null.
        return jsonArray
            ?.takeIf { it.isNotEmpty() }
            ?.mapNotNull {
                try {
                    itemAdapter.fromJsonValue(it) as T?
                } catch (e: Exception) {
                    Timber.l()
                    null
                }
            }?.takeIf { it.isNotEmpty() }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, list: List<T>?) {
        if (list == null) {
            writer.nullValue()
            return
        }

        writer.beginArray()
        list.forEach {
            itemAdapter.toJson(writer, it)
        }
        writer.endArray()
    }
}
