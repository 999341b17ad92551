package unnamed

/**
 * A screen that may consume the back key before its host does.
 */
interface BackHandler {

    /**
     * True when the screen consumed the back key.
     */
    fun handleBackPressed(): Boolean
}
