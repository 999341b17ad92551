/*
 * Matches on device type using a flag set after parsing: TABLET matches when enabled is true,
 * PHONE when it is false.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.DeviceType
import unnamed.DeviceType.PHONE
import unnamed.DeviceType.TABLET

@JsonClass(generateAdapter = true)
class DeviceTypeStreamFilter(
    @Json(name = "device_type")
    val deviceType: DeviceType = PHONE,
    // Injected after parsing; the filter never matches while it is unset.
    @Transient
    var enabled: Boolean? = null
) : StreamFilter() {

    /**
     * With enabled = false, a PHONE filter yields true and a TABLET filter false, while null skips
     * the when and gives false.
     */
    override fun matches(): Boolean = enabled?.let {
        when(deviceType) {
            PHONE -> !it
            TABLET -> it
        }
    } ?: false
}
