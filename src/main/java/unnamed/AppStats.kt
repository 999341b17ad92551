package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Each field carries its own key in SerializedName, so renaming a property leaves that key unchanged.
 */
data class AppStats(
    @field:SerializedName("seq_num") val sequenceNumber: String,
    @field:SerializedName("preqs") val priorRequestCount: Int,
    @field:SerializedName("preqs_in_session") val priorRequestInSessionCount: Int,
    @field:SerializedName("time_in_session") val timeInSessionMilliseconds: Long
)
