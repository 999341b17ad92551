package unnamed

import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import uk.co.senab.photoview.DefaultOnDoubleTapListener
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * The zoom of ImageFullScreenActivity's image (PhotoView's attacher): a tap on the image toggles the
 * screen's legend; a double tap zooms in and out.
 */
class PhotoViewListeners(private val viewer: ImageViewerInjectable) {

    val onViewTapListener = PhotoViewAttacher.OnViewTapListener { _: View?, _: Float, _: Float -> viewer.toggleLegend() }

    /** Zooming and panning change nothing else on the screen. */
    val onMatrixChangeListener: PhotoViewAttacher.OnMatrixChangedListener? = null

    fun createAndRegisterListenersFor(imageView: ImageView): PhotoViewAttacher = PhotoViewAttacher(imageView)

    fun createOnDoubleTapListener(attacher: PhotoViewAttacher): GestureDetector.OnDoubleTapListener =
            DefaultOnDoubleTapListener(attacher)
}
