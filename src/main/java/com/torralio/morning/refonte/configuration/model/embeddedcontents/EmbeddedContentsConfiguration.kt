/*
 * Holds the embedded-contents section: an optional refresh interval and a map from name to
 * content. It is parsed by its generated JSON adapter and written to a Parcel by hand, while
 * CREATOR hands reading to ModelParcelCreator(0).
 */
package com.torralio.morning.refonte.configuration.model.embeddedcontents

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

/**
 * Contents the app downloads and keeps (by name), and how often it refreshes them.
 */
@JsonClass(generateAdapter = true)
data class EmbeddedContentsConfiguration(
    @Json(name = "refresh_interval") val refreshInterval: Double? = null,
    @Json(name = "contents") val contents: Map<String, EmbeddedContentConfiguration>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The layout ModelParcelCreator(0) reads: flagged Double, then flag, size and entries. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 flag comes first so the reader knows whether a Double follows, which keeps null
        // apart from 0.0.
        if (refreshInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(refreshInterval)
        }
        if (contents == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(contents.size)
            // Entries are written in the map's iteration order; writeParcelable records each
            // content's class before its data.
            for ((name, content) in contents) {
                dest.writeString(name)
                dest.writeParcelable(content, flags)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<EmbeddedContentsConfiguration> =
            ModelParcelCreator(0) as Parcelable.Creator<EmbeddedContentsConfiguration>
    }
}
