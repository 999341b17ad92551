/*
 * A StandInServer on a free port serves images from src/test/resources/content. Each case builds
 * ImageFullScreenActivity from an intent carrying a FullScreenIllustration. It then waits for the
 * progress view to hide, which marks a load that ended either way. The first illustration exists
 * on the server and the second does not.
 */
package com.torralio.android.imageviewer

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import unnamed.runUntil
import java.io.File

/**
 * Classic: the illustration opens full screen, its image fetched from the server with the
 * legend and credit under it; an image the server lacks, with no file of the edition to fall back
 * on, leaves the error placeholder and says so.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFullScreenTest {

    /**
     * setup() runs create, start and resume, so loading has begun when the activity is returned.
     */
    private fun open(illustration: FullScreenIllustration) = Robolectric.buildActivity(ImageFullScreenActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ImageFullScreenActivity::class.java)
            .putExtra("BUNDLE_KEY_ILLUSTRATION_VIEWABLE", illustration)).setup().get()

    /**
     * The progress view is GONE once loading ends, whether it succeeded or failed, so both cases
     * wait on it.
     */
    private fun ImageFullScreenActivity.loaded() = findViewById<View>(android.R.id.progress).visibility == View.GONE

    @Test
    fun illustrationShowsFromTheServerElseAnError() {
        // Port 0 lets the system pick a free port, and baseUrl() gives the address the URLs are
        // built from.
        val server = StandInServer(File("src/test/resources/content"), 0).start()
        try {
            val screen = open(FullScreenIllustration("${server.baseUrl()}/images/101.png", null, "La neige", "Photo AFP"))
            assertTrue(runUntil { screen.loaded() })
            // A BitmapDrawable shows the decoded image reached the view; the class's NATIVE
            // graphics mode has Robolectric decode the PNG for real.
            assertTrue(screen.findViewById<ImageView>(R.id.mainImageView).drawable is BitmapDrawable)
            assertEquals("La neige", screen.findViewById<TextView>(R.id.expandedLegendTextView).text.toString())
            assertEquals("Photo AFP", screen.findViewById<TextView>(R.id.creditTextView).text.toString())

            // The one-argument form leaves legend and credit at their defaults.
            val none = open(FullScreenIllustration("${server.baseUrl()}/images/missing.png"))
            assertTrue(runUntil { none.loaded() })
            assertEquals(none.getString(R.string.network_error_message), ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
