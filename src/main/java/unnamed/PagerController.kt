package unnamed

/**
 * A pager of pages that tells its listeners which page is shown ([PagerEvent]); the visibility
 * managers of the pages' web views follow it.
 */
interface PagerController {
    fun addPageListener(listener: (PagerEvent?) -> Unit)

    fun removePageListener(listener: (PagerEvent?) -> Unit)
}

/**
 * A change of the pager [pageName]: [position1] is the page now shown, [position2] the page it is
 * moving to (while scrolling), [position3] the page left.
 */
data class PagerEvent(
    val pageName: String?,
    val position1: Int?,
    val position2: Int?,
    val position3: Int?,
)
