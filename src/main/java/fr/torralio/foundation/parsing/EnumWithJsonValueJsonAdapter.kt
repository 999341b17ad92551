/*
 * Maps a JSON string or string array to the first enum constant whose jsonValue matches; writing
 * emits a one-element array, which reads back through the array branch.
 */
package fr.torralio.foundation.parsing

import com.squareup.moshi.FromJson
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.JsonValueEnum

internal class EnumWithJsonValueJsonAdapter<T : JsonValueEnum>(
    private val values: Array<T>,
) : JsonAdapter<T>() {

    @Suppress("UNCHECKED_CAST")
    @FromJson
    override fun fromJson(reader: JsonReader): T? {
        val jsonObject = reader.readJsonValue() ?: return null
        // Array elements are tried in order; any other value becomes one candidate, null if it is
        // not a string.
        return when (jsonObject) {
            is ArrayList<*> -> jsonObject as ArrayList<String?>
            else -> listOf(jsonObject as? String)
        }.forEach { value ->
            values.firstOrNull { enum -> enum.jsonValue == value }?.let {
                // Returns from fromJson directly; falling through to the trailing let means
                // nothing matched, so the result is null.
                return it
            }
        }.let { null }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginArray()
        writer.value(value.jsonValue)
        writer.endArray()
    }
}
