package unnamed

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.torralio.morning.R
import fr.torralio.uikit.illustration.ReusableIllustration

/**
 * Shows one illustration full screen (argument "illustration"), with its caption and credits.
 * The image is requested at the screen's size from the illustration's url template (dark template
 * in night mode); when that fails, or there is no url, its bundled drawable is shown; with neither,
 * an error. Pinch and double tap zoom up to MAX_SCALE; a single tap shows or hides the legend.
 */
class IllustrationFullscreenFragment : Fragment() {

    private lateinit var imageView: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var legendLayout: View

    private var illustration: ReusableIllustration? = null

    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the callback alive
     * until the load ends.
     */
    private var illustrationTarget: Target? = null

    private var scale = 1f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editorial_fragment_illustration_fullscreen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView = view.findViewById<ImageView>(R.id.editorial_fullscreen_image)!!
        progressBar = view.findViewById<ProgressBar>(R.id.editorial_fullscreen_progress)!!
        legendLayout = view.findViewById<View>(R.id.editorial_fullscreen_legend)!!

        val illustration = arguments?.let {
            if (ApiLevelChecker.isTypedParcelableApiAvailable()) {
                readIllustration(it)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_ILLUSTRATION) as? ReusableIllustration
            }
        }
        this.illustration = illustration
        if (illustration == null) {
            showLoadError()
            return
        }

        val caption = illustration.caption ?: illustration.title
        view.findViewById<TextView>(R.id.editorial_fullscreen_caption)?.apply {
            text = caption
            isVisible = caption != null
        }
        view.findViewById<TextView>(R.id.editorial_fullscreen_credits)?.apply {
            text = illustration.credits
            isVisible = illustration.credits != null
        }
        legendLayout.isVisible = caption != null || illustration.credits != null

        setupZoom()
        loadIllustration(illustration)
    }

    override fun onDestroyView() {
        illustrationTarget?.let { Picasso.get().cancelRequest(it) }
        illustrationTarget = null
        super.onDestroyView()
    }

    private fun readIllustration(arguments: Bundle): ReusableIllustration? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(ARG_ILLUSTRATION, ReusableIllustration::class.java)
        } else {
            null
        }

    private fun loadIllustration(illustration: ReusableIllustration) {
        val metrics = resources.displayMetrics
        val density = metrics.density
        val isNight =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val uri = illustration.buildIllustrationUri(
            IllustrationSize(metrics.widthPixels / density, metrics.heightPixels / density),
            density,
            isNight
        )
        if (uri == null) {
            showBundledDrawable(illustration)
            return
        }
        val target = IllustrationTarget(illustration)
        illustrationTarget = target
        // The full-size bitmap is neither read from nor written to Picasso's memory cache.
        Picasso.get()
            .load(uri)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(target)
    }

    private fun showBundledDrawable(illustration: ReusableIllustration) {
        val context = context ?: return
        val drawableId = illustration.findFirstDrawableId(context)
        if (drawableId == null) {
            showLoadError()
        } else {
            imageView.setImageResource(drawableId)
            progressBar.isVisible = false
        }
    }

    private fun showLoadError() {
        progressBar.isVisible = false
        context?.let { Toast.makeText(it, R.string.error_retrieving_illustration, Toast.LENGTH_SHORT).show() }
    }

    private fun setupZoom() {
        val scaleDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                applyScale(scale * detector.scaleFactor)
                return true
            }
        })
        val gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (legendLayout.isVisible || hasLegend()) {
                    legendLayout.isVisible = !legendLayout.isVisible
                }
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Double tap zooms in to the middle scale, and back out to 1 from any zoom.
                applyScale(if (scale > 1f) 1f else DOUBLE_TAP_SCALE)
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (scale <= 1f) return false
                panBy(-distanceX, -distanceY)
                return true
            }
        })
        imageView.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    private fun hasLegend(): Boolean = illustration?.let { it.caption != null || it.title != null || it.credits != null } == true

    private fun applyScale(newScale: Float) {
        scale = newScale.coerceIn(1f, MAX_SCALE)
        imageView.scaleX = scale
        imageView.scaleY = scale
        // Keeps the translation inside the zoomed image, and centers it again at scale 1.
        panBy(0f, 0f)
    }

    private fun panBy(dx: Float, dy: Float) {
        val maxX = imageView.width * (scale - 1f) / 2f
        val maxY = imageView.height * (scale - 1f) / 2f
        imageView.translationX = (imageView.translationX + dx).coerceIn(-maxX, maxX)
        imageView.translationY = (imageView.translationY + dy).coerceIn(-maxY, maxY)
    }

    private inner class IllustrationTarget(private val illustration: ReusableIllustration) : Target {

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            if (view == null) return
            imageView.setImageBitmap(bitmap)
            progressBar.isVisible = false
        }

        /**
         * A failed network load falls back to the bundled drawable, or ends in the error state.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            if (view == null) return
            showBundledDrawable(illustration)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            if (view == null) return
            progressBar.isVisible = true
        }
    }

    companion object {
        const val ARG_ILLUSTRATION = "illustration"

        private const val MAX_SCALE = 3f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
