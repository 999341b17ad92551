/*
 * Composable content for the licenses screen, with the body chosen by action. Action 0 applies the
 * settings theme around a remembered instance of action 1, so action 1 is the themed content.
 * Action 1 draws the settings toolbar using the user's selected theme, a centered title style and
 * a back handler. Both actions skip their group when the composer reports that they need not run.
 */
package unnamed

import androidx.compose.runtime.Composer

class SettingsComposableLambda(
    val fragment: LicensesFragment,
    val action: Int
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composed: UiComposer, changed: Int) {
        when (action) {
            0 -> {
                val composer = composed as Composer
                // Two values go to shouldRun: bit 0 of changed, and whether the low two bits
                // differ from 2. For example, changed = 2 gives 0 and false, and changed = 3 gives
                // 1 and true.
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    fragment.settingsThemeConfiguration.applyTheme(
                        ComposableLambdas.remember(-1404679755, composer, SettingsComposableLambda(fragment, 1)),
                        composer,
                        6
                    )
                } else {
                    composer.skipGroup()
                }
            }
            else -> {
                val composer = composed as Composer
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val uiState = (fragment.userSettingsService as DefaultUserSettingsService).selectedTheme()
                    val titleStyle = AppTextStyles.styleFor(TextAlignment.DEFAULT_APP_FONT_ALIGN_CENTER, composer)
                    val toolbarColors = SettingsToolbar.colors(Themes.SETTINGS, composer)
                    // The back handler is cached in the composition and rebuilt only when the
                    // fragment instance changes or nothing has been remembered yet. Recompositions
                    // therefore reuse the same LicensesFragmentAction.
                    val fragmentChanged = composer.changed(fragment)
                    var onBack = composer.rememberedValue()
                    if (fragmentChanged || onBack === UiComposerDefaults.EMPTY) {
                        onBack = LicensesFragmentAction(fragment, 1)
                        composer.updateRememberedValue(onBack)
                    }
                    SettingsToolbar.render(
                        toolbarColors,
                        uiState,
                        true,
                        "Licences Open Source",
                        null,
                        titleStyle,
                        null,
                        false,
                        onBack as Function0<*>,
                        null,
                        composer,
                        384,
                        0,
                        7600
                    )
                } else {
                    composer.skipGroup()
                }
            }
        }
    }
}
