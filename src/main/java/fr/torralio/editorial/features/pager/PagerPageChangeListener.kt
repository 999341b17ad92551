/*
 * Turns a ViewPager2's scroll and selection callbacks into updates on the owning
 * EditorialPagerFragment. While scrolling it compares the reported position with the fragment's
 * selectedPageIndex and sends a PagerVisibilityState to the visibility manager; on selection it
 * stores the restore position, the page id, analytics sources and a trimmed navigation argument.
 * pendingPageIndex links the two: selection sets it from selectedPageIndex, and scrolling clears
 * it once the pager settles on that index.
 */
package fr.torralio.editorial.features.pager

import androidx.viewpager2.widget.ViewPager2
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.PagerElement
import fr.torralio.editorial.features.anaytics.PagerSwipeSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import unnamed.AnalyticsSourceFactory
import unnamed.Logger
import unnamed.PagerRunnable
import unnamed.PagerVisibilityManagerImpl
import unnamed.PagerVisibilityState

internal class PagerPageChangeListener(
    @JvmField val fragment: EditorialPagerFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        Logger.debug()
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        val tag = fragment.instanceTag
        Logger.debug()
        val lastPosition = fragment.selectedPageIndex
        when {
            // Reported position below the selected one means settled on an earlier page at offset
            // 0, else scrolling back; a position above selectedPageIndex matches no branch and
            // sends nothing.
            lastPosition > position -> {
                if (offset == 0f) {
                    Logger.debug()
                    Logger.debug()
                    // Reaching the pending index ends the pending state, so the state sent below
                    // then carries null for it.
                    fragment.pendingPageIndex?.let {
                        if (position == it) fragment.pendingPageIndex = null
                    }
                    (fragment.pagerVisibilityManager as PagerVisibilityManagerImpl).onVisibilityChanged(
                        PagerVisibilityState(tag, position, null, fragment.pendingPageIndex)
                    )
                } else {
                    // Example: with page 2 selected, swiping back reports position 1 at offset
                    // 0.6, sent as current 2 with 1 coming in.
                    Logger.debug()
                    Logger.debug()
                    (fragment.pagerVisibilityManager as PagerVisibilityManagerImpl).onVisibilityChanged(
                        PagerVisibilityState(tag, lastPosition, position, null)
                    )
                }
            }
            lastPosition == position -> {
                if (offset == 0f) {
                    Logger.debug()
                    Logger.debug()
                    fragment.pendingPageIndex?.let {
                        if (position == it) fragment.pendingPageIndex = null
                    }
                    (fragment.pagerVisibilityManager as PagerVisibilityManagerImpl).onVisibilityChanged(
                        PagerVisibilityState(tag, position, null, fragment.pendingPageIndex)
                    )
                } else {
                    Logger.debug()
                    // ViewPager2 reports the page on the left of the gap, so a forward swipe from
                    // 2 is sent as 2 with 3 coming in.
                    val nextPosition = position + 1
                    Logger.debug()
                    (fragment.pagerVisibilityManager as PagerVisibilityManagerImpl).onVisibilityChanged(
                        PagerVisibilityState(tag, position, nextPosition, null)
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        fragment.restoreState = position
        fragment.restoreState
        Logger.debug()
        fragment.pendingPageIndex = fragment.selectedPageIndex
        if (fragment.selectedPageIndex != position) {
            // Null when the adapter is missing or position is past the elements; a non-null entry
            // that is not both a PagerElement and an EditorialElement makes a cast throw.
            val element = fragment.pagerAdapter?.let { it.pager.elements.getOrNull(position) as PagerElement? }
            fragment.selectedPageId = if (element != null) (element as EditorialElement).id else null
            fragment.trackSource(PagerSwipeSource)
        }
        fragment.getNavigationInfo()?.let { info ->
            fragment.lmdEditorialModuleConfiguration
            AnalyticsSourceFactory.fromNavigationInfo(info)?.let { source -> fragment.trackSource(source) }
            fragment.arguments?.apply {
                // The argument is replaced with info that keeps only a copy of the deeplink, so
                // later reads lose the other navigation fields.
                val updatedDeeplinkInfo = info.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }
                val updatedNavigationInfo = NavigationInfo(updatedDeeplinkInfo, null, null)
                putParcelable("lmd_navigation_controller_arg_navigation_info", updatedNavigationInfo)
            }
        }

        when (val configuration = fragment.getEditorialConfiguration()) {
            is EditorialConfiguration.EditorialTabConfiguration -> {
                configuration.title
                fragment.pagerPreferences
            }
            is EditorialConfiguration.EditorialStaticTabConfiguration -> {
                configuration.title
                fragment.pagerPreferences
            }
        }

        when {
            // viewCreated and selectionPending each swallow one selection and are cleared by it,
            // checked in that order; only when neither is set does the tab strip get a posted
            // PagerRunnable, which runs after the current main-thread work.
            fragment.viewCreated -> fragment.viewCreated = false
            fragment.selectionPending -> fragment.selectionPending = false
            else -> {
                fragment.stateRestored = true
                fragment.tabLayout.post(PagerRunnable(fragment, position, 1))
            }
        }
    }
}
