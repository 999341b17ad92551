/*
 * Draws the dev settings screen with Compose. The root wraps the activity's content in the app
 * colours, and the scaffold places the top bar above the body. The body takes the current
 * section's entries and lays them out: a sidebar, list and detail panes on tablets, or a row of
 * tabs with animated pages on phones, plus a dialog and a message strip. Each destination's
 * content reads the dev settings' preferences, the configuration, logs or preference files, and
 * calls the model's navigate and back; those calls change the shared section, back stacks and pane
 * flags that the next recomposition draws.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.activity.ComponentActivity
import com.torralio.morning.R
import fr.torralio.uikit.debug.DevSettingsActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val textStyle = TextStyle(color = Color(0xFF1A1A1A), fontSize = 16.sp)
private val titleStyle = textStyle.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
private val detailStyle = textStyle.copy(color = Color(0xFF555555), fontSize = 14.sp)
/**
 * Feature flag switches are stored in the dev settings' own preferences under this prefix plus the
 * flag key, so a flag keyed "x" is stored as "feature_flag_x", which keeps them apart from the
 * debug mode key.
 */
private const val FEATURE_FLAG_PREFIX = "feature_flag_"

/**
 * The dev settings screen's lowered content: kind 0 the screen in its theme; kinds 1 and 3 run
 * DevSettingsContent and SystemBarsEffect again on recomposition with their [changed] flags.
 */
class ScreenLambda(val activity: DevSettingsActivity, val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Gives kind 0 a changed value of 0; only kinds 1 and 3 read it.
     */
    constructor(activity: DevSettingsActivity, kind: Int) : this(activity, 0, kind)

    /**
     * Only kind 0 passes [force] to runComposable. Kinds 1 and 3 pass their stored flags with the
     * lowest bit set, so 0 becomes 1 and 2 becomes 3.
     */
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            1 -> activity.DevSettingsContent(composer, changed or 1)
            3 -> activity.SystemBarsEffect(composer, changed or 1)
            else -> runComposable(composer, force) { DevSettingsRoot(activity) }
        }
    }
}

@Composable
private fun DevSettingsRoot(activity: DevSettingsActivity) {
    val background = colorResource(R.color.dev_settings_background)
    // The palette takes the background resource and a fixed dark text colour as raw Long colour
    // values. Both effects below are composed inside this provider, so they read the same colours.
    CompositionLocalProvider(ThemeLocals.colors provides AppColors(Palette(background.value.toLong(), Color(0xFF1A1A1A).value.toLong()))) {
        activity.SystemBarsEffect(currentComposer, 0)
        activity.DevSettingsContent(currentComposer, 0)
    }
}

/** The screen as UiHelpers.scaffold lays it out: top bar, then the content. */
@Composable
fun DevSettingsScaffold(topBar: Any?, containerColor: Color, insets: WindowInsets, content: Any) {
    // The background comes before the insets padding, so it also fills the inset area behind the
    // system bars.
    Column(Modifier.fillMaxSize().background(containerColor).windowInsetsPadding(insets)) {
        if (topBar != null) LoweredContent(topBar)
        // The content gets the remaining height below the bar. It receives zero padding because
        // the Column has already applied the insets.
        Box(Modifier.weight(1f)) { LoweredContent(content, PaddingValues(0.dp)) }
    }
}

/** The top bar: back (or close on a section's start destination) and the destination's title. */
class TopBarContent(
    val destination: DevSettingsDestination,
    val isRootDestination: Boolean,
    val activity: DevSettingsActivity,
    val model: DevSettingsNavigationState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer, changed) {
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp)) {
            // On a section's start destination the left action closes the whole activity; on any
            // deeper entry it pops one entry.
            val back = if (isRootDestination) R.string.dev_settings_close else R.string.dev_settings_back
            BasicText(
                stringResource(back),
                Modifier.clickable { if (isRootDestination) activity.finish() else model.back() }.padding(end = 16.dp),
                titleStyle,
            )
            BasicText(titleOf(destination), style = titleStyle)
        }
    }
}

