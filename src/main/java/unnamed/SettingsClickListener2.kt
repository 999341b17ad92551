package unnamed

import android.view.View
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource

/**
 * Handles the clicks of the article settings screen.
 *
 * @property index the action to perform: 0 for the editorial scheme, 1 for the automatic mode,
 * 2 for the light mode, any other value for the dark mode.
 */
internal class ArticleSettingsClickListener(private val fragment: ArticleTextSettingsFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = when (index) {
        // The fragment tag is passed as is and may be null.
        0 -> {
            (fragment.lmdEditorialSchemeService as EditorialSchemeServiceImpl).handleClick(fragment.tag)
        }
        // Automatic maps to ThemeMode.SYSTEM. In each branch the event is tracked before the mode
        // is applied, and "automatic", "light" and "dark" are the tracked labels.
        1 -> {
            fragment.viewModel.trackEvent(ReadingModeEvent("automatic", 4), ArticleSettingsSource.DEFAULT)
            (fragment.userSettingsService as UserSettingsServiceImpl).setThemeMode(ThemeMode.SYSTEM)
        }
        2 -> {
            fragment.viewModel.trackEvent(ReadingModeEvent("light", 4), ArticleSettingsSource.DEFAULT)
            (fragment.userSettingsService as UserSettingsServiceImpl).setThemeMode(ThemeMode.LIGHT)
        }
        else -> {
            fragment.viewModel.trackEvent(ReadingModeEvent("dark", 4), ArticleSettingsSource.DEFAULT)
            (fragment.userSettingsService as UserSettingsServiceImpl).setThemeMode(ThemeMode.DARK)
        }
    }
}
