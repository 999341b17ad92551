package unnamed

import com.google.gson.annotations.SerializedName as iy8

/**
 * Attributes for the memory signals.
 */
data class MemorySignals(

        /** The free memory.  */
        @iy8("runtime_free")
        var runtimeFreeMemory: Long? = null,

        /** The max memory.  */
        @iy8("runtime_max")
        var runtimeMaxMemory: Long? = null,

        /** The total memory.  */
        @iy8("runtime_total")
        var runtimeTotalMemory: Long? = null,

        /** The count of loaded web views.  */
        @iy8("web_view_count")
        var webviewCount: Int? = null
)
