package unnamed

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the kept articles, made with the resources and the device type. The sources
 * hold only its construction; it reacts to no scroll.
 */
class ElementsListScrollListener(
    private val resources: Resources,
    private val deviceType: DeviceType
) : RecyclerView.OnScrollListener()
