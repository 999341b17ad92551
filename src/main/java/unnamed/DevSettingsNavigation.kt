package unnamed

import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torralio.morning.R
import java.io.Serializable

/** A screen of the dev settings; serializable so deep links can carry it in an intent. */
sealed class DevSettingsDestination(val titleRes: Int) : Serializable
object ToolsDestination : DevSettingsDestination(R.string.dev_settings_tools)
object FlagsDestination : DevSettingsDestination(R.string.dev_settings_flags)
object ConfigDestination : DevSettingsDestination(R.string.dev_settings_config)
object LogsDestination : DevSettingsDestination(R.string.dev_settings_logs)
object StorageDestination : DevSettingsDestination(R.string.dev_settings_storage)
object InfoDestination : DevSettingsDestination(R.string.dev_settings_info)

enum class DevSettingsSection(val startDestination: DevSettingsDestination) {
    Tools(ToolsDestination), Flags(FlagsDestination), Config(ConfigDestination), Logs(LogsDestination), Storage(StorageDestination)
}

enum class LaunchSource { NAVIGATION, DEEPLINK, RESTORE }

class DeepLinkEvent(val destinations: List<DevSettingsDestination>)

object DevSettingsNavigation {
    /** The section a destination belongs to; the info screen is opened from the tools. */
    @JvmStatic
    fun sectionOf(destination: DevSettingsDestination): DevSettingsSection =
        DevSettingsSection.entries.firstOrNull { it.startDestination == destination } ?: DevSettingsSection.Tools

    const val EXTRA_DESTINATIONS = "dev_settings_destinations"

    /** The destinations a launch intent asks for, or null when it carries none. */
    @JvmStatic
    fun destinationsFrom(intent: Intent?): ArrayList<DevSettingsDestination>? {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent?.getSerializableExtra(EXTRA_DESTINATIONS) as? ArrayList<DevSettingsDestination>
        return list?.takeIf { it.isNotEmpty() }
    }
}

/** The selected section and one back stack per section. */
class DevSettingsNavigationState(
    defaultSection: DevSettingsSection,
    val backStacks: Map<DevSettingsSection, SnapshotStateList<DevSettingsDestination>>,
    val launchSource: LaunchSource,
) {
    private val section = mutableStateOf(defaultSection)

    fun currentSection(): DevSettingsSection = section.value

    fun select(target: DevSettingsSection) {
        section.value = target
    }

    fun navigate(destination: DevSettingsDestination) {
        val target = DevSettingsNavigation.sectionOf(destination)
        section.value = target
        val stack = backStacks.getValue(target)
        if (stack.last() != destination) stack.add(destination)
    }

    /** Pops the current section's back stack; false when it is at its start destination. */
    fun back(): Boolean {
        val stack = backStacks.getValue(section.value)
        if (stack.size <= 1) return false
        stack.removeAt(stack.lastIndex)
        return true
    }

    fun openDeepLinks(destinations: List<DevSettingsDestination>) {
        destinations.forEach { navigate(it) }
    }

    companion object {
        /** Back stacks start at each section's start destination; deep links are pushed on their own section. */
        fun create(deepLinks: List<DevSettingsDestination>?, source: LaunchSource): DevSettingsNavigationState {
            val initialSection = deepLinks?.firstOrNull()?.let { DevSettingsNavigation.sectionOf(it) }
            val stacks = DevSettingsSection.entries.associateWith { mutableStateListOf(it.startDestination) }
            val state = DevSettingsNavigationState(initialSection ?: DevSettingsSection.Tools, stacks, source)
            deepLinks?.forEach { state.navigate(it) }
            initialSection?.let { state.select(it) }
            return state
        }
    }
}
