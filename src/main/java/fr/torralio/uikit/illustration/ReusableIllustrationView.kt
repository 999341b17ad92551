/*
 * Image view that shows a ReusableIllustration either from a bundled drawable or by loading, with
 * Picasso, a URI built for the view's laid-out size. bindIllustration records the illustration and
 * placeholder on the view, cancels the view's previous Picasso request and defers building the URI
 * until layout; the recorded illustration lets a late layout callback detect that the view was
 * rebound. resizeDrawable separately scales layer and vector drawables to a pixel size.
 */
package fr.torralio.uikit.illustration

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import com.squareup.picasso.Picasso
import com.torralio.morning.R
import unnamed.IllustrationSize
import unnamed.IllustrationLoader
import unnamed.IllustrationPart
import unnamed.ImageRequest
import unnamed.SizeListener

class ReusableIllustrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var loader: IllustrationLoader? = null
    var illustration: ReusableIllustration? = null

    var showPlaceholder: Boolean = false
    @DrawableRes
    var placeholderRes: Int? = R.drawable.ic_illustration_placeholder_ratio_3_2

    var illustrationContentDescription: String? = null

    var sizeMode: SizeMode = SizeMode.SIZE

    /**
     * Taken from the system display metrics rather than the view's context; scaledDensity includes
     * the user's font scale, and bindIllustration divides the view size by it.
     */
    var density: Float = Resources.getSystem().displayMetrics.scaledDensity

    var decorations: List<IllustrationPart> = emptyList()

    var requestListener: ImageRequest.Listener? = null

    var sizeListener: SizeListener? = null

    /**
     * A LayerDrawable has its first layer resized in place and comes back as the same instance; a
     * VectorDrawable is rasterised into a new bitmap, so a size of 120.7 by 80.2 gives a 120 by 80
     * bitmap; other drawables come back unchanged.
     */
    fun resizeDrawable(drawable: Drawable, imageSize: IllustrationSize) : Drawable {
        // The drawable is returned unchanged when width or height is below one, a side that truncates to zero.
        if(1.0 > imageSize.width || 1.0 > imageSize.height) return drawable
        return when (drawable) {
            is LayerDrawable -> {
                drawable.apply {
                    setLayerSize(
                        0,
                        imageSize.width.toInt(),
                        imageSize.height.toInt()
                    )
                }
            }
            is VectorDrawable -> {
                Bitmap.createBitmap(
                    imageSize.width.toInt(),
                    imageSize.height.toInt(),
                    Bitmap.Config.ARGB_8888
                ).let { bitmap ->
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    BitmapDrawable(
                        resources,
                        bitmap
                    )
                }
            }
            else -> drawable
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Shows the illustration in the view: its first bundled drawable, else the image built from
         * its url template (the dark one when themeMode is "dark") at the view's laid-out size.
         * defaultResIdLight shows while the image loads, and stays when there is no illustration,
         * no url or the load fails.
         */
        @JvmStatic
        fun bindIllustration(
            reusableIllustrationView: ReusableIllustrationView,
            illustration: ReusableIllustration?,
            themeMode: String,
            @DrawableRes defaultResIdLight: Int,
        ) {
            reusableIllustrationView.illustration = illustration
            reusableIllustrationView.placeholderRes = defaultResIdLight
            // Stops a load still pending from an earlier bind so it cannot replace the image
            // chosen below.
            Picasso.get().cancelRequest(reusableIllustrationView)
            val drawableId = illustration?.findFirstDrawableId(reusableIllustrationView.context)
            if (illustration == null || drawableId != null) {
                reusableIllustrationView.setImageResource(drawableId ?: defaultResIdLight)
                return
            }
            reusableIllustrationView.setImageResource(defaultResIdLight)
            // Runs at once if the view is already laid out with no layout pending, otherwise after
            // the next layout, so the width and height read below are real.
            reusableIllustrationView.doOnLayout { view ->
                // The view was bound to another illustration before it was laid out.
                if (reusableIllustrationView.illustration !== illustration) return@doOnLayout
                // A 300 by 200 px view at density 2 asks for a 150 by 100 size; the dark variant
                // is requested only when themeMode equals "dark" exactly.
                val density = reusableIllustrationView.density
                val uri = illustration.buildIllustrationUri(
                    IllustrationSize(view.width / density, view.height / density),
                    density,
                    themeMode == "dark"
                ) ?: return@doOnLayout
                Picasso.get()
                    .load(uri)
                    .placeholder(defaultResIdLight)
                    .error(defaultResIdLight)
                    .into(reusableIllustrationView)
            }
        }
    }
}
