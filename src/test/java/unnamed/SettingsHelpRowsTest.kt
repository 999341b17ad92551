package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.R
import fr.torralio.foundation.navigation.NavigationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 18 and 23: the settings menu's rows from the configuration's application.urls open the FAQ
 * page in the in-app browser and the personal data contact in the mail app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsHelpRowsTest {

    @Test
    fun faqAndContactRowsOpenTheConfiguredPages() = withContent({ _, _ -> }) {
        val activity = startWithConsentGiven()
        val navigator = AppComponentProvider.component().navigatorProvider.get() as NavigationController
        navigator.openSettings(NavigationInfo(analyticsSource = null))
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        // The rows sit at the end of the menu: the list is scrolled there first.
        val row = { text: String -> list()?.scrollToPosition(list()!!.adapter!!.itemCount - 1); findText(activity.window.decorView, text)?.parent as View? }
        assertTrue(runUntil { row("Aide (FAQ)") != null })

        row("Aide (FAQ)")!!.performClick()
        val browser = { activity.supportFragmentManager.fragments.filterIsInstance<WebViewHostFragment>().firstOrNull() }
        assertTrue(runUntil { browser()?.webView?.url != null })
        assertTrue(browser()!!.webView!!.url!!.endsWith("/pages/faq.html"))

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { browser() == null && row("Contact données personnelles") != null })
        row("Contact données personnelles")!!.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals(Uri.parse("mailto:privacy@newsapp.example"), mail.data)
    }
}
