package unnamed

import com.google.gson.annotations.SerializedName as iy8

/**
 * Each field carries its own key in iy8, so renaming a property leaves that key unchanged.
 */
data class AppStats(
    @field:iy8("seq_num") val sequenceNumber: String,
    @field:iy8("preqs") val priorRequestCount: Int,
    @field:iy8("preqs_in_session") val priorRequestInSessionCount: Int,
    @field:iy8("time_in_session") val timeInSessionMilliseconds: Long
)
