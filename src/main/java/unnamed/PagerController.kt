package unnamed

/**
 * The app's pager visibility manager under the names WebviewVisibilityManager gives it: it tells
 * its listeners which page of which pager is shown ([PagerEvent]: PagerVisibilityManagerImpl, fed
 * by the pagers' PagerPageChangeListener).
 */
interface PagerController : PagerStatePublisher {
    fun addPageListener(listener: (PagerEvent?) -> Unit) = addPagerStatePublisher(listener)

    fun removePageListener(listener: (PagerEvent?) -> Unit) = removePagerStatePublisher(listener)
}

typealias PagerEvent = PagerVisibilityState
