@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a composable from lowered code, with the composer it is given. The content is a new lambda on each
 * pass, so it always runs (force bit set).
 */
@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as Any as (Composer, Int) -> Unit).invoke(composer, changed or 1)
}

/** Calls lowered content (a ComposableLambda or a lambda class taking the composer) from a composable. */
@Composable
fun LoweredContent(content: Any) = LoweredCalls.invoke(content, currentComposer, 1)

@Composable
fun LoweredContent(content: Any, value: Any?) = LoweredCalls.invoke(content, value, currentComposer, 1)

/** A composable lambda from its lowered body, as the compiler builds one outside a composition. */
@Suppress("UNCHECKED_CAST")
fun ComposableBlock(block: Any, key: Int, tracked: Boolean): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, block) as Any as @Composable () -> Unit

object ComposableLambdas {
    /** A composable lambda remembered in the composition, updated with [block] on each pass. */
    @JvmStatic
    fun rememberLambda(key: Int, composer: Composer, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}

object ComposerConstants {
    @JvmField
    val empty: Any? = Composer.Empty
}

object ComposeContentDefaults {
    /** The layout parameters ComponentActivity.setContent gives its ComposeView. */
    @JvmField
    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

object CompositionLocals {
    @JvmField
    val localResources = compositionLocalWithComputedDefaultOf<Resources> { LocalContext.currentValue.resources }

