/*
 * Holds session capping settings parsed from JSON: an active flag, the hello, ping, stay-tuned and
 * bye URLs, and the intervals and delays between them as Doubles. Moshi's generated adapter builds
 * it from the snake_case keys, and Parcelable lets it travel between Android components.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, and the same
 * flag-then-value layout for each nullable Boolean or Double. Strings instead rely on Parcel's own
 * null encoding. CREATOR always builds a plain Capping, so a subclass of this open class loses any
 * extra state through a parcel.
 */
package com.torralio.morning.capping

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults apply only when a key is missing from the JSON; an explicit JSON null yields null
 * because every field is nullable. Readers must therefore handle null even for intervals that have
 * defaults, and unparcelling a null flag also gives null rather than the default.
 */
@JsonClass(generateAdapter = true)
open class Capping(
        @Json(name = "active") val active: Boolean? = false,
        @Json(name = "hello_url") val helloUrl: String? = null,
        @Json(name = "hello_to_ping_interval") val helloToPingInterval: Double? = 3.0,
        @Json(name = "hello_failure_interval") val helloFailureInterval: Double? = 3.0,
        @Json(name = "ping_url") val pingUrl: String? = null,
        @Json(name = "ping_success_interval") val pingSuccessInterval: Double? = 3.0,
        @Json(name = "ping_failure_interval") val pingFailureInterval: Double? = 3.0,
        @Json(name = "switch_to_stay_tuned_interval") val switchToStayTunedInterval: Double? = 0.0,
        @Json(name = "stay_tuned_url") val stayTunedUrl: String? = null,
        @Json(name = "stay_tuned_success_interval") val stayTunedSuccessInterval: Double? = 3.0,
        @Json(name = "stay_tuned_failure_interval") val stayTunedFailureInterval: Double? = 3.0,
        @Json(name = "stay_tuned_to_hello_interval") val stayTunedToHelloInterval: Double? = 0.0,
        @Json(name = "stop_session_delay") val stopSessionDelay: Double? = 1.0,
        @Json(name = "blocking_min_delay") val blockingMinDelay: Double? = 10.0,
        @Json(name = "bye_url") val byeUrl: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Capping> = object : Parcelable.Creator<Capping> {
            override fun createFromParcel(parcel: Parcel): Capping =
                    parcel.run {
                        // Arguments are written in declaration order, so the reads happen in the
                        // order writeToParcel wrote them. active reads a presence int and then,
                        // only if it is non-zero, a second int where 1 means true. A stored false
                        // arrives as 1,0 and a null as a single 0, so the second read is skipped.
                        Capping(
                                active = if (readInt() == 0) null else readInt() == 1,
                                helloUrl = readString(),
                                helloToPingInterval = if (readInt() == 0) null else readDouble(),
                                helloFailureInterval = if (readInt() == 0) null else readDouble(),
                                pingUrl = readString(),
                                pingSuccessInterval = if (readInt() == 0) null else readDouble(),
                                pingFailureInterval = if (readInt() == 0) null else readDouble(),
                                switchToStayTunedInterval = if (readInt() == 0) null else readDouble(),
                                stayTunedUrl = readString(),
                                stayTunedSuccessInterval = if (readInt() == 0) null else readDouble(),
                                stayTunedFailureInterval = if (readInt() == 0) null else readDouble(),
                                stayTunedToHelloInterval = if (readInt() == 0) null else readDouble(),
                                stopSessionDelay = if (readInt() == 0) null else readDouble(),
                                blockingMinDelay = if (readInt() == 0) null else readDouble(),
                                byeUrl = readString()
                        )
                    }

            override fun newArray(size: Int): Array<Capping?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The let block ends with a write that returns Unit, which is never null, so the elvis
            // branch writes 0 only when the field itself is null; a stored false becomes 1 then 0.
            active?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            // Strings take no flag because writeString records null on its own, matching the plain
            // readString calls.
            writeString(helloUrl)

            // Every Double uses the same layout: 3.0 is written as 1 followed by 3.0, and null as
            // a lone 0.
            helloToPingInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            helloFailureInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            writeString(pingUrl)

            pingSuccessInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            pingFailureInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            switchToStayTunedInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            writeString(stayTunedUrl)

            stayTunedSuccessInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            stayTunedFailureInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            stayTunedToHelloInterval?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            stopSessionDelay?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            blockingMinDelay?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            // byeUrl is the last value read back, so any new field must be added at the same
            // position on both sides.
            writeString(byeUrl)
        }
    }
}
