package unnamed

/**
 * The image viewer screen as its zoom listeners see it: a tap on the image shows or hides the legend.
 */
interface ImageViewerInjectable {
    fun toggleLegend()
}
