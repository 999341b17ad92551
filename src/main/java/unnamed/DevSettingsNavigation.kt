package unnamed

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.torralio.morning.R
import fr.torralio.uikit.debug.DevSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import java.io.Serializable as JavaSerializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A screen of the dev settings. Back stacks are saved through its serializer; deep links carry it in an
 * intent as a java.io.Serializable list.
 */
@Serializable
sealed class DevSettingsDestination : JavaSerializable {
    abstract val titleRes: Int
}

@Serializable
object ToolsDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_tools
    private fun readResolve(): Any = ToolsDestination
}

@Serializable
object FlagsDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_flags
    private fun readResolve(): Any = FlagsDestination
}

@Serializable
object ConfigDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_config
    private fun readResolve(): Any = ConfigDestination
}

@Serializable
object LogsDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_logs
    private fun readResolve(): Any = LogsDestination
}

@Serializable
object StorageDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_storage
    private fun readResolve(): Any = StorageDestination
}

@Serializable
object InfoDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_info
    private fun readResolve(): Any = InfoDestination
}

/** The app's preference files, opened from the storage section. */
@Serializable
object SectionListDestination : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_preference_files
    private fun readResolve(): Any = SectionListDestination
}

/** The entries of one preference file. */
@Serializable
data class SectionDetailDestination(val name: String) : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_preference_file
}

/** Asks before clearing one preference file; drawn above the destination it belongs to. */
@Serializable
data class DialogDestination(val name: String) : DevSettingsDestination() {
    override val titleRes get() = R.string.dev_settings_clear_file
}

enum class DevSettingsSection(val startDestination: DevSettingsDestination) {
    Tools(ToolsDestination), Flags(FlagsDestination), Config(ConfigDestination), Logs(LogsDestination), Storage(StorageDestination)
}

enum class LaunchSource { NAVIGATION, DEEPLINK, RESTORE }

class DeepLinkEvent(val destinations: List<DevSettingsDestination>)

object NavigationUtils {
    const val EXTRA_DESTINATIONS = "dev_settings_destinations"

    /** The destinations a launch intent asks for, or null when it carries none. */
    @JvmStatic
    fun destinationsFrom(intent: Intent?): ArrayList<DevSettingsDestination>? {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent?.getSerializableExtra(EXTRA_DESTINATIONS) as? ArrayList<DevSettingsDestination>
        return list?.takeIf { it.isNotEmpty() }
    }

    /** The split between two panes, starting at the anchor [initialIndex]. */
    @Suppress("UNUSED_PARAMETER")
    fun rememberExpansionState(
        key: Any?, anchors: List<ExpansionAnchor>, initialIndex: Int, animationSpec: Any?, flingBehavior: Any?,
        unused: Any?, composer: Composer, changed: Int, defaults: Int,
    ): PaneExpansionState {
        var state = composer.rememberedValue()
        if (state === ComposerConstants.empty) {
            state = PaneExpansionState(anchors, mutableStateOf(anchors[initialIndex].fraction))
            composer.updateRememberedValue(state)
        }
        return state as PaneExpansionState
    }
}

/** Reads and forwards the dev settings' navigation names. */
object NavHelpers {
    @JvmStatic
    fun backStackFor(section: DevSettingsSection, backStacks: Map<DevSettingsSection, *>): Any? = backStacks.getValue(section)

    /** Nothing to set up before the ViewModel store of a back stack: the factory creates its ViewModels. */
    @JvmStatic
    fun prepare() {
    }
}

/**
 * The selected section, the sidebar and detail pane states of tablets, and one back stack per section. The
 * detail pane is shown while the current section is past its start destination.
 */
