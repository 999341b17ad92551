package unnamed

import fr.torralio.editorial.PagerElement
import fr.torralio.editorial.features.pager.Success

/**
 * The tab pagers of the editorial module, each known by its id: their pages and the listeners
 * of each pager.
 */
interface PagerService {

    /**
     * The pager of that id; an unknown id gives an empty pager, kept for later updates.
     */
    fun getPagerState(pagerId: String?): PagerContent

    /**
     * Tells the listeners of the pager that its pages are to be shown again.
     */
    fun refreshPager(pagerId: String)
}

/**
 * The pages of a pager: its own [elements], then the [additionalElements] shown after them.
 * [dataChangedListeners] hear (page count, pages) when they change; [statusChangedListeners] hear
 * (page count, status, error) when a load of the pager ends.
 */
class PagerContent {
    val elements = ArrayList<PagerElement>()
    val additionalElements = ArrayList<PagerElement>()
    val dataChangedListeners = ArrayList<(Int, List<PagerElement>) -> Unit?>()
    val statusChangedListeners = ArrayList<(Int, Success, Error?) -> Unit>()

    val allElements: List<PagerElement>
        get() = elements + additionalElements
}

class PagerServiceImpl : PagerService {

    private val pagers = HashMap<String?, PagerContent>()

    fun getPager(pagerId: String): PagerContent = getPagerState(pagerId)

    override fun getPagerState(pagerId: String?): PagerContent =
        synchronized(pagers) { pagers.getOrPut(pagerId) { PagerContent() } }

    /**
     * Replaces the pages of the pager and tells its listeners.
     */
    fun updatePager(pagerId: String, elements: List<PagerElement>, additionalElements: List<PagerElement>) {
        val pager = getPagerState(pagerId)
        pager.elements.clear()
        pager.elements.addAll(elements)
        pager.additionalElements.clear()
        pager.additionalElements.addAll(additionalElements)
        refreshPager(pagerId)
    }

    override fun refreshPager(pagerId: String) {
        val pager = getPagerState(pagerId)
        val pages = pager.allElements
        pager.dataChangedListeners.toList().forEach { it(pages.size, pages) }
    }
}
