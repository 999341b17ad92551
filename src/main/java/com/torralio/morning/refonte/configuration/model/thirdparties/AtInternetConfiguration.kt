/*
 * Holds the AT Internet switch, a free-form configuration map and an optional string list. The
 * values are filled from JSON by the matching adapter and flattened into a Parcel field by field.
 * writeToParcel and createFromParcel must follow the same sequence: active as an int, a presence
 * int for the map with its size and key/value pairs, then the string list.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class AtInternetConfiguration(
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "configuration") val configuration: Map<String, Any>? = null,
    @Json(name = "exempt_include_buffer") val exemptIncludeBuffer: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (active) 1 else 0)
            // A leading 0 marks a null map, and 1 is followed by the entry count. This keeps an
            // empty map (written as 1, 0) distinct from null.
            if (configuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(configuration.size)
                // Each entry is written as its key string, then its value through writeValue. A
                // two-entry map writes 1, 2, k1, v1, k2, v2.
                configuration.forEach {
                    dest.writeString(it.key)
                    writeValue(it.value)
                }
            }
            // A null list is written with length -1, which createStringArrayList reads back as
            // null.
            writeStringList(exemptIncludeBuffer)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AtInternetConfiguration> =
            object : Parcelable.Creator<AtInternetConfiguration> {
                override fun createFromParcel(source: Parcel): AtInternetConfiguration {
                    return with(source) {
                        AtInternetConfiguration(
                            active = readInt() != 0,
                            configuration = if (readInt() != 0) {
                                val count = readInt()
                                @Suppress("UNCHECKED_CAST")
                                (LinkedHashMap<String?, Any?>(count).apply {
                                    repeat(count) {
                                        put(
                                            readString(),
                                            readValue(AtInternetConfiguration::class.java.classLoader)
                                        )
                                    }
                                } as Map<String, Any>)
                            } else {
                                null
                            },
                            exemptIncludeBuffer = createStringArrayList()
                        )
                    }
                }

                override fun newArray(size: Int): Array<AtInternetConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
