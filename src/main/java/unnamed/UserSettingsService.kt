package unnamed

import androidx.lifecycle.LiveData

/**
 * The user's display settings (theme, article text size), kept on the device.
 */
interface UserSettingsService {
    /** The font scales the article text can take, smallest first. */
    val availableFontScales: List<Float>

    /** The font scale the user picked. */
    val userSettings: Float

    /** True while the article text follows the device's font scale. */
    val lastSystemFontScale: Boolean

    val fontScaleLiveData: LiveData<Float>

    val systemFontScaleLiveData: LiveData<Boolean>

    /** Every change of the settings. */
    fun settingsLiveData(): LiveData<UserSettingsState>

    /** "light" or "dark": the theme shown now (the one picked, or the device's for SYSTEM). */
    fun getEffectiveTheme(): String
}