class DevSettingsNavigationState(
    defaultSection: DevSettingsSection,
    val sidebarCollapsed: MutableState<Boolean>,
    val backStacks: Map<DevSettingsSection, DestinationBackStack<DevSettingsDestination>>,
    val isDetailShown: MutableState<Boolean>,
    val launchSource: LaunchSource,
) {
    private val section = mutableStateOf(defaultSection)

    fun currentSection(): DevSettingsSection = section.value

    fun select(target: DevSettingsSection) {
        section.value = target
        isDetailShown.value = backStacks.getValue(target).size > 1
    }

    /** Shows [destination] in its section; a section's start destination only selects the section. */
    fun navigate(destination: DevSettingsDestination) {
        val target = SharedUtils.sectionOf(destination)
        section.value = target
        val stack = backStacks.getValue(target).stateList
        if (destination != target.startDestination && stack.last() != destination) stack.add(destination)
        isDetailShown.value = stack.size > 1
    }

    /** Pops the current section's back stack; false when it is at its start destination. */
    fun back(): Boolean {
        val stack = backStacks.getValue(section.value).stateList
        if (stack.size <= 1) return false
        stack.removeAt(stack.lastIndex)
        isDetailShown.value = stack.size > 1
        return true
    }

    fun openDeepLinks(destinations: List<DevSettingsDestination>) {
        destinations.forEach { navigate(it) }
    }

    /** Dialogs don't outlive the screen going to the background. */
    fun closeDialogs() {
        for (stack in backStacks.values) stack.stateList.removeAll { it is DialogDestination }
    }
}

/** A section's back stack; [stateList] is observed by the composition. */
class DestinationBackStack<T>(val stateList: SnapshotStateList<T>) : List<T> by stateList {
    companion object {
        fun <T> serializer(destination: KSerializer<T>): KSerializer<DestinationBackStack<T>> = BackStackSerializer(destination)
    }
}

private class BackStackSerializer<T>(destination: KSerializer<T>) : KSerializer<DestinationBackStack<T>> {
    private val list = ListSerializer(destination)
    override val descriptor: SerialDescriptor = list.descriptor
    override fun serialize(encoder: Encoder, value: DestinationBackStack<T>) = encoder.encodeSerializableValue(list, value.toList())
    override fun deserialize(decoder: Decoder) = DestinationBackStack(decoder.decodeSerializableValue(list).toMutableStateList())
}

/** Builds a section's back stack: its start destination, then the deep links of that section. */
class BackStackInitializer(
    val deepLinks: List<DevSettingsDestination>?,
    val section: DevSettingsSection,
    val initialSection: DevSettingsSection?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val stack = mutableListOf(section.startDestination)
        if (section == initialSection) {
            deepLinks.orEmpty().filter { SharedUtils.sectionOf(it) == section && it != section.startDestination }.forEach { stack.add(it) }
        }
        return DestinationBackStack(stack.toMutableStateList())
    }
}

/** Kind 0 the sidebar's collapsed state, kind 1 the detail pane's: both start set by a deep link. */
class SectionStateInitializer(val initialSection: DevSettingsSection?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = mutableStateOf(initialSection != null)
}

/** Values saved in a Bundle: the primitives a serializer writes, in order. */
class SaverFormat private constructor() {

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): ArrayList<Any?> {
        val encoder = ListEncoder()
        encoder.encodeSerializableValue(serializer, value)
        return encoder.values
    }

    fun <T> decode(deserializer: DeserializationStrategy<T>, values: List<*>): T =
        ListDecoder(ArrayDeque(values)).decodeSerializableValue(deserializer)

    private class ListEncoder : AbstractEncoder() {
        val values = ArrayList<Any?>()
        override val serializersModule: SerializersModule = EmptySerializersModule()
        override fun encodeValue(value: Any) {
            values.add(value)
        }
        override fun encodeNull() {
            values.add(null)
        }
        override fun encodeNotNullMark() {
            values.add(true)
        }
        override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
            encodeInt(collectionSize)
            return this
        }
    }

    private class ListDecoder(val values: ArrayDeque<Any?>, val elementsCount: Int = 0) : AbstractDecoder() {
        private var index = 0
        override val serializersModule: SerializersModule = EmptySerializersModule()
        override fun decodeValue(): Any = values.removeFirst()!!
        override fun decodeNotNullMark(): Boolean = values.removeFirst() != null
        override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
            if (index == elementsCount) CompositeDecoder.DECODE_DONE else index++
        override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = ListDecoder(values, descriptor.elementsCount)
        override fun decodeSequentially(): Boolean = true
        override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = decodeInt()
    }

    companion object {
        val instance = SaverFormat()
    }
}

