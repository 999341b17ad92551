package unnamed

import android.os.Parcel
import android.view.View
import android.view.ViewGroup

/**
 * Small shared steps: view margins, interpolation, the generated adapters' toString and paired
 * writes, and the header of a map written to a Parcel.
 */
object MarginUtils {

    /** Sets the start margin of [params] to the dimension [dimenRes] of [view]'s resources. */
    @JvmStatic
    fun setMarginStart(view: View, dimenRes: Int, params: ViewGroup.MarginLayoutParams) {
        params.marginStart = view.resources.getDimensionPixelSize(dimenRes)
    }

    /** The value at [fraction] of the way from [start] to [end], plus [offset] - [start]. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, offset: Float): Float =
        (end - start) * fraction + offset

    /** [text] built in a StringBuilder of the given [capacity] (its length). */
    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = buildString(capacity, text)

    @JvmStatic
    fun describe(capacity: Int, text: String): String = buildString(capacity, text)

    /**
     * Writes the presence [flag] and the size of [map] to [parcel], and returns the entries for the
     * caller to write one by one.
     */
    @JvmStatic
    fun writeMapHeader(parcel: Parcel, flag: Int, map: Map<*, *>): Iterator<Map.Entry<*, *>> {
        parcel.writeInt(flag)
        parcel.writeInt(map.size)
        return map.entries.iterator()
    }

    /** Writes [value] through [adapter], then the next property [name]. */
    @JvmStatic
    fun writeBoolean(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.name(name)
    }

    @JvmStatic
    fun writeBooleanAndName(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, name: String) =
        writeBoolean(value, adapter, writer, name)

    @JvmStatic
    fun writeBooleanThenName(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, name: String) =
        writeBoolean(value, adapter, writer, name)

    @JvmStatic
    fun toJsonThenName(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, name: String) =
        writeBoolean(value, adapter, writer, name)
}
