package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.UUID

/**
 * Keeps the user's display settings in [sharedPreferences] and posts every change.
 */
class UserSettingsServiceImpl(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) : UserSettingsService {

    /** The stored settings as the screens read them. */
    inner class Preferences {
        fun getTheme(): ThemeMode =
            sharedPreferences.getString(KEY_THEME, null)
                ?.let { name -> ThemeMode.values().firstOrNull { it.name == name } }
                ?: ThemeMode.SYSTEM

        fun getSelectedTheme(): ThemeMode = getTheme()

        /** The stored theme, as the app settings screen reads it (FlowCollectorAdapter kind 1). */
        fun currentStatus(): ThemeMode = getTheme()

        /** The article text size: the device's font scale when the text follows it. */
        fun textSize(): TextSize =
            TextSize.of(if (lastSystemFontScale) context.resources.configuration.fontScale else userSettings)

        fun getTextSize(): TextSize = textSize()
    }

    @JvmField
    val preferences = Preferences()

    /** The stored theme's source, as the app settings screen names it. */
    @JvmField
    val statusSource = preferences

    /** The stored theme choice, as the tracking reads it. */
    val themePreferences: Preferences
        get() = preferences

    override val availableFontScales: List<Float> = TextSize.values().map { it.scale }

    override val userSettings: Float
        get() = sharedPreferences.getFloat(KEY_FONT_SCALE, TextSize.DEFAULT.scale)

    override val lastSystemFontScale: Boolean
        get() = sharedPreferences.getBoolean(KEY_SYSTEM_FONT_SCALE, true)

    override val fontScaleLiveData = MutableLiveData(userSettings)

    override val systemFontScaleLiveData = MutableLiveData(lastSystemFontScale)

    private val settingsState = MutableLiveData(state())

    /** The stored settings, under the name the pages' analytics vars read them (AnalyticsPayloadBuilder). */
    @JvmField
    val settings = preferences

    override fun settingsLiveData(): LiveData<UserSettingsState> = settingsState

    override fun getEffectiveTheme(): String = when (preferences.getTheme()) {
        ThemeMode.LIGHT -> "light"
        ThemeMode.DARK -> "dark"
        ThemeMode.SYSTEM ->
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) "dark"
            else "light"
    }

    fun currentTheme(): String = getEffectiveTheme()

    fun getTheme(): String = getEffectiveTheme()

    /** Stores the theme and shows it at once. */
    fun setThemeMode(mode: ThemeMode) {
        storeThemeMode(mode)
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }

    /** Stores the theme; the app settings screen sets the night mode itself (FlowCollectorAdapter kind 1). */
    fun storeThemeMode(mode: ThemeMode) {
        sharedPreferences.edit().putString(KEY_THEME, mode.name).apply()
        settingsState.value = state()
    }

    /** Stores the font scale the user picked: the text stops following the device. */
    fun setFontScale(scale: Float) {
        sharedPreferences.edit().putFloat(KEY_FONT_SCALE, scale).putBoolean(KEY_SYSTEM_FONT_SCALE, false).apply()
        fontScaleLiveData.value = scale
        systemFontScaleLiveData.value = false
        settingsState.value = state()
    }

    /** The article text follows the device's font scale again, or the one picked. */
    fun setSystemFontScale(system: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_SYSTEM_FONT_SCALE, system).apply()
        systemFontScaleLiveData.value = system
        settingsState.value = state()
    }

    /** An id drawn once for this installation, shown in the settings for the support. */
    fun userId(): String =
        sharedPreferences.getString(KEY_USER_ID, null) ?: UUID.randomUUID().toString().also {
            sharedPreferences.edit().putString(KEY_USER_ID, it).apply()
        }

    private fun state() = UserSettingsState(preferences.getTheme(), userSettings, lastSystemFontScale)

    companion object {
        const val KEY_THEME = "user_settings.theme"
        const val KEY_FONT_SCALE = "user_settings.font_scale"
        const val KEY_SYSTEM_FONT_SCALE = "user_settings.system_font_scale"
        const val KEY_USER_ID = "user_settings.user_id"
    }
}
