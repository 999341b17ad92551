/*
 * A Parcelable holder for a target value, deprecated and discontinued string lists and an optional
 * deprecation timeout. writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.torralio.fr.versionchecker

import android.os.Parcel
import android.os.Parcelable

data class Versions(
    val target: Int = 19,
    val deprecated: List<String>? = null,
    var deprecatedTimeout: Long? = null,
    val discontinued: List<String>? = null
) : Parcelable {

    /**
     * Writes, in order: target, the deprecated list, a flag and optional timeout, then the
     * discontinued list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(target)
        out.writeStringList(deprecated)
        // Presence flag followed by the value
        val timeout = deprecatedTimeout
        // A 0 flag means "no timeout" and is written without a following long, so the reader must
        // check the flag before reading a long.
        if (timeout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(timeout)
        }
        out.writeStringList(discontinued)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Versions> = object : Parcelable.Creator<Versions> {

            override fun createFromParcel(parcel: Parcel): Versions {
                // The arguments are read positionally in the same order writeToParcel wrote them;
                // a flag of 0 yields a null timeout.
                return Versions(
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Versions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
