package unnamed

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Told of a tab selection by its position; [fromScroll] is set when the pager's scroll moved the
 * selection rather than a tap.
 */
interface TabSelectedListener {
    fun onTabSelected(position: Int, fromScroll: Boolean)
}

/**
 * Material's TabLayout with what the editorial tab strip reads: its tabs as a list, scrolling the
 * strip to a tab, and position listeners.
 */
open class BaseTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    private val positionListeners = HashMap<TabSelectedListener, OnTabSelectedListener>()

    private var scrolling = false

    /**
     * The tabs, in their order in the strip.
     */
    val tabs: List<TabLayout.Tab>
        get() = (0 until tabCount).mapNotNull { super.getTabAt(it) }

    /**
     * Scrolls the strip to the tab at [position] and selects it; listeners hear it as a scroll.
     */
    open fun scrollToTab(position: Int) {
        setScrollPosition(position, 0f, true, true, true)
    }

    fun setScrollPosition(
        position: Int,
        positionOffset: Float,
        updateSelectedTabView: Boolean,
        updateIndicatorPosition: Boolean,
        alsoUpdateSelectedTab: Boolean
    ) {
        setScrollPosition(position, positionOffset, updateSelectedTabView, updateIndicatorPosition)
        if (alsoUpdateSelectedTab && positionOffset == 0f) {
            scrolling = true
            try {
                getTabAt(position)?.takeIf { !it.isSelected }?.let { selectTab(it, updateIndicatorPosition) }
            } finally {
                scrolling = false
            }
        }
    }

    fun addOnTabSelectedListener(listener: TabSelectedListener) {
        val adapter = object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = listener.onTabSelected(tab.position, scrolling)

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {}
        }
        positionListeners.put(listener, adapter)?.let { removeOnTabSelectedListener(it) }
        addOnTabSelectedListener(adapter)
    }

    fun removeOnTabSelectedListener(listener: TabSelectedListener) {
        positionListeners.remove(listener)?.let { removeOnTabSelectedListener(it) }
    }
}
