package fr.torralio.uikit.debug

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import unnamed.BaseComposeActivity
import unnamed.ConfigDestination
import unnamed.DeepLinkEvent
import unnamed.DevSettingsDependencies
import unnamed.DevSettingsDestination
import unnamed.DevSettingsNavigation
import unnamed.DevSettingsNavigationState
import unnamed.DevSettingsSection
import unnamed.DebugSettingsService
import unnamed.FlagsDestination
import unnamed.InfoDestination
import unnamed.LaunchSource
import unnamed.LogsDestination
import unnamed.AppLogger
import unnamed.StorageDestination
import unnamed.ToolsDestination

/**
 * Dev settings screen with one back stack per section, a side list of sections on tablets and
 * edge-to-edge system bars. Deep links arrive through the launch intent or onNewIntent.
 */
class DevSettingsActivity : BaseComposeActivity() {

    /**
     * Null after a restore and when the launch intent carries no destinations.
     */
    @JvmField
    var deepLinkDestinations: ArrayList<DevSettingsDestination>? = null

    lateinit var component: DevSettingsDependencies

    @JvmField
    var launchSource: LaunchSource = LaunchSource.NAVIGATION

    /**
     * Starts as null, so no deep link event exists until onNewIntent publishes one.
     */
    @JvmField
    val intentState: MutableState<DeepLinkEvent?> = mutableStateOf(null)

    /** Built once from the deep links of the launch; back presses pop the current section. */
    lateinit var model: DevSettingsNavigationState