/** Saves a back stack with [serializer] in [format]. */
class SaveLambda(val kind: Int, val serializer: KSerializer<*>, val format: SaverFormat) : (SaverScope, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SaverScope, value: Any?): Any? = format.encode(serializer as KSerializer<Any?>, value)
}

/**
 * Kind 22 restores a back stack saved by [SaveLambda] (a = serializer, b = format). Kind 19 is the
 * DisposableEffect that clears the ViewModels of a back stack when its lifecycle (b) is destroyed for
 * good (a = the store).
 */
class DualCaptureLambda(val kind: Int, val a: Any?, val b: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        if (kind == 19) {
            val store = a as ScopedViewModelStore
            val lifecycle = b as androidx.lifecycle.Lifecycle
            val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) store.clearAll()
            }
            lifecycle.addObserver(observer)
            return (value as androidx.compose.runtime.DisposableEffectScope).onDispose { lifecycle.removeObserver(observer) }
        }
        return (b as SaverFormat).decode(a as KSerializer<Any?>, value as List<*>)
    }
}

/** The Saver of a back stack, from its save and restore functions. */
class SaverLambda(
    val kind: Int,
    val saveValue: (SaverScope, Any?) -> Any?,
    val restoreValue: (Any?) -> Any?,
    val unused: Boolean,
) : Saver<Any?, Any> {
    override fun SaverScope.save(value: Any?): Any? = saveValue(this, value)
    override fun restore(value: Any): Any? = restoreValue(value)
}

/** Forgets the saved state of a popped entry. */
class HolderLambda(val kind: Int, val holder: androidx.compose.runtime.saveable.SaveableStateHolder) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        holder.removeState(key.toString())
        return Unit
    }
}

/** Clears the ViewModels of a popped entry. */
class StoreLambda(val kind: Int, val store: ScopedViewModelStore) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        store.clear(key)
        return Unit
    }
}

/** Navigation the destinations' content calls. */
class NavigationCallbacks(val navigate: (DevSettingsDestination) -> Any?)

/**
 * Kind 1 navigates; kinds 0 and 2 to 5 are the metadata of the sections' start destinations: the main
 * pane, and the back action of the model.
 */
class ModelLambda(val model: DevSettingsNavigationState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 1) {
            model.navigate(value as DevSettingsDestination)
            return Unit
        }
        return mapOf(EntryRegistryBuilder.PANE to EntryRegistryBuilder.PANE_MAIN, EntryRegistryBuilder.ON_BACK to { model.back() })
    }
}

/**
 * Metadata that needs nothing captured: kind 14 the list pane, 15 and 16 the detail pane, 12 a dialog;
 * kind 13 the dialog's window properties.
 */
class StaticLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        13 -> androidx.compose.ui.window.DialogProperties()
        14 -> mapOf(EntryRegistryBuilder.PANE to EntryRegistryBuilder.PANE_LIST)
        12 -> mapOf(EntryRegistryBuilder.PANE to EntryRegistryBuilder.PANE_DIALOG)
        else -> mapOf(EntryRegistryBuilder.PANE to EntryRegistryBuilder.PANE_DETAIL)
    }
}

/** Runs when the screen stops: open dialogs are closed. */
class DevSettingsStopCallback(val kind: Int, val activity: DevSettingsActivity, val model: DevSettingsNavigationState) : () -> Any? {
    override fun invoke(): Any? {
        model.closeDialogs()
        return Unit
    }
}

/**
 * The effect keyed on the latest deep link event: an event opens its destinations; with none, a
 * deep-linked launch selects the section of its first destination.
 */
class SuspendActivityBlock(
    val activity: DevSettingsActivity,
    val model: DevSettingsNavigationState,
    val continuation: Continuation<*>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    private val body: suspend CoroutineScope.() -> Unit = {
        val event = activity.intentState.value
        if (event != null) {
            model.openDeepLinks(event.destinations)
        } else if (model.launchSource == LaunchSource.DEEPLINK) {
            activity.deepLinkDestinations?.firstOrNull()?.let { model.select(SharedUtils.sectionOf(it)) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as Continuation<Unit>)
}
