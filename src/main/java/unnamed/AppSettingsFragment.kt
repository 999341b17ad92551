@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The app settings screen ("Réglages de l’application", route "APP_THEME" of SettingsFragment): MultiCaseLambda
// case 19 draws it; the theme picked goes through FlowCollectorAdapter kind 1 (the screen's state, the night mode).

/** SettingsFragment opens the app settings under this name. */
typealias AppThemeFragment = AppSettingsFragment

/** What the app settings screen shows: the stored theme. */
typealias AppSettingsState = SettingsUiState

class AppSettingsFragment : Fragment() {

    val userSettingsService: UserSettingsService by lazy { AppComponentProvider.component().userSettingsService() }

    private val viewModel: SettingsViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SettingsViewModel(userSettingsService, AppComponentProvider.component().settingsConfiguration()) as T
        }
        ViewModelProvider(this, factory).get(SettingsViewModel::class.java)
    }

    fun settingsViewModel(): SettingsViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            isClickable = true
            setContent { LoweredContent(MultiCaseLambda(19, this@AppSettingsFragment)) }
        }
}

/**
 * The app settings' state: [state] holds what the screen shows; a theme picked is stored, then emitted to
 * FlowCollectorAdapter kind 1, which refreshes [state] from the stored theme and sets the night mode.
 */
class SettingsViewModel(
    @JvmField val userSettingsService: UserSettingsService,
    @JvmField val configuration: SettingsConfiguration,
) : ViewModel() {

    @JvmField
    val statusMapper = SettingsStateMapper

    @JvmField
    val state: MutableStateFlow<AppSettingsState> =
        MutableStateFlow(statusMapper.map((userSettingsService as UserSettingsServiceImpl).statusSource.currentStatus()))

    private val themeChoice = MutableStateFlow(state.value.theme)

    init {
        viewModelScope.launch { themeChoice.collect(FlowCollectorAdapter(1, this@SettingsViewModel)) }
    }

    fun selectTheme(mode: ThemeMode) {
        (userSettingsService as UserSettingsServiceImpl).storeThemeMode(mode)
        themeChoice.value = mode
    }
}

class SettingsUiState(@JvmField val theme: ThemeMode)

/** Builds the screen's state from the stored theme. */
object SettingsStateMapper {
    fun map(theme: ThemeMode): SettingsUiState = SettingsUiState(theme)
}

/** The first commit's name of the app's settings configuration ([AppSettingsConfiguration]). */
interface SettingsConfigurationImpl : SettingsConfiguration

/** The theme the screens are drawn in: "light" or "dark" (the device's when the user follows it). */
fun UserSettingsServiceImpl.displayMode(): String = getEffectiveTheme()

object NightModeSwitcher {
    @JvmStatic
    fun setDefaultNightMode(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}

/** Kind 24: back from the app settings screen. */
class BackLambda(val kind: Int, val target: Any?) : Function0<Unit> {
    override fun invoke() {
        (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** Kind 3: the app settings' content (padding, composer, changed): the three themes, the stored one marked. */
class ScreenContentLambda(val kind: Int, val target: Any?, val state: Any?) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val fragment = target as AppSettingsFragment
        val uiState = (state as State<*>).value as AppSettingsState
        val mode = (fragment.userSettingsService as UserSettingsServiceImpl).displayMode()
        runComposable(p2 as Composer, p3 as Int) {
            AppSettingsContent(p1 as PaddingValues, mode, uiState.theme) { fragment.settingsViewModel().selectTheme(it) }
        }
        return Unit
    }
}

@Composable
private fun AppSettingsContent(padding: PaddingValues, mode: String, selected: ThemeMode, onSelect: (ThemeMode) -> Unit) {
    val colors = ScreenColors.of(mode)
    Column(Modifier.fillMaxWidth().padding(padding)) {
        BasicText("Thème", Modifier.padding(vertical = 8.dp), style = TextStyle(color = colors.second, fontSize = 14.sp))
        for (theme in ThemeMode.entries) {
            val label = when (theme) {
                ThemeMode.LIGHT -> "Clair"
                ThemeMode.DARK -> "Sombre"
                ThemeMode.SYSTEM -> "Automatique"
            }
            Row(
                Modifier.fillMaxWidth().height(48.dp).clickable { onSelect(theme) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BasicText(if (theme == selected) "◉" else "○", Modifier.padding(end = 16.dp), style = TextStyle(color = colors.first, fontSize = 18.sp))
                BasicText(label, style = TextStyle(color = colors.first, fontSize = 16.sp))
            }
        }
    }
}

private object ScreenColors {
    /** Background, text and secondary text of the light or dark screen. */
    fun of(mode: String): Triple<Color, Color, Color> =
        if (mode == "dark") Triple(Color(0xFFEDEDED), Color(0xFFA0A0A0), Color(0xFF121212))
        else Triple(Color(0xFF1A1A1A), Color(0xFF6B6B6B), Color.White)
}

object NavigationScaffolds {
    /** A screen with a top bar (back, [title]) drawn in [mode], over [content] (padding, composer, changed). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun backableScreen(mode: String, title: String, subtitle: Any?, actions: Any?, onBack: Function0<Unit>, content: Any, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, 0) {
            val colors = ScreenColors.of(mode)
            Column(Modifier.fillMaxSize().background(colors.third)) {
                Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
                    BasicText(
                        "←",
                        Modifier.clickable(onClick = onBack).padding(16.dp).semantics { contentDescription = "Retour" },
                        style = TextStyle(color = colors.first, fontSize = 20.sp),
                    )
                    BasicText(title, style = TextStyle(color = colors.first, fontSize = 20.sp))
                }
                LoweredContent(content, PaddingValues(horizontal = 16.dp))
            }
        }
}

object FlowStates {
    /** The flow's value as a state of the composition. */
    @JvmStatic
    fun observe(flow: StateFlow<*>, composer: Composer): State<*> {
        var state: State<*>? = null
        runComposable(composer, 0) { state = flow.collectAsState() }
        return state!!
    }
}

// The lowered Compose calls of MultiCaseLambda under the names it uses, on the runtime's Composer.

object ComposerDefaults {
    @JvmField
    val empty: Any? = Composer.Empty
}

/** Whether a restartable function runs its body: parameters changed, or the composer is not skipping. */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldRender(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

fun Composer.skipGroup() = skipToGroupEnd()

fun Composer.changedObject(value: Any?): Boolean = changedInstance(value)

fun Composer.readRemembered(): Any? = rememberedValue()

fun Composer.writeRemembered(value: Any?) = updateRememberedValue(value)
