package unnamed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps the fullscreen layout sized and turned for the manager's rotation whenever the view tree
 * is laid out, while a video is shown.
 */
class FullscreenLayoutListener(
    private val layout: View,
    private val manager: FullscreenManager,
    private val target: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (manager.isFullscreen && layout.visibility == View.VISIBLE) {
            manager.applyRotation(target)
        }
    }
}
