package unnamed

import com.torralio.android.imageviewer.di.DaggerHelper
import com.torralio.android.imageviewer.di.ImageViewerComponent

// The names ImageFullScreenActivity uses for the image viewer's graph.

typealias DaggerImageViewerComponent = com.torralio.android.imageviewer.di.DaggerImageViewerComponent

/** Where the image viewer's component is kept between its screens (DaggerHelper). */
object ComponentHolder {

    fun setComponent(component: ImageViewerComponent) = DaggerHelper.register(component)

    fun getComponent(): ImageViewerComponent? = DaggerHelper.component()
}
