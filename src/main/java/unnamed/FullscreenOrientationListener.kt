package unnamed

import android.content.Context
import android.view.OrientationEventListener
import android.view.View

/**
 * On phones (whose activity stays portrait), turns the fullscreen video layout when the device is
 * held sideways, so that the video is seen upright. Tablets rotate the activity itself.
 */
class FullscreenOrientationListener(
    context: Context,
    private val isTablet: Boolean,
    private val manager: FullscreenManager,
    private val layout: View
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (isTablet || orientation == ORIENTATION_UNKNOWN || !manager.isFullscreen) return
        val rotation = when (orientation) {
            // Left side up: the content is turned a quarter counter-clockwise.
            in 45..134 -> -90.0f
            // Right side up: a quarter clockwise.
            in 225..314 -> 90.0f
            else -> 0.0f
        }
        if (rotation != manager.rotation) {
            manager.rotation = rotation
            manager.applyRotation(layout)
        }
    }
}
