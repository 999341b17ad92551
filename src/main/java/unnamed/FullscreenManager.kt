package unnamed

import android.view.View

/**
 * State of the fullscreen video layout of MainActivity: the layout the video is shown in, whether
 * it is shown, and the rotation (degrees) applied to it so that the video stays upright on a phone
 * held sideways while the activity keeps its portrait orientation.
 */
class FullscreenManager {

    var layout: View? = null

    var isFullscreen: Boolean = false

    var rotation: Float = 0.0f

    /**
     * Sizes and turns the layout for the current rotation: turned a quarter, it takes the parent's
     * height as width and the parent's width as height, centred in the parent.
     */
    fun applyRotation(target: View) {
        val parent = target.parent as? View ?: return
        val parentWidth = parent.width
        val parentHeight = parent.height
        if (parentWidth == 0 || parentHeight == 0) return
        val quarterTurn = rotation == 90.0f || rotation == -90.0f
        val width = if (quarterTurn) parentHeight else parentWidth
        val height = if (quarterTurn) parentWidth else parentHeight
        val params = target.layoutParams
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width
            params.height = height
            target.layoutParams = params
        }
        target.rotation = rotation
        target.translationX = (parentWidth - width) / 2.0f
        target.translationY = (parentHeight - height) / 2.0f
    }
}
