package unnamed

import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.torralio.morning.analytics.EditionSortSource
import fr.torralio.foundation.navigation.NavigationInfo
import java.lang.ref.WeakReference

/** A tap on the top card of the selection stack opens its article. The fragment is held weakly. */
class ItemClickListener(fragment: SelectionFragment) : SwipeFlingAdapterView.OnItemClickListener {
    private val fragmentRef = WeakReference(fragment)

    override fun onItemClicked(itemPosition: Int, dataObject: Any?) {
        val fragment = fragmentRef.get() ?: return
        val article = (fragment.swipeFlingAdapterView.adapter as? SwipeCardAdapter)?.currentArticle ?: return
        fragment.navigationController.openEditorialPager(
            article.frontId, listOf(article), NavigationInfo(analyticsSource = EditionSortSource.SELECTION.name)
        )
    }
}