    /**
     * Shows the top bar, the sections (a side list on tablets, a row of tabs on phones) and the
     * current section's destination.
     */
    @Composable
    fun DevSettingsContent() {
        val newIntent = intentState.value
        // Keyed on the latest DeepLinkEvent, so every event written by onNewIntent opens its destinations.
        LaunchedEffect(newIntent) { newIntent?.let { model.openDeepLinks(it.destinations) } }
        val section = model.currentSection()
        val destination = model.backStacks.getValue(section).last()
        // True when the visible destination is its section's start destination: no back arrow.
        val isRootDestination = destination == section.startDestination
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        SystemBarsEffect()
        Column(Modifier.fillMaxSize().background(colorResource(R.color.dev_settings_background)).systemBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                if (!isRootDestination) {
                    BasicText(stringResource(R.string.dev_settings_back), Modifier.clickable { model.back() }.padding(end = 16.dp), titleStyle)
                }
                BasicText(stringResource(destination.titleRes), style = titleStyle)
            }
            if (isTablet) {
                Row(Modifier.fillMaxSize()) {
                    Column(Modifier.width(360.dp)) { SectionList(section, false) }
                    DestinationContent(destination, Modifier.weight(1f))
                }
            } else {
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) { SectionList(section, true) }
                DestinationContent(destination, Modifier.fillMaxSize())
            }
        }
    }

    @Composable
    private fun SectionList(selected: DevSettingsSection, asTabs: Boolean) {
        for (section in DevSettingsSection.entries) {
            val weight = if (section == selected) FontWeight.Bold else FontWeight.Normal
            BasicText(
                stringResource(section.startDestination.titleRes),
                Modifier.clickable { model.select(section) }.padding(horizontal = 16.dp, vertical = if (asTabs) 8.dp else 12.dp),
                textStyle.copy(fontWeight = weight),
            )
        }
    }

    @Composable
    private fun DestinationContent(destination: DevSettingsDestination, modifier: Modifier) {
        val preferences = component.preferences
        Column(modifier.verticalScroll(rememberScrollState())) {
            when (destination) {
                ToolsDestination -> {
                    ToggleRow(stringResource(R.string.dev_settings_debug_mode), null, preferences, DebugSettingsService.DEBUG_MODE_KEY)
                    ValueRow(stringResource(R.string.dev_settings_info), null, Modifier.clickable { model.navigate(InfoDestination) })
                }
                FlagsDestination -> {
                    val flags = component.confManager.getConf().featureFlags.orEmpty()
                    if (flags.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_flags), null)
                    for (flag in flags) {
                        val key = flag.key ?: continue
                        ToggleRow(flag.title ?: key, flag.description, preferences, FEATURE_FLAG_PREFIX + key)
                    }
                }
                ConfigDestination -> {
                    val application = component.confManager.getConf().application
                    ValueRow(stringResource(R.string.dev_settings_base_url), application?.baseUrl)
                    ValueRow(stringResource(R.string.dev_settings_website_fallback_url), application?.websiteFallbackUrl)
                    ValueRow(stringResource(R.string.dev_settings_suggested_update_url), application?.suggestedUpdateUrl)
                    ValueRow(stringResource(R.string.dev_settings_forced_update_url), application?.forcedUpdateUrl)
                }
                LogsDestination -> {
                    val lines = AppLogger.recentLines()
                    if (lines.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_logs), null)
                    for (line in lines) BasicText(line, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), detailStyle)
                }
                StorageDestination -> {
                    val entries = preferences.all.toSortedMap()
                    if (entries.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_storage), null)
                    for ((key, value) in entries) ValueRow(key, value.toString())
                }
                InfoDestination -> {
                    @Suppress("DEPRECATION")
                    val info = packageManager.getPackageInfo(packageName, 0)
                    ValueRow(stringResource(R.string.dev_settings_package), packageName)
                    ValueRow(stringResource(R.string.dev_settings_version), info.versionName)
                    ValueRow(stringResource(R.string.dev_settings_sdk), Build.VERSION.SDK_INT.toString())
                }
            }
        }
    }

    @Composable
    private fun ValueRow(title: String, value: String?, modifier: Modifier = Modifier) {
        Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            BasicText(title, style = textStyle)
            if (value != null) BasicText(value, style = detailStyle)
        }
    }

    /** A switch kept in the dev settings' preferences under key. */
    @Composable
    private fun ToggleRow(title: String, description: String?, preferences: SharedPreferences, key: String) {
        var checked by remember(key) { mutableStateOf(preferences.getBoolean(key, false)) }
        val state = stringResource(if (checked) R.string.dev_settings_on else R.string.dev_settings_off)
        val toggle = Modifier.toggleable(checked) {
            checked = it
            preferences.edit().putBoolean(key, it).apply()
        }
        ValueRow("$title: $state", description, toggle)
    }

    /**
     * Sets the system bar appearance from the luminance of the background.
     */
    @Composable
    fun SystemBarsEffect() {
        val view = LocalView.current
        // Luminance above 0.5 counts as a light background. Exactly 0.5 is treated as dark.
        val isLightBackground = colorResource(R.color.dev_settings_background).luminance() > 0.5f
        SideEffect {
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = isLightBackground
            controller.isAppearanceLightNavigationBars = isLightBackground
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Deep links are parsed only on a fresh start. On restore, the saved back stacks are used,
        // so replaying the launch intent does not reset navigation.
        val dl = if (savedInstanceState == null) DevSettingsNavigation.destinationsFrom(intent) else null
        deepLinkDestinations = dl
        // Restore wins over a deep link, because deep links are only read when there is no saved
        // state. An intent with no destinations counts as NAVIGATION.
        launchSource = if (savedInstanceState != null) LaunchSource.RESTORE else if (dl != null) LaunchSource.DEEPLINK else LaunchSource.NAVIGATION
        val morningApp = applicationContext as? MorningApplication
        if (morningApp != null) {
            val devSettingsComponent = morningApp.devSettingsComponent
            val dependencies = devSettingsComponent.dependenciesProvider.get() as DevSettingsDependencies
            checkNotNull(dependencies)
            // The provider is read a second time, and that result is checked on its own before
            // being stored.
            component = (devSettingsComponent.dependenciesProvider.get() as DevSettingsDependencies).also { checkNotNull(it) }
            model = DevSettingsNavigationState.create(dl, launchSource)

            // Edge-to-edge system bars
            enableEdgeToEdge()

            // Every lateinit field and the system bar setup are in place before super.onCreate.
            // Reading viewModelFactory or component earlier would throw
            // UninitializedPropertyAccessException.
            super.onCreate(savedInstanceState)
            onBackPressedDispatcher.addCallback(this) {
                if (!model.back()) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            val content: @Composable () -> Unit = { DevSettingsContent() }
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // If the content frame already holds a ComposeView, only its content is replaced. The
            // early return skips the owner tags and setContentView.
            val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
            if (existingView != null) {
                existingView.setParentCompositionContext(null)
                existingView.setContent(content)
                return
            }
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val contentDecorView = window.decorView
            // Each owner is tagged only when none is found, so an owner set elsewhere is never
            // replaced. The tags are set before setContentView, so the ComposeView finds them when
            // it attaches.
            if (contentDecorView.findViewTreeLifecycleOwner() == null) {
                contentDecorView.setViewTreeLifecycleOwner(this)
            }
            if (contentDecorView.findViewTreeViewModelStoreOwner() == null) {
                contentDecorView.setViewTreeViewModelStoreOwner(this)
            }
            if (contentDecorView.findViewTreeSavedStateRegistryOwner() == null) {
                contentDecorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(composeView, layoutParams)
            return
        }
        // Reached only when the application is not a MorningApplication. No dependencies, bars or
        // content are set up, and super.onCreate is never called.
        throw IllegalStateException("DevSettingsComponentProvider not implemented: $applicationContext")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this one rather than the launch intent.
        setIntent(intent)
        val dl = DevSettingsNavigation.destinationsFrom(intent)
        // Only an intent with destinations is published. Any other new intent leaves the current
        // navigation unchanged.
        if (dl != null) {
            intentState.value = DeepLinkEvent(dl)
        }
    }

    private companion object {
        const val FEATURE_FLAG_PREFIX = "feature_flag_"
        val textStyle = TextStyle(color = Color(0xFF1A1A1A), fontSize = 16.sp)
        val titleStyle = textStyle.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
        val detailStyle = textStyle.copy(color = Color(0xFF555555), fontSize = 14.sp)
    }
}
