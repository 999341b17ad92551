/*
 * Carries the push analytics fields and writes them into a Parcel, and CREATOR reads them back in
 * the same order, so both sides must change together.
 */
package com.torralio.morning.push.model

import android.os.Parcel
import android.os.Parcelable
import com.torralio.android.analytics.Properties

class PushTagInformation(
        var body: String?,
        var articleId: String?,
        var pushType: PushType?
) : Properties(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeString(articleId)
        // A flag int comes before the enum name: 1 followed by the name when pushType is set, or a
        // lone 0 when it is null.
        pushType?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushTagInformation> {
            override fun createFromParcel(source: Parcel) = PushTagInformation(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) { PushType.valueOf(source.readString()) } else { null }
            )

            override fun newArray(size: Int): Array<PushTagInformation?> = arrayOfNulls(size)
        }
    }
}