/**
 * A preference file's detail page shows the file name, not the shared title resource.
 */
@Composable
private fun titleOf(destination: DevSettingsDestination): String =
    if (destination is SectionDetailDestination) destination.name else stringResource(destination.titleRes)

/**
 * The body: the sections (a side list on tablets unless collapsed, a row of tabs on phones), the
 * current section's destination (on tablets beside its start destination once a detail is shown),
 * a dialog above it, and the latest message.
 */
class BodyContent(
    val model: DevSettingsNavigationState,
    val callbacks: NavigationCallbacks,
    val tabletPaneState: TabletPaneState?,
    val entries: Map<DevSettingsSection, *>,
    val isTablet: Boolean,
    val messageHost: MessageHostState,
) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        // Example stack [Storage, SectionList, SectionDetail(a), Dialog(a)]: the page is
        // SectionDetail(a) and the dialog is Dialog(a). The list must hold at least one non-dialog
        // entry, or last throws.
        val section = model.currentSection()
        val sectionEntries = entries.getValue(section) as List<DestinationEntry>
        val page = sectionEntries.last { it.key !is DialogDestination }
        // A dialog is drawn only when it is the top entry.
        val dialog = sectionEntries.lastOrNull()?.takeIf { it.key is DialogDestination }
        Column(Modifier.fillMaxSize().padding(padding as PaddingValues).navigationBarsPadding()) {
            val panes = tabletPaneState?.controller
            // The pane layout needs both a tablet and a pane controller; without a controller,
            // tablets use the phone layout.
            if (isTablet && panes != null) {
                Row(Modifier.fillMaxSize()) {
                    if (!model.sidebarCollapsed.value) {
                        Column(Modifier.width(panes.directive.defaultPanePreferredWidth.dp)) { SectionTabs(section, callbacks, false) }
                    }
                    val root = sectionEntries.first()
                    // The start destination is shown beside the page only when it is not the page
                    // itself (compared by identity), so it is never drawn twice.
                    if (model.isDetailShown.value && page !== root) {
                        Box(Modifier.width(panes.directive.defaultPanePreferredWidth.dp)) { LoweredContent(root.content, root.key) }
                    }
                    Box(Modifier.weight(1f)) { LoweredContent(page.content, page.key) }
                }
            } else {
                // Tabs scroll sideways because all five sections may not fit on a phone.
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) { SectionTabs(section, callbacks, true) }
                // The incoming page uses the transition of its own entry, or a fade-in when it has
                // none. The outgoing page always fades out.
                AnimatedContent(
                    page.key,
                    Modifier.weight(1f),
                    transitionSpec = { (sectionEntries.firstOrNull { it.key == targetState }?.transition ?: fadeIn()) togetherWith fadeOut() },
                    label = "destination",
                ) { key ->
                    val shown = sectionEntries.firstOrNull { it.key == key }
                    // An outgoing key that has already left the back stack finds no entry and
                    // draws nothing while it animates out.
                    if (shown != null) LoweredContent(shown.content, shown.key)
                }
            }
            // The latest message sits at the bottom of the column, under the panes or pages.
            messageHost.message?.let { BasicText(it, Modifier.fillMaxWidth().background(Color(0xFF323232)).padding(16.dp), textStyle.copy(color = Color.White)) }
        }
        if (dialog != null) {
            // Dismissing the dialog pops the back stack, which removes the dialog entry because it
            // is on top.
            Dialog(onDismissRequest = { model.back() }, properties = dialog.properties as? DialogProperties ?: DialogProperties()) {
                LoweredContent(dialog.content, dialog.key)
            }
        }
    }
}

@Composable
private fun SectionTabs(selected: DevSettingsSection, callbacks: NavigationCallbacks, asTabs: Boolean) {
    // Sections appear in declaration order. A click passes the start destination, so navigate only
    // selects that section and pushes nothing.
    for (section in DevSettingsSection.entries) {
        val weight = if (section == selected) FontWeight.Bold else FontWeight.Normal
        BasicText(
            stringResource(section.startDestination.titleRes),
            Modifier.clickable { callbacks.navigate(section.startDestination) }.padding(horizontal = 16.dp, vertical = if (asTabs) 8.dp else 12.dp),
            textStyle.copy(fontWeight = weight),
        )
    }
}

