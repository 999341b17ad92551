package unnamed

import android.os.Parcel

/**
 * Parcel helpers for maps: an entry is written as its key string followed by its value
 * (Parcel.writeValue), the layout that readers take back with readString then readValue.
 */
object ParcelWriter {

    @JvmStatic
    fun writeMapEntry(out: Parcel, key: String, entry: Map.Entry<String, Any?>) {
        out.writeString(key)
        out.writeValue(entry.value)
    }
}
