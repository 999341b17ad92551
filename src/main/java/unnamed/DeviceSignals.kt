/*
 * Holds device signals for Gson serialization. Each property is written under the JSON key in its
 * SerializedName annotation, and each property has a default, so an empty instance can be built.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The nested signal groups default to new instances, while buildName and the remaining space
 * default to null. Gson leaves null fields out unless null serialization is enabled.
 */
data class DeviceSignals(
    @SerializedName("battery")
    val batterySignals: BatterySignals = BatterySignals(),

    @SerializedName("browser")
    val browserSignals: BrowserSignals = BrowserSignals(),

    @SerializedName("android_mem_info")
    var memorySignals: MemorySignals = MemorySignals(),

    @SerializedName("device_tier")
    val deviceTierSignals: DeviceTierSignals = DeviceTierSignals(),

    @SerializedName("network")
    val networkSignals: NetworkSignals = NetworkSignals(),

    @SerializedName("play_store")
    val playStoreSignals: PlayStoreSignals = PlayStoreSignals(),

    @SerializedName("build")
    var buildName: String? = null,

    @SerializedName("remaining_data_partition_space")
    var remainingDataPartitionSpaceKilobytes: Long? = null
)
