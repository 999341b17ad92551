/*
 * Carries two optional ad unit signals, mapped from short JSON keys by Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AdUnitQualitySignals(
    @SerializedName("pcc") val priorClickCount: Int?, @SerializedName("dload") val loadDuration: Long?
)
