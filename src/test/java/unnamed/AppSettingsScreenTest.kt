package unnamed

import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app settings screen's state (MultiCaseLambda case 19 draws it): the theme picked is stored, and
 * FlowCollectorAdapter kind 1 shows it and sets the night mode. (The screen itself, from the settings' "Thème de
 * l’application" row, is left to the start command: the activity AppCompat re-creates in a test left the run's next
 * Compose screen waiting.)
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsScreenTest {

    @Test
    fun pickedThemeIsStoredAndSetsTheNightMode() {
        val graph = AppComponentProvider.component()
        val settings = SettingsViewModel(graph.userSettingsService(), graph.settingsConfiguration())
        try {
            settings.selectTheme(ThemeMode.DARK)
            assertTrue(runUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
            assertEquals(ThemeMode.DARK, settings.state.value.theme)
            assertEquals(ThemeMode.DARK, (graph.userSettingsService() as UserSettingsServiceImpl).preferences.getTheme())
        } finally {
            // The night mode outlives the test: back to the device's.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
