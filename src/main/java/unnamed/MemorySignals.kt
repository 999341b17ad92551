package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Attributes for the memory signals.
 */
data class MemorySignals(

        /** The free memory.  */
        @SerializedName("runtime_free")
        var runtimeFreeMemory: Long? = null,

        /** The max memory.  */
        @SerializedName("runtime_max")
        var runtimeMaxMemory: Long? = null,

        /** The total memory.  */
        @SerializedName("runtime_total")
        var runtimeTotalMemory: Long? = null,

        /** The count of loaded web views.  */
        @SerializedName("web_view_count")
        var webviewCount: Int? = null
)
