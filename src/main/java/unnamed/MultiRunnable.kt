package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import java.lang.ref.Reference

/**
 * Posted by [SwipeCardAdapter] on the hidden card under the stack, the last decided one (kind 12): once it
 * is laid out, its picture is drawn into the adapter's placeholder bitmap and shown by the fragment's
 * image overlay, which the undo animation brings back to the centre.
 */
class MultiRunnable(val kind: Int, val adapter: SwipeCardAdapter, val holderRef: Reference<ArticleViewHolder>, val flag: Boolean) : Runnable {
    override fun run() {
        val view = holderRef.get()?.itemView ?: return
        if (view.width == 0 || view.height == 0) {
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        adapter.placeholderBitmap = bitmap
        adapter.cardListener.imageOverlay.setImageBitmap(bitmap)
    }
}
