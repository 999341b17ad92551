package unnamed

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The display settings as the application graph keeps them (UserSettingsServiceImpl over the
 * device's preferences), read back by a new service as after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class UserSettingsServiceImplTest {

    /** Text size: the size picked on the text size screen is kept until the text follows the device again. */
    @Test
    fun keepsThePickedTextSizeUntilTheDeviceSizeIsRestored() {
        val graph = AppComponentProvider.component()
        val textStyle = graph.textStyleManager()
        val context = RuntimeEnvironment.getApplication()

        textStyle.setTextSize("large")
        assertEquals(18, textStyle.getTextSize(context))
        assertEquals(TextSize.LARGE, restarted(graph).preferences.textSize())

        // The device's font scale (1.0 here) applies again; the picked size comes back once enabled.
        assertEquals("default", textStyle.restoreSystemTextSize(context))
        assertTrue(textStyle.shouldUseDefaultTextSize())
        assertEquals(TextSize.DEFAULT, restarted(graph).preferences.textSize())
        textStyle.enableCustomTextSize()
        assertFalse(textStyle.shouldUseDefaultTextSize())
        assertEquals(TextSize.LARGE, restarted(graph).preferences.textSize())
    }

    /** Settings, theme: the theme chosen is applied at once and read back after a restart. */
    @Test
    fun storesTheChosenThemeAndAppliesIt() {
        val graph = AppComponentProvider.component()
        val settings = graph.userSettingsServiceProvider.get() as UserSettingsServiceImpl
        assertEquals(ThemeMode.SYSTEM, settings.preferences.getTheme())

        settings.setThemeMode(ThemeMode.DARK)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.DARK, restarted(graph).preferences.getTheme())
        assertEquals("dark", restarted(graph).getEffectiveTheme())

        settings.setThemeMode(ThemeMode.LIGHT)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("light", restarted(graph).getEffectiveTheme())
    }

    /** A new service over the same device storage, as the graph builds it at the next start. */
    private fun restarted(graph: AppComponent) =
        UserSettingsServiceImpl(RuntimeEnvironment.getApplication(), graph.deviceStorage.get() as SharedPreferences)
}
