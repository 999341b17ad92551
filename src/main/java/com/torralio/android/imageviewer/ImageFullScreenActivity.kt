/*
 * Shows one image full screen with an optional legend and credit. onCreate builds and stores a
 * Dagger component, injects Picasso, reads the illustration and an optional font path from the
 * intent extras, then starts loading the image into an IllustrationTarget. A failed internet load
 * falls back to the local uri, and a failed or missing local uri ends in an error placeholder and
 * a toast. Legends longer than legendCollapseLength characters are first shown truncated, and
 * LegendToggleListener cross-fades between truncated and full text, waiting for a pre-draw pass so
 * it can measure heights. toggleLegend separately slides the whole legend scroll view out of or
 * into view.
 */
package com.torralio.android.imageviewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.torralio.android.imageviewer.di.ImageViewerModule
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import javax.inject.Inject

import unnamed.ComponentHolder
import unnamed.DaggerImageViewerComponent
import unnamed.IllustrationViewable
import unnamed.ImageViewerInjectable
import unnamed.PhotoViewListeners

/**
 * Displays an image in full screen, with its legend and credit.
 */
class ImageFullScreenActivity : Activity(), ImageViewerInjectable {

    /**
     * Tells IllustrationTarget where the current load came from, which decides whether a failure
     * retries from the file system or gives up.
     */
    enum class LoadOrigin {
        INTERNET,
        FILE_SYSTEM
    }

    /* --- Lifecycles methods --- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component must be stored before the inject call below, because that call reads it
        // back from ComponentHolder; until injection runs, touching the lateinit picasso field
        // throws.
        ComponentHolder.setComponent(DaggerImageViewerComponent.builder()
                .imageViewerModule(ImageViewerModule(this))
                .build())

        ComponentHolder.getComponent()?.inject(this)

        if (intent != null) {
            illustration = intent.getParcelableExtra<IllustrationViewable>(illustrationExtraKey)
            fontPath = intent.getStringExtra(fontPathKey)
        }

        // Opening the screen without the illustration extra fails here rather than later in the
        // layout code.
        if (illustration == null) {
            throw IllegalArgumentException(
                    "An IllustrationViewable has to be passed in extras of " + ImageFullScreenActivity::class.java.simpleName)
        }

        setContentView(R.layout.activity_image_full_screen)

        // Assigned before any load starts, because the target's onPrepareLoad and completion
        // callbacks change the progress bar's visibility.
        progressBar = findViewById(android.R.id.progress) as ProgressBar

        // If an image url was provided, we load it from the internet.
        if (illustration!!.imageUrl != null) {
            // The target is kept in a field because Picasso holds Targets only weakly, so a local
            // would risk being collected before its callback runs.
            illustrationTarget = IllustrationTarget(LoadOrigin.INTERNET)
            // NO_CACHE and NO_STORE mean the memory cache is neither read nor written, so each
            // opening decodes the image again.
            picasso.load(illustration!!.imageUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(illustrationTarget)
        } else { // Else we display the image at the given path.
            loadIllustrationImage()
        }

        // Set font path for textview, if needed.
        if (fontPath != null) {
            // The same typeface from the asset path is applied to the truncated legend, the full
            // legend and the credit.
            val mangopMedium = Typeface.createFromAsset(baseContext.assets, fontPath)
            (findViewById(R.id.expandedLegendTextView) as TextView).typeface = mangopMedium
            (findViewById(R.id.legendCollapsedTextView) as TextView).typeface = mangopMedium
            (findViewById(R.id.creditTextView) as TextView).typeface = mangopMedium
        }

        if (illustration!!.legend != null) {
            // A truncated legend shows the collapsed view and makes legendLayout clickable; a
            // short legend goes straight into the expanded layout with no click listener, so it
            // can never be toggled.
            val legendWasTruncated = setLegendText(illustration!!.legend)
            if (legendWasTruncated) {
                (findViewById(R.id.legendCollapsedTextView) as TextView).visibility = View.VISIBLE
                val legendLayout = findViewById(R.id.legendLayout) as FrameLayout
                legendLayout.setOnClickListener(LegendToggleListener(illustration!!.legend!!))
            } else {
                (findViewById(R.id.expandedLegendLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }

        // Without a legend, the empty legend view is hidden and the credit gets a top padding from
        // R.dimen.margin_portfolio_caption_vertical so it still sits clear of the layout edge.
        if (illustration!!.credit != null) {
            val creditTextView = findViewById(R.id.creditTextView) as TextView
            creditTextView.text = illustration!!.credit

            // Without a legend, only the credit is displayed in the expanded layout.
            if (illustration!!.legend == null) {
                (findViewById(R.id.expandedLegendTextView) as TextView).visibility = View.GONE
                (findViewById(R.id.creditTextView) as TextView).setPadding(
                        (findViewById(R.id.creditTextView) as TextView).paddingLeft,
                        resources.getDimensionPixelSize(R.dimen.margin_portfolio_caption_vertical),
                        (findViewById(R.id.creditTextView) as TextView).paddingRight,
                        (findViewById(R.id.creditTextView) as TextView).paddingBottom
                )
                (findViewById(R.id.expandedLegendLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads the image from its local uri, or shows an error if there is none.
     */
    private fun loadIllustrationImage() {

        // Called from onCreate and as the fallback after an internet failure; the new target has
        // FILE_SYSTEM origin, so a second failure ends in showLoadError instead of retrying again.
        if (illustration!!.imageUri != null) {
            illustrationTarget = IllustrationTarget(LoadOrigin.FILE_SYSTEM)
            picasso.load(Uri.parse(illustration!!.imageUri))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(illustrationTarget)
        } else {
            showLoadError()
        }
    }

