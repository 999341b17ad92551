package unnamed

/**
 * Where an editorial pager stands: [position] is the page shown, [nextPosition] the page coming in
 * while a swipe is under way (null once settled), [previousPosition] the page left when the
 * pager settled. [tag] names the pager.
 */
data class PagerVisibilityState(
    val tag: String,
    val position: Int?,
    val nextPosition: Int?,
    val previousPosition: Int?
) {
    /**
     * The same values under the names WebviewVisibilityManager reads ([PagerEvent]).
     */
    val pageName: String? get() = tag
    val position1: Int? get() = position
    val position2: Int? get() = nextPosition
    val position3: Int? get() = previousPosition
}

/**
 * The pager state under the name the visibility managers give it.
 */
typealias PagerState = PagerVisibilityState

/**
 * Tells its listeners where the pager stands.
 */
interface PagerStatePublisher {
    fun addPagerStatePublisher(listener: (PagerState?) -> Unit)

    fun removePagerStatePublisher(listener: (PagerState?) -> Unit)
}

interface PagerVisibilityManager : PagerController

/**
 * Passes the states the pager reports to its listeners; a listener added later is told the last
 * one at once.
 */
class PagerVisibilityManagerImpl : PagerVisibilityManager {

    private val listeners = ArrayList<(PagerState?) -> Unit>()

    var lastState: PagerVisibilityState? = null
        private set

    override fun addPagerStatePublisher(listener: (PagerState?) -> Unit) {
        listeners.add(listener)
        lastState?.let { listener(it) }
    }

    override fun removePagerStatePublisher(listener: (PagerState?) -> Unit) {
        listeners.remove(listener)
    }

    fun onVisibilityChanged(state: PagerVisibilityState) {
        lastState = state
        listeners.toList().forEach { it(state) }
    }
}
