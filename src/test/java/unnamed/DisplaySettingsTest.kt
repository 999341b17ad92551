/*
 * Starts the main activity from a settings deep link and runs each test body once the settings
 * screen shows its Informations text. One test goes from the conditions list to the licenses and
 * back. It then checks that a conditions row still starts an external view intent. The other test
 * opens the article text sheet through the navigator's route tracker and toggles its switch,
 * reading the stored flag after each tap. The text and tap helpers find views by exact visible
 * text, depth-first from the current fragment's root.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.torralio.android.account.ui.ConditionsListFragment
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.withStandIn
import fr.torralio.foundation.navigation.data.DialogRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Jobs 10 and 18 from the settings link: the conditions rows still open their pages after a visit to the
 * licenses, and the article sheet's switch stores whether the text keeps the device's size. (The theme's
 * re-created activity is left to the start command: the night mode AppCompat keeps for the whole test run would
 * re-create the other tests' activities.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DisplaySettingsTest {

    /**
     * The intent names MainActivity and carries the URI, so the activity gets the deep link at
     * creation; the wait needs both the fragment type and its rendered text.
     */
    private fun settings(block: (ActivityController<MainActivity>) -> Unit) = withStandIn {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("lmm://settings")).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(runUntil { shown(controller) is SettingsFragment && text(shown(controller)!!.requireView(), "Informations") != null })
        block(controller)
    }

    private fun shown(controller: ActivityController<MainActivity>): Fragment? =
        (controller.get().routeController as RouteControllerImpl).fragmentNavigator.currentFragment()

    /**
     * Depth-first search that returns the first TextView whose whole text equals the argument; a
     * partial match is not found.
     */
    private fun text(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) text(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A tap on the row showing [label]: the first clickable view from its text up. */
    private fun tap(controller: ActivityController<MainActivity>, label: String) {
        var view: View? = text(shown(controller)!!.requireView(), label)
        // Climbs parents until one is clickable; the !! fails the test if the text is absent or no
        // ancestor up to the root is clickable.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun conditionsRowsStillOpenTheirPagesAfterTheLicenses() = settings { controller ->
        tap(controller, "Conditions et mentions légales")
        assertTrue(runUntil { shown(controller) is ConditionsListFragment })
        tap(controller, "Licences")
        // Only leaving the conditions list is checked, not which screen the licenses open.
        assertTrue(runUntil { shown(controller) !is ConditionsListFragment })
        controller.get().onBackPressedDispatcher.onBackPressed()
        // The view is awaited too, because tap calls requireView, which throws until the returned
        // fragment has its view again.
        assertTrue(runUntil { (shown(controller) as? ConditionsListFragment)?.view != null })
        tap(controller, "Mentions légales")
        // Robolectric records the activities started from this one; the row's page leaves the app
        // as an ACTION_VIEW intent, and a missing start would throw on .action.
        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).nextStartedActivity.action)
    }

    @Test
    fun keepingTheDeviceTextSizeIsStored() = settings { controller ->
        val navigator = AppComponentProvider.component().navigatorProvider.get() as ExternalNavigator
        // Arguments sent with the dialog route, keyed by the strings shown: an empty analytics map
        // and the default customization capability.
        val params = mapOf("ARG_ANALYTICS_DATA" to HashMap<String, String>(), "arg_customization_capability" to ArticleActionType.DEFAULT)
        navigator.lifecycleTracker.navigate(DialogRoute(MainActivity::class.java.name, ArticleSettingsBottomSheet::class.java.name,
            "DialogRoute", "ARTICLE_SETTINGS_BOTTOM_SHEET", params, null, true), null)
        val sheet = { controller.get().supportFragmentManager.fragments.filterIsInstance<ArticleTextSettingsFragment>().firstOrNull()?.view }
        assertTrue(runUntil { sheet() != null })
        val switch = sheet()!!.findViewById<SwitchMaterial>(R.id.settings_text_size)
        val service = AppComponentProvider.component().userSettingsService()
        assertTrue(switch.isChecked)

        // From a checked start, one click must store false and a second must store true, read
        // straight from the service with no looper idle in between.
        switch.performClick()
        assertFalse(service.lastSystemFontScale)
        switch.performClick()
        assertTrue(service.lastSystemFontScale)
    }
}
