package unnamed

import com.torralio.morning.refonte.application.services.AppWorkflowManager
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.navigation.NavigationInfo

/*
 * What the loading screen's events (WorkflowEventHandler) name on the classes that do the work
 * under other names.
 */

/** What the start of the loading screen cleans up. */
val EditionViewModel.storage: Storage
    get() = eventLogger

/** The app's preferences file. */
val DefaultStorageService.sharedPreferences
    get() = preferences

/** The store of the finished selections' file. */
val SelectionStore.preferences: DefaultStorageService
    get() = prefs

/** The finished selections kept in memory. */
val SelectionStore.cache: MemoryCache
    get() = memoryCache

/** The partial selections kept in memory. */
val PartialSelectionStore.cache: MemoryCache
    get() = memoryCache

/** Starts the trackers (the ones that need the user's consent once it is given). */
fun AnalyticsTracker.track() = start()

/** The app's workflow manager. */
val LoadingScreenFragment.appWorkflowManager: AppWorkflowManager
    get() = workflowManager

/** Loads the editions again. */
fun EditionViewModel.refresh() = refreshEdition()

/** Opens the selection cards of [edition]. */
fun ExternalNavigator.openEditionInReader(navigationInfo: NavigationInfo, edition: Edition, skipExpirationDate: Boolean) =
    openSelection(navigationInfo, edition, skipExpirationDate)