    @JvmField
    val localView = LocalView
}

object LifecycleLocals {
    @JvmField
    val localOwner = LocalLifecycleOwner
}

object Effects {
    @JvmStatic
    fun createCompositionScope(context: CoroutineContext, composer: Composer): CoroutineScope = CompositionScope(composer.applyCoroutineContext, context)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) =
        runComposable(composer, 0) { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        runComposable(composer, 0) { DisposableEffect(key1, key2, effect as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun sideEffect(effect: Function0<*>, composer: Composer) = runComposable(composer, 0) { SideEffect(effect as () -> Unit) }
}

/**
 * The scope of rememberCoroutineScope: on the composition's dispatcher, with a job of its own that is
 * cancelled when the composition forgets it.
 */
private class CompositionScope(applyContext: CoroutineContext, context: CoroutineContext) : CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = applyContext + kotlinx.coroutines.Job(applyContext[kotlinx.coroutines.Job]) + context

    override fun onRemembered() {}

    override fun onForgotten() {
        coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    override fun onAbandoned() = onForgotten()
}

object LifecycleEffects {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun lifecycleEventEffect(event: Lifecycle.Event, owner: LifecycleOwner?, onEvent: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer, 0) {
            if (owner != null) LifecycleEventEffect(event, owner, onEvent as () -> Unit) else LifecycleEventEffect(event, onEvent = onEvent as () -> Unit)
        }
}

object SaveableStates {
    @JvmStatic
    fun rememberStateHolder(composer: Composer): androidx.compose.runtime.saveable.SaveableStateHolder {
        var holder: androidx.compose.runtime.saveable.SaveableStateHolder? = null
        runComposable(composer, 0) { holder = rememberSaveableStateHolder() }
        return holder!!
    }
}

object SharedUtils {
    /** The section a destination belongs to: the info screen is opened from the tools, the preference files from the storage. */
    @JvmStatic
    fun sectionOf(destination: DevSettingsDestination): DevSettingsSection = when (destination) {
        is SectionListDestination, is SectionDetailDestination, is DialogDestination -> DevSettingsSection.Storage
        else -> DevSettingsSection.entries.firstOrNull { it.startDestination == destination } ?: DevSettingsSection.Tools
    }

    @JvmStatic
    fun bundleOf(pairs: Array<Pair<String, Any?>>): Bundle = androidx.core.os.bundleOf(*pairs)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberSaveableState(inputs: Array<Any?>, init: Function0<*>, composer: Composer, changed: Int): Any? {
        var state: Any? = null
        runComposable(composer, 0) { state = rememberSaveable(*inputs) { init() as MutableState<Any?> } }
        return state
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberSaveableWithSaver(inputs: Array<Any?>, saver: Saver<*, *>, init: Function0<*>, composer: Composer, changed: Int): Any? {
        var value: Any? = null
        runComposable(composer, 0) { value = rememberSaveable(*inputs, saver = saver as Saver<Any, Any>) { init() as Any } }
        return value
    }
}

object DaggerChecks {
    @JvmStatic
    fun <T : Any> checkProvided(value: T?): T = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
}

object ErrorHelpers {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object Failures {
    @JvmStatic
    fun illegalState(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)

    @JvmStatic
    fun fail(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)
}

object ViewTreeLifecycle {
    @JvmStatic
    fun findOwner(view: View) = view.findViewTreeLifecycleOwner()
}

object ViewTreeViewModelStore {
    @JvmStatic
    fun findOwner(view: View) = view.findViewTreeViewModelStoreOwner()
}

object ViewTreeSavedState {
    @JvmStatic
    fun findOwner(view: View) = view.findViewTreeSavedStateRegistryOwner()
}

/** Colours of the dev settings; [palette] and [colors] are the same set. */
class AppColors(val palette: Palette) {
    val colors: Palette get() = palette
}

/** [background] and [content] are packed Compose colours. */
class Palette(val background: Long, val content: Long)

enum class ColorVariant { PRIMARY }

object ThemeLocals {
    @JvmField
    val colors = staticCompositionLocalOf { AppColors(Palette(Color(0xFFF5F5F5).value.toLong(), Color(0xFF1A1A1A).value.toLong())) }
}

object ThemeColorsProvider {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun colorsFor(variant: ColorVariant, composer: Composer): AppColors = composer.consume(ThemeLocals.colors)
}

object ColorMath {
    @JvmStatic
    fun luminance(color: Long): Float = Color(color.toULong()).luminance()
}

object DpUtils {
    @JvmStatic
    fun dpEquals(a: Float, b: Float): Boolean = a.dp == b.dp
}

/** Window size class (breakpoints of the smallest width and height) and posture of the window. */
class AdaptiveInfo(val windowSizeClass: SizeClass, val windowPosture: Posture) {
    class SizeClass(val minWidthDp: Float, val minHeightDp: Float)

    class Posture(val isTabletop: Boolean, val hingeList: List<HingeInfo>)

    companion object {
        /** Breakpoints 0/600/840 wide and 0/480/900 high; no window library reports folds here, so no hinge. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun currentWindowAdaptiveInfo(supportLargeAndXLargeWidth: Boolean, composer: Composer): AdaptiveInfo {
            val configuration = composer.consume(LocalConfiguration)
            val width = configuration.screenWidthDp
            val height = configuration.screenHeightDp
            val minWidth = if (width >= 840) 840f else if (width >= 600) 600f else 0f
            val minHeight = if (height >= 900) 900f else if (height >= 480) 480f else 0f
            return AdaptiveInfo(SizeClass(minWidth, minHeight), Posture(false, emptyList()))
        }
    }
}

class HingeInfo(val isSeparating: Boolean, val isOccluding: Boolean, val bounds: HingeBounds)

data class HingeBounds(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** How the panes of a tablet share the window (widths in dp). */
data class ScaffoldDirective(
    val maxHorizontalPartitions: Int,
    val horizontalPartitionSpacerSize: Float,
    val maxVerticalPartitions: Int,
    val verticalPartitionSpacerSize: Float,
    val defaultPanePreferredWidth: Float,
    val defaultPanePreferredHeight: Float,
    val excludedBounds: List<HingeBounds>,
)

data class ExpansionAnchor(val fraction: Float)

/** The share of the window the first pane takes. */
class PaneExpansionState(val anchors: List<ExpansionAnchor>, val fraction: MutableState<Float>)

object PaneDefaults {
    /** A pane is hidden unless shown. */
    @JvmField
    val defaultValue = false
}

object PaneMotionDefaults {
    @JvmField
    val motion: FiniteAnimationSpec<IntOffset> = tween(200)
}

object TransitionDefaults {
    @JvmField
    val fade: FiniteAnimationSpec<Float> = tween(150)
}

object TransitionSpecs {
    @JvmField
    val instant: EnterTransition = EnterTransition.None
}

fun HiddenTransition(spec: FiniteAnimationSpec<Float>): ExitTransition = fadeOut(spec)

data class PaneTransitions(val enter: EnterTransition, val exit: ExitTransition, val change: EnterTransition)

class PaneScaffoldController(val directive: ScaffoldDirective, val transitions: PaneTransitions, val expansionState: PaneExpansionState)

class TabletPaneState(val controller: PaneScaffoldController)

/** Content keeps no insets of its own: the top bar pads the status bar. */
@Suppress("FunctionName")
fun InsetsSpec(all: Int): WindowInsets = WindowInsets(all, all, all, all)

/** The entry animations of each destination type. */
object EntryTransition {
    private val fade: EnterTransition = fadeIn(tween(150))
    private val slide: EnterTransition = slideInHorizontally(tween(200)) { it / 4 } + fadeIn(tween(200))
    @JvmField val sectionList = slide
    @JvmField val sectionDetail = slide
    @JvmField val info = slide
    @JvmField val tools = fade
    @JvmField val flags = fade
    @JvmField val config = fade
    @JvmField val logs = fade
    @JvmField val storage = fade
}

/** One destination of a back stack with its content: Function3(key, composer, changed). */
class DestinationEntry(
    val key: Any,
    val metadata: Map<*, *>,
    val transition: EnterTransition?,
    val properties: Any?,
    val content: Any,
)

/** Content, metadata and transition registered for each destination type. */
class EntryRegistryBuilder(val kind: Int) {
    private class Registration(val type: kotlin.reflect.KClass<*>, val transition: EnterTransition?, val metadata: Function1<*, *>, val properties: Function1<*, *>?, val content: Any)

    private val registrations = ArrayList<Registration>()

    fun register(type: kotlin.reflect.KClass<*>, transition: EnterTransition, metadata: Function1<*, *>, content: Any) {
        registrations.add(Registration(type, transition, metadata, null, content))
    }

    fun register(type: kotlin.reflect.KClass<*>, metadata: Function1<*, *>, properties: Function1<*, *>, content: Any) {
        registrations.add(Registration(type, null, metadata, properties, content))
    }

    @Suppress("UNCHECKED_CAST")
    fun resolve(key: Any): DestinationEntry {
        val registration = registrations.firstOrNull { it.type.isInstance(key) } ?: error("No content registered for $key")
        return DestinationEntry(
            key,
            (registration.metadata as (Any?) -> Any?)(key) as Map<*, *>,
            registration.transition,
            registration.properties?.let { (it as (Any?) -> Any?)(key) },
            registration.content,
        )
    }

    companion object {
        const val PANE = "pane"
        const val PANE_MAIN = "main"
        const val PANE_LIST = "list"
        const val PANE_DETAIL = "detail"
        const val PANE_DIALOG = "dialog"
        const val ON_BACK = "onBack"
    }
}

/** Resolves a destination to its entry, once per destination and pass. */
class EntryResolver(val kind: Int, val registry: EntryRegistryBuilder, val resolved: MutableMap<Any?, Any?>) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = resolved.getOrPut(key) { registry.resolve(key!!) }
}

/** Wraps each entry's content; [onPop] is told the key of an entry that left the back stack. */
open class EntryDecorator(val onPop: ((Any?) -> Any?)?, val decorate: Any) {
    constructor(decorate: Any) : this(null, decorate)
}

class SaveableDecorator(onPop: (Any?) -> Any?, decorate: Any) : EntryDecorator(onPop, decorate)

class ViewModelDecorator(onPop: (Any?) -> Any?, decorate: Any) : EntryDecorator(onPop, decorate)

object EntryDecorations {
    /**
     * The entries with their content wrapped by [decorators], the first outermost. Keys that left the list
     * since the last pass are handed to each decorator's onPop.
     */
    @JvmStatic
    fun rememberDecorated(entries: List<*>, decorators: List<EntryDecorator>, composer: Composer, changed: Int): List<DestinationEntry> {
        var previous = composer.rememberedValue()
        if (previous === Composer.Empty) {
            previous = arrayOf<List<Any>>(emptyList())
            composer.updateRememberedValue(previous)
        }
        @Suppress("UNCHECKED_CAST")
        val shown = previous as Array<List<Any>>
        val keys = entries.map { (it as DestinationEntry).key }
        Effects.sideEffect({
            for (gone in shown[0] - keys.toSet()) decorators.forEach { it.onPop?.invoke(gone) }
            shown[0] = keys
        }, composer)
        return entries.map { entry ->
            entry as DestinationEntry
            var content: Any = entry.content
            for (decorator in decorators.asReversed()) {
                val inner = DestinationEntry(entry.key, entry.metadata, entry.transition, entry.properties, content)
                content = DecoratedContent(decorator, inner)
            }
            DestinationEntry(entry.key, entry.metadata, entry.transition, entry.properties, content)
        }
    }
}

/** An entry's content drawn through one decorator. */
private class DecoratedContent(val decorator: EntryDecorator, val entry: DestinationEntry) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, composer: Any?, changed: Any?): Any? =
        LoweredCalls.invoke(decorator.decorate, entry, composer as Composer, changed as Int)
}

/**
 * The ViewModels of one back stack, one store per entry key, made by [factory] with [defaultArgs] in the
 * creation extras.
 */
class ScopedViewModelStore(
    val owner: ViewModelStoreOwner,
    val keyHash: Int,
    val defaultArgs: Bundle,
    val extras: CreationExtras,
    val factory: ViewModelProvider.Factory,
) {
    private val stores = HashMap<Any?, ViewModelStore>()

    fun ownerFor(key: Any?): ViewModelStoreOwner {
        val store = stores.getOrPut(key) { ViewModelStore() }
        val creationExtras = MutableCreationExtras(extras).apply { set(androidx.lifecycle.DEFAULT_ARGS_KEY, defaultArgs) }
        return object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore: ViewModelStore get() = store
            override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory
            override val defaultViewModelCreationExtras: CreationExtras get() = creationExtras
        }
    }

    fun clear(key: Any?) {
        stores.remove(key)?.clear()
    }

    fun clearAll() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}

object ViewModelOwners {
    /** The ViewModelStoreOwner given to a destination's content. */
    @JvmField
    val localOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    /** The provided owner, else the view tree's. */
    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? =
        composer.consume(localOwner) ?: composer.consume(LocalView).findViewTreeViewModelStoreOwner()
}

object UiHelpers {
    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

    /** The screen: the top bar above the content, on [containerColor]. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun scaffold(
        modifier: androidx.compose.ui.Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) { DevSettingsScaffold(topBar, Color(containerColor.toULong()), contentWindowInsets, content) }
}

/** Messages shown at the bottom of the screen, one at a time. */
class MessageHostState {
    var message by mutableStateOf<String?>(null)
        private set

    /** Shows [text] for a few seconds. */
    suspend fun showMessage(text: String) {
        message = text
        try {
            kotlinx.coroutines.delay(4000)
        } finally {
            if (message == text) message = null
        }
    }
}

/**
 * The dev settings' factory (ViewModelFactory of ArticleTextSettingsSupport.kt): no destination of the screen
 * has a ViewModel of its own, so the factory makes none.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ViewModelFactory(kind: Int, dependencies: DevSettingsDependencies): ViewModelFactory =
    ViewModelFactory { throw IllegalArgumentException("The dev settings have no ViewModel of their own") }
