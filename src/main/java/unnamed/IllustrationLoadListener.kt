/*
 * Takes the result of an image load for one illustration. If the loader's current product still
 * shows that illustration, it stores a bitmap on the product and posts it to the renderer's
 * handler as message 1, with the request id as the first argument. A bitmap drawable hands over
 * its own bitmap, and a vector drawable is drawn to a bitmap first. Both callbacks return true in
 * every case.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import com.bumptech.glide.load.engine.GlideException
import fr.torralio.foundation.illustration.ReusableIllustration

class IllustrationLoadListener(
   val host: IllustrationLoader,
   val illustration: ReusableIllustration,
   val renderRequest: RenderRequest,
   val size: IllustrationSize,
) : ResourceListener<Drawable> {
   override fun onLoadFailed(error: GlideException?, target: ImageTarget): Boolean {
      return true
   }

   override fun onResourceReady(resource: Drawable, model: Any, origin: ResourceOrigin): Boolean {
      val request = this.renderRequest
      val requestId = request.requestId
      val renderer = request.owner as IllustrationRenderer
      val loader = this.host
      val current: Product? = loader.current
      if (resource is BitmapDrawable) {
         val bitmap = resource.bitmap
         // The result is used only while the product still shows this illustration. If the product
         // has moved on to another one during the load, the result is only logged.
         if (current != null && current.currentIllustration == this.illustration) {
            current.currentBitmap = bitmap
            if (bitmap != null) {
               renderer.handler.obtainMessage(1, requestId, -1, bitmap).sendToTarget()
            }

            Log2.broadcastVerbose()
         } else {
            Log2.broadcastVerbose()
         }
      }

      if (resource is VectorDrawable) {
         // The vector is drawn onto a new ARGB_8888 bitmap at the requested size, truncated to
         // whole pixels. For example, 120.7 by 80.2 becomes 120 by 80.
         val bitmap = Bitmap.createBitmap(this.size.width.toInt(), this.size.height.toInt(), Bitmap.Config.ARGB_8888)
         val canvas = Canvas(bitmap)
         resource.setBounds(0, 0, canvas.width, canvas.height)
         resource.draw(canvas)
         val vectorBitmap = BitmapDrawable(loader.context.resources, bitmap).bitmap
         if (current != null && current.currentIllustration == this.illustration) {
            current.currentBitmap = vectorBitmap
            if (vectorBitmap != null) {
               renderer.handler.obtainMessage(1, requestId, -1, vectorBitmap).sendToTarget()
            }

            Log2.broadcastVerbose()
         } else {
            Log2.broadcastVerbose()
         }
      }

      return true
   }
}
