/*
 * Checks how SchemeManager handles links found in article pages. It is built with the classic
 * configuration manager, a UrlManager over it and an EditionFileManager, with null for its first
 * two arguments. The illustration link is taken from a sample article page on disk, so the test
 * follows whatever legend, credit and image path that page encodes, and the opened intent is read
 * back from the activity's shadow. A link with an unknown scheme must be declined by both
 * handleInternalScheme and handleRedirectionScheme and must start nothing.
 */
package com.torralio.morning.transversal.manager

import android.app.Activity
import com.torralio.android.imageviewer.FullScreenIllustration
import com.torralio.android.imageviewer.ImageFullScreenActivity
import com.torralio.morning.accountController
import com.torralio.morning.article.manager.UrlManager
import com.torralio.morning.classicConfigurationManager
import fr.torralio.configuration.ConfigurationUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.withContent
import java.io.File

/**
 * Jobs 38-39 (classic): the illustration link of an article's page (lmm-internal://illustration?...) opens the
 * image full screen, at the configuration's image address, with its legend and credit; a link of a scheme the
 * app doesn't know is not taken (the page keeps it) and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SchemeLinksTest {

    @Test
    fun illustrationLinkOpensFullScreenAndAnUnknownSchemeIsLeft() {
        withContent({ _, _ -> }) {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val app = activity.application
            val configuration = classicConfigurationManager(app, accountController(app))
            val schemes = SchemeManager(null, null, UrlManager(app, configuration), configuration,
                EditionFileManager(app, PreferencesManager(app)))
            val page = File("src/test/resources/content/ws/1/app/android/editions/2026-12-15-free/2026-12-15-free/101.html")
            val link = Regex("href=\"(lmm-internal://illustration[^\"]+)\"").find(page.readText())!!.groupValues[1]
                .replace("&amp;", "&")

            // true means the manager took the link, so the page does not follow it itself.
            assertTrue(schemes.handleInternalScheme(link, activity))
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(ImageFullScreenActivity::class.java.name, opened.component!!.className)
            // The illustration travels as a parcelable under this exact key; a different key would
            // make the !! fail.
            val illustration = opened.getParcelableExtra<FullScreenIllustration>("BUNDLE_KEY_ILLUSTRATION_VIEWABLE")!!
            assertEquals("La neige sur les pistes", illustration.legend)
            assertEquals("Photo Morning", illustration.credit)
            val base = System.getProperty(ConfigurationUrl.PROPERTY).substringBeforeLast('/')
            // The expected image URL is the served base (the configuration URL without its last
            // segment) plus images/101.png, which shows the image path is resolved against the
            // configured address.
            assertEquals("$base/images/101.png", illustration.imageUrl)

            // Both handlers return false for the unknown scheme, and the null next activity shows
            // that neither started anything.
            assertFalse(schemes.handleInternalScheme("meteo://massifs", activity))
            assertFalse(schemes.handleRedirectionScheme("meteo://massifs", activity))
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }
}
