package unnamed

import com.torralio.morning.R
import fr.torralio.configuration.withStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.FileImageDecoderShadow

/**
 * A partial selection's list with nothing kept: its button drops the partial selection and
 * starts the edition's selection again over the kiosk (ElementsListFragment.navigateToEdition), so
 * back then returns to the kiosk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileImageDecoderShadow::class])
class ElementsListPartialResetTest {

    @Test
    fun emptyPartialListStartsTheSelectionAgainOverTheKiosk() = withStandIn {
        val app = RuntimeEnvironment.getApplication()
        val (activity, navigator) = openTheNewestEditionsCards()

        (navigator.currentFragment() as SelectionFragment).selectedArticleNumberButton.performClick()
        assertTrue(runUntil { (navigator.currentFragment() as? ElementsListFragment)?.errorLayout?.visibility == android.view.View.VISIBLE })
        val list = navigator.currentFragment() as ElementsListFragment
        findText(list.errorLayout, app.getString(R.string.element_list_error_reset))!!.performClick()
        // Waiting for a view, not just the type, makes sure the new SelectionFragment is attached
        // before back is pressed.
        assertTrue(runUntil { (navigator.currentFragment() as? SelectionFragment)?.view != null })

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { navigator.currentFragment() is KioskFragment })
        // Back must pop to the kiosk rather than finish the activity.
        assertFalse(activity.isFinishing)
    }
}