/** A destination's content: kind 0 logs, 1 storage, 2 preference files, 3 one file, 4 tools, 7 feature flags, 8 configuration. */
class DestinationContent(val model: DevSettingsNavigationState, val activity: DevSettingsActivity, val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(key: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        // The preferences getter opens the file on each access, so it is read once per composition
        // here.
        val preferences = activity.component.preferences
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            when (kind) {
                0 -> {
                    val lines = AppLogger.recentLines()
                    if (lines.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_logs), null)
                    for (line in lines) BasicText(line, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), detailStyle)
                }
                1 -> {
                    // The first row opens the list of preference files. The rows after it show the
                    // dev settings' own entries, sorted by key.
                    ValueRow(stringResource(R.string.dev_settings_preference_files), null, Modifier.clickable { model.navigate(SectionListDestination) })
                    val entries = preferences.all.toSortedMap()
                    if (entries.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_storage), null)
                    for ((name, value) in entries) ValueRow(name, value.toString())
                }
                2 -> {
                    // list returns null when shared_prefs does not exist; orEmpty then leads to
                    // the empty placeholder. Only .xml files count, and "settings.xml" becomes
                    // "settings", the name passed to getSharedPreferences below.
                    val names = File(activity.applicationInfo.dataDir, "shared_prefs").list().orEmpty()
                        .filter { it.endsWith(".xml") }.map { it.removeSuffix(".xml") }.sorted()
                    if (names.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_storage), null)
                    for (name in names) ValueRow(name, null, Modifier.clickable { model.navigate(SectionDetailDestination(name)) })
                }
                3 -> {
                    // Clearing pushes a dialog with the same file name, so the dialog is drawn
                    // above this page and knows which file to clear.
                    val name = (key as SectionDetailDestination).name
                    ValueRow(stringResource(R.string.dev_settings_clear), null, Modifier.clickable { model.navigate(DialogDestination(name)) })
                    val entries = activity.getSharedPreferences(name, Context.MODE_PRIVATE).all.toSortedMap()
                    if (entries.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_storage), null)
                    for ((entry, value) in entries) ValueRow(entry, value.toString())
                }
                4 -> {
                    // Writes the debug mode key in the preferences that DebugSettingsService
                    // reads, with a default of off.
                    ToggleRow(stringResource(R.string.dev_settings_debug_mode), null, preferences, DebugSettingsService.DEBUG_MODE_KEY)
                    ValueRow(stringResource(R.string.dev_settings_info), null, Modifier.clickable { model.navigate(InfoDestination) })
                }
                7 -> {
                    // A null flag list counts as empty. Flags without a key are skipped, and a
                    // flag without a title shows its key.
                    val flags = activity.component.confManager.getConf().featureFlags.orEmpty()
                    if (flags.isEmpty()) ValueRow(stringResource(R.string.dev_settings_no_flags), null)
                    for (flag in flags) {
                        val flagKey = flag.key ?: continue
                        ToggleRow(flag.title ?: flagKey, flag.description, preferences, FEATURE_FLAG_PREFIX + flagKey)
                    }
                }
                else -> {
                    // This branch serves kind 8 and every other kind. A null application still
                    // draws the four titles, without values.
                    val application = activity.component.confManager.getConf().application
                    ValueRow(stringResource(R.string.dev_settings_base_url), application?.baseUrl)
                    ValueRow(stringResource(R.string.dev_settings_website_fallback_url), application?.websiteFallbackUrl)
                    ValueRow(stringResource(R.string.dev_settings_suggested_update_url), application?.suggestedUpdateUrl)
                    ValueRow(stringResource(R.string.dev_settings_forced_update_url), application?.forcedUpdateUrl)
                }
            }
        }
    }
}

/**
 * Kind 0 the app info; kind 1 the model's decorator: while an entry is shown, back pops its section's
 * back stack, and leaves the screen from a start destination.
 */
