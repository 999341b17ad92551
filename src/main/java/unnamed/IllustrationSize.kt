package unnamed

/**
 * Width and height (dp) at which an illustration is requested.
 */
data class IllustrationSize(val width: Float, val height: Float)
