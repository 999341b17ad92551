package unnamed

/**
 * Told the size (in pixels) an illustration is requested at.
 */
interface SizeListener {
    fun onSizeChanged(width: Int, height: Int)
}