class ModelContent(val model: DevSettingsNavigationState, val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(value: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        if (kind == 1) {
            val entry = value as DestinationEntry
            // The context must be a ComponentActivity, or the cast fails.
            val dispatcher = (LocalContext.current as ComponentActivity).onBackPressedDispatcher
            // Keyed on the entry, so each newly shown entry registers a fresh, enabled callback
            // and the old one is removed on dispose.
            DisposableEffect(dispatcher, entry.key) {
                val callback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // When back returns false (the section is at its start destination), the
                        // callback disables itself and dispatches again. The next handler, or the
                        // activity's default, then leaves the screen.
                        if (!model.back()) {
                            isEnabled = false
                            dispatcher.onBackPressed()
                        }
                    }
                }
                // Callbacks added later run first, so this one sees back presses before those
                // registered earlier.
                dispatcher.addCallback(callback)
                onDispose { callback.remove() }
            }
            LoweredContent(entry.content, entry.key)
        } else {
            val context = LocalContext.current
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            Column(Modifier.fillMaxSize()) {
                ValueRow(stringResource(R.string.dev_settings_package), context.packageName)
                ValueRow(stringResource(R.string.dev_settings_version), info.versionName)
                ValueRow(stringResource(R.string.dev_settings_sdk), Build.VERSION.SDK_INT.toString())
            }
        }
    }
}

/** Kind 10 keeps an entry's saveable state in [holder]; kind 18 gives it its ViewModel store. */
class DecoratorContent(val kind: Int, val holder: Any) : (Any?, Composer, Int) -> Unit {
    override fun invoke(value: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        val entry = value as DestinationEntry
        if (kind == 10) {
            (holder as SaveableStateHolder).SaveableStateProvider(entry.key.toString()) { LoweredContent(entry.content, entry.key) }
        } else {
            // Each entry key gets its own ViewModel owner from the store, and StoreLambda clears
            // it by the same key.
            CompositionLocalProvider(ViewModelOwners.localOwner provides (holder as ScopedViewModelStore).ownerFor(entry.key)) {
                LoweredContent(entry.content, entry.key)
            }
        }
    }
}

/** The dialog that clears a preference file; the message tells when it is done. */
class DialogContent(
    val model: DevSettingsNavigationState,
    val scope: CoroutineScope,
    val messageHost: MessageHostState,
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(key: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        val name = (key as DialogDestination).name
        val context = LocalContext.current
        // Resolved during composition because stringResource cannot be called inside the click
        // lambda.
        val cleared = stringResource(R.string.dev_settings_cleared, name)
        Column(Modifier.background(Color.White).padding(16.dp)) {
            BasicText(stringResource(R.string.dev_settings_clear_file) + " " + name, Modifier.padding(bottom = 16.dp), titleStyle)
            Row {
                BasicText(stringResource(R.string.dev_settings_cancel), Modifier.clickable { model.back() }.padding(16.dp), textStyle)
                BasicText(
                    stringResource(R.string.dev_settings_clear),
                    Modifier.clickable {
                        scope.launch {
                            // commit writes synchronously, so it runs on the IO dispatcher. The
                            // pop and the message follow only after the file is cleared.
                            withContext(Dispatchers.IO) { context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit() }
                            // The pop removes this dialog before the message appears.
                            model.back()
                            messageHost.showMessage(cleared)
                        }
                    }.padding(16.dp),
                    textStyle,
                )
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
    // Keyed on the preference key, so a row reused for another key reloads its value; unset keys
    // read as off.
    var checked by remember(key) { mutableStateOf(preferences.getBoolean(key, false)) }
    val state = stringResource(if (checked) R.string.dev_settings_on else R.string.dev_settings_off)
    // The switch updates its local state at once and writes the preference in the background with
    // apply.
    val toggle = Modifier.toggleable(checked) {
        checked = it
        preferences.edit().putBoolean(key, it).apply()
    }
    // The title carries the current state, as "title: " followed by the on or off string.
    ValueRow("$title: $state", description, toggle)
}
