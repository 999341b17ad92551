package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.PagerElement
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.editorial.features.pager.editorialPagerFactory

/**
 * The pages of [pagerFragment]: one fragment per pager element, built by the app's page factory.
 * Item ids follow the element ids, so a page keeps its fragment when the list changes around it.
 */
internal class PagerFragmentStateAdapter(
    val pagerFragment: EditorialPagerFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pagerFragment.pagerElements.size

    override fun createFragment(position: Int): Fragment =
        pagerFragment.editorialPagerFactory.createFragment(pagerFragment.pagerElements[position], position)

    override fun getItemId(position: Int): Long =
        pagerFragment.pagerElements.getOrNull(position)?.let { itemIdOf(it) } ?: RecyclerViewNoId

    override fun containsItem(itemId: Long): Boolean = pagerFragment.pagerElements.any { itemIdOf(it) == itemId }

    private fun itemIdOf(element: PagerElement): Long =
        ((element as? EditorialElement)?.id ?: element.toString()).hashCode().toLong()

    private companion object {
        const val RecyclerViewNoId = -1L
    }
}
