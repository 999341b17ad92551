/*
 * Holds an enabled flag that defaults to false and two optional intervals, mapped to JSON keys by
 * @Json. It flattens them into a Parcel by hand, and CREATOR must read the values back in exactly
 * the order writeToParcel writes them.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class FirebaseConfiguration(
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "success_interval") val successInterval: Double? = null,
    @Json(name = "failure_interval") val failureInterval: Double? = null
) : Parcelable {

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /** The boolean is a plain int; each Double is preceded by a 0/1 presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        if (successInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(successInterval)
        }
        if (failureInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(failureInterval)
        }
    }

    companion object {
        /**
         * Unchecked cast of a ModelParcelCreator to this class's creator type. JvmField exposes it
         * as a static CREATOR field, which is where Android looks for it.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseConfiguration> =
            ModelParcelCreator(6) as Parcelable.Creator<FirebaseConfiguration>
    }
}