    /**
     * Add the necessary ellipsizeEnd and char depending the length of the legend and doesn't show
     * ellipsizeEnd if legend is small

     * @param legend to display
     * @return true if the text is displayed in expandable textView and false if it's displayed in a
     * simple textview.
     */
    fun setLegendText(legend: String?): Boolean {
        // With legendCollapseLength 150, a 200-character legend keeps its first 150 characters and
        // returns true; a legend of exactly 150 is not longer, so it goes whole into the expanded
        // view and returns false, as does null.
        if (legend != null && legend.length > legendCollapseLength) {
            val collapsedLegend = legend.substring(0, legendCollapseLength)

            val legendTextView = findViewById(R.id.legendCollapsedTextView) as TextView
            // Only the truncated text is passed through Html.fromHtml, so markup in the
            // legend_fullscreen_collapsed format applies to it, while the full legend is set as
            // plain text.
            legendTextView.text =
                    Html.fromHtml(getString(R.string.legend_fullscreen_collapsed, collapsedLegend))
            return true
        } else {
            val legendTextView = findViewById(R.id.expandedLegendTextView) as TextView
            legendTextView.text = legend
            return false
        }
    }

    /**
     * Replaces the image with a placeholder drawable, hides the spinner and shows a short network
     * error toast.
     */
    private fun showLoadError() {
        (findViewById(R.id.mainImageView) as ImageView).setImageResource(R.drawable.app_widget_error_placeholder_4x2)
        progressBar.visibility = View.GONE
        Toast.makeText(this, R.string.network_error_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A new slide starts only when no earlier one is running. The flag is read before it flips:
     * when the view is shown, it moves down by its own height, for example translationY 300 for a
     * 300 px view; when hidden, it returns to 0.
     */
    override fun toggleLegend() {
        if (legendAnimator == null || !legendAnimator!!.isRunning) {
            legendAnimator = ObjectAnimator.ofFloat(legendScrollView, "translationY",
                    (if (legendScrollHidden)
                        0
                    else
                        legendScrollView.height).toFloat())

            legendAnimator!!.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            legendAnimator!!.start()
        }
        legendScrollHidden = !legendScrollHidden
    }

    /**
     * Animate the change between two legendTextView of fullscreen
     */
    internal inner class LegendToggleListener(private val mFullLegend: String) : View.OnClickListener {

        /**
         * Read once when the listener is built, from the platform's medium animation duration.
         */
        private val animDuration: Int
        /**
         * The last switch animations are kept so the next click can cancel any unfinished one
         * before starting the other way.
         */
        private var expandAnimator: Animator? = null
        private var collapseAnimator: Animator? = null

        init {
            this.animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)
        }

        /**
         * The height of the currently shown legend is read before visibilities change. The
         * incoming view is made visible at alpha 0, and the animation is deferred to a pre-draw
         * pass, when the new layout has been measured.
         */
        override fun onClick(textViewLegend: View) {
            if (expandAnimator != null) {
                expandAnimator!!.cancel()
            }
            if (collapseAnimator != null) {
                collapseAnimator!!.cancel()
            }
            if (!legendExpanded) {
                val legendTextView = findViewById(R.id.legendCollapsedTextView) as TextView
                val collapsedHeight = legendTextView.height

                val expandedLegendTextView = findViewById(R.id.expandedLegendTextView) as TextView
                expandedLegendTextView.text = mFullLegend

                val legendLayout = findViewById(R.id.expandedLegendLayout) as LinearLayout
                legendLayout.visibility = View.VISIBLE
                (findViewById(R.id.expandedLegendLayout) as LinearLayout).alpha = 0f

                // We set preDrawListener to know when the view is drawn and ready to be manipulated
                legendScrollView.viewTreeObserver
                        .addOnPreDrawListener(ExpandPreDrawListener(collapsedHeight))
            } else {
                // The expanded height is measured while that layout is still laid out;
                // setLegendText then rewrites the truncated text, which is always the case here
                // because the listener is attached only for truncated legends.
                val expandedHeight = (findViewById(R.id.expandedLegendLayout) as LinearLayout).height
                setLegendText(mFullLegend)
                (findViewById(R.id.legendCollapsedTextView) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.legendCollapsedTextView) as TextView).alpha = 0f
                legendScrollView.viewTreeObserver
                        .addOnPreDrawListener(CollapsePreDrawListener(expandedHeight))
            }
            // The flag flips at once, before the animation ends, so a quick second click reverses
            // direction and cancels the running animation.
            legendExpanded = !legendExpanded
        }

        /**
         * Receives the collapsed height. If the expanded layout is 400 px and the collapsed text
         * 100 px, the scroll view starts 300 px down and slides back to 0 while the two legends
         * cross-fade.
         */
        internal inner class ExpandPreDrawListener(private val targetHeight: Int) : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                // Removing itself first makes it run for a single frame only; returning true lets
                // that frame draw.
                legendScrollView.viewTreeObserver.removeOnPreDrawListener(this)
                val top = (findViewById(R.id.expandedLegendLayout) as LinearLayout).height - targetHeight
                (findViewById(R.id.legendScrollView) as ScrollView).translationY = top.toFloat()
                val switchLegendAnimatorSet = AnimatorSet()

                // We fade between the two legends while translating the scroll view back in place.
                switchLegendAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(expandedLegendLayout, View.ALPHA, 1f),
                        ObjectAnimator.ofFloat(legendCollapsedTextView, View.ALPHA, 0f),
                        ObjectAnimator.ofFloat(legendScrollView, View.TRANSLATION_Y, 0f))
                switchLegendAnimatorSet.duration = animDuration.toLong()
                switchLegendAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
                switchLegendAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    // The collapsed text is removed from layout only when the fade ends, so it
                    // stays visible while it fades out.
                    override fun onAnimationEnd(animation: Animator) {
                        (findViewById(R.id.legendCollapsedTextView) as TextView).visibility = View.GONE
                    }
                })
                expandAnimator = switchLegendAnimatorSet
                switchLegendAnimatorSet.start()
                return true
            }
        }

        /**
         * Receives the expanded height. With 400 px expanded and 100 px collapsed, the scroll view
         * slides down to 300 px while the full legend fades out and the truncated one fades in.
         */
        inner class CollapsePreDrawListener(private val targetHeight: Int) : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                legendScrollView.viewTreeObserver.removeOnPreDrawListener(this)
                val collapt_txt_view = findViewById(R.id.legendCollapsedTextView) as TextView
                val top = targetHeight - collapt_txt_view.height

                val switchLegendAnimatorSet = AnimatorSet()
                switchLegendAnimatorSet.playTogether(ObjectAnimator.ofFloat(
                        findViewById(R.id.expandedLegendLayout) as LinearLayout,
                        View.ALPHA, 0f),
                        ObjectAnimator.ofFloat(legendCollapsedTextView, View.ALPHA, 1f),
                        ObjectAnimator.ofFloat(legendScrollView, View.TRANSLATION_Y, top.toFloat()))
                switchLegendAnimatorSet.duration = animDuration.toLong()
                switchLegendAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
                switchLegendAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    // Hiding the expanded layout and resetting the translation happen in the same
                    // callback, so the shorter layout and the zero offset apply in one step.
                    override fun onAnimationEnd(animation: Animator) {
                        (findViewById(R.id.expandedLegendLayout) as LinearLayout).visibility = View.GONE
                        (findViewById(R.id.legendScrollView) as ScrollView).translationY = 0f
                    }
                })
                collapseAnimator = switchLegendAnimatorSet
                collapseAnimator!!.start()
                return true
            }
        }
    }

    /**
     * loadOrigin is mutable but is set only through the constructor; each load path creates a
     * fresh target.
     */
    private inner class IllustrationTarget(var loadOrigin: LoadOrigin) : Target {

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            if (LoadOrigin.INTERNET == loadOrigin) {
                loadIllustrationImage()
            } else {
                showLoadError()
            }
        }

        /**
         * Zoom and tap handling from PhotoViewListeners are attached only after a bitmap is in the
         * image view, and the spinner is hidden last.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
            // Set the bitmap result on target.
            (findViewById(R.id.mainImageView) as ImageView).setImageBitmap(bitmap)
            // We register our zoom feature to the image view.
            val photoViewListeners = PhotoViewListeners(
                    this@ImageFullScreenActivity)
            val photoViewAttacher = photoViewListeners
                    .createAndRegisterListenersFor(findViewById(R.id.mainImageView) as ImageView)
            photoViewAttacher.setOnViewTapListener(photoViewListeners.onViewTapListener)
            photoViewAttacher.setOnMatrixChangeListener(photoViewListeners.onMatrixChangeListener)
            photoViewAttacher.setOnDoubleTapListener(photoViewListeners
                    .createOnDoubleTapListener(photoViewAttacher))
            progressBar.visibility = View.GONE
        }

        /**
         * Picasso calls this when the request starts, so the spinner shows for both internet and
         * file loads.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Provided by the component built in onCreate; it is not usable before the inject call there.
     */
    @Inject
    lateinit var picasso: Picasso

    /* --- Attributes --- */

    private lateinit var illustration: IllustrationViewable
    private lateinit var illustrationTarget: Target
    private var fontPath: String? = null
    /**
     * Kept so toggleLegend can tell whether a slide is still running.
     */
    private var legendAnimator: ObjectAnimator? = null
    /**
     * True while the legend scroll view is slid out of view by toggleLegend.
     */
    private var legendScrollHidden: Boolean = false
    /**
     * True while the full legend is shown; it is flipped by each click on the legend.
     */
    var legendExpanded: Boolean = false
    lateinit var progressBar: ProgressBar
    /**
     * These getters look the view up again on each access rather than caching it.
     */
    private val legendScrollView get() = findViewById<ScrollView>(R.id.legendScrollView)
    private val expandedLegendLayout get() = findViewById<LinearLayout>(R.id.expandedLegendLayout)
    private val legendCollapsedTextView get() = findViewById<TextView>(R.id.legendCollapsedTextView)

    /* --- Companions --- */

    companion object {

        // The key the caller must use for the IllustrationViewable extra; it is read back through
        // the public getter below.
        private var illustrationExtraKey = "BUNDLE_KEY_ILLUSTRATION_VIEWABLE"
        // The extra's name for the screens that open the viewer (SchemeManager's illustration link).
        val BUNDLE_KEY_ILLUSTRATION_VIEWABLE: String
            get() = illustrationExtraKey
        // The key for the optional asset path of the legend and credit typeface.
        private var fontPathKey = "BUNDLE_KEY_FONT_PATH"
        // Cut-off in characters: legends longer than this start truncated and become expandable.
        private var legendCollapseLength = 150
    }
}
