package unnamed

import com.google.gson.annotations.SerializedName as iy8

/**
 * Both fields are nullable, so a missing count or duration stays null rather than zero.
 */
data class AdUnitQualitySignals(
    @iy8("pcc") val priorClickCount: Int?, @iy8("dload") val loadDuration: Long?
)
