/*
 * Tab strip bound to a pager through pagerId that adds bounds-checked tab lookup, a forced redraw
 * and jump-to-tab scrolling on top of its base class. Whenever pagerId is set, pagerService must
 * be assigned and be a PagerServiceImpl before tabs are looked up, selected or scrolled to, since
 * the lateinit read and the cast happen first.
 */
package fr.torralio.editorial.features.pager

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import unnamed.BaseTabLayout
import unnamed.PagerService
import unnamed.PagerServiceImpl

class EditorialTabLayout(context: Context, attrs: AttributeSet?) : BaseTabLayout(context, attrs) {

    var pagerId: String? = null

    lateinit var pagerService: PagerService

    override fun getTabAt(position: Int): TabLayout.Tab? {
        pagerId?.let { (pagerService as PagerServiceImpl).getPager(it) }
        // A position such as -1 or tabCount gives null rather than an index error.
        return if (position in 0 until tabCount) {
            tabs[position] as TabLayout.Tab
        } else {
            null
        }
    }

    fun getCustomizationSeparatorPosition(): Int? {
        val pagerId = pagerId ?: return null
        (pagerService as PagerServiceImpl).getPager(pagerId)
        return null
    }

    override fun selectTab(gv: TabLayout.Tab?, manual: Boolean) {
        pagerId?.let {
            (pagerService as PagerServiceImpl).getPager(it)
            super.selectTab(gv, manual)
        } ?: run {
            super.selectTab(gv, manual)
        }
    }

    /**
     * Draws the strip again after its pager's pages or status changed.
     */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun scrollToTab(source: Int) {
        pagerId?.let { (pagerService as PagerServiceImpl).getPager(it) }
        setScrollPosition(source, 0f, true, true, true)
    }
}
