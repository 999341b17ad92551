package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.DeviceType
import unnamed.Json

/**
 * Matches phones or tablets. Whether the device is a tablet is set before matching (enabled);
 * while it is unset the filter never matches.
 */
@Parcelize
class DeviceTypeStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "device_type")
    val deviceType: DeviceType
) : StreamFilter() {

    constructor() : this(mutableListOf("device_type"), DeviceType.PHONE)

    @IgnoredOnParcel
    @Transient
    var enabled: Boolean? = null

    override fun matches(): Boolean = enabled?.let {
        when (deviceType) {
            DeviceType.PHONE -> !it
            DeviceType.TABLET -> it
        }
    } ?: false
}
