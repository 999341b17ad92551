package unnamed

import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.editorial.features.pager.tabLayout

/**
 * Posted by the pager once a page is selected by a swipe: brings the tab strip to that page's
 * tab. [kind] says what selected the page (1: a swipe).
 */
internal class PagerRunnable(
    private val fragment: EditorialPagerFragment,
    private val position: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (fragment.isAdded && fragment.tabLayout.isShown) {
            fragment.tabLayout.scrollToTab(position)
        }
    }
}
