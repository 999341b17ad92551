/*
 * Handles loading-screen events and actions for a LoadingScreenFragment, with kind choosing the
 * branch. Kind 0 takes an Event. Start prunes edition directories and selection preferences that
 * match no stored edition, clears two feature caches, tracks analytics and may move the edition
 * state to Delayed, while Loading shows the loader and schedules a runnable. Any other kind takes
 * an Action, navigates or refreshes accordingly, and then resets the view model's edition state to
 * None.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.navigation.NavigationInfo

class WorkflowEventHandler(
    val owner: LoadingScreenFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            // Maneja los eventos Start (limpieza y arranque) y Loading.
            0 -> {
                when (input as Event) {
                    Start -> {
                        val vm = owner.viewModel
                        val features = vm.featureFlags
                        val storage = vm.storage
                        // Works on a copy of the snapshot. A null or empty list skips all pruning,
                        // but not the cache clearing, tracking and launch check that follow.
                        val snapshot = storage.editions.snapshot()
                        val editions = if (snapshot != null) ArrayList(snapshot) else null
                        if (editions != null && editions.isNotEmpty()) {
                            val downloader = storage.downloader
                            // A configured download directory replaces the app files directory as
                            // the root to scan.
                            var filesDir = downloader.context.filesDir
                            val downloadDir = downloader.downloadDir
                            if (downloadDir != null) {
                                filesDir = downloadDir
                            }
                            // Directorios que no corresponden a ninguna edición actual.
                            val root = filesDir?.listFiles()
                                ?.filter { editionDir ->
                                    editionDir.isDirectory && editions.none { item ->
                                        val edition = item as Edition
                                        // A directory is kept when its name starts with some
                                        // edition's date and ends with that edition's suffix. An
                                        // edition without a date never matches, so a directory
                                        // that matches none of the editions counts as stale.
                                        val name = editionDir.name
                                        val date = edition.date
                                        val startsWithDate = date != null && name.startsWith(date)
                                        val endsWithSuffix = name.endsWith(downloader.getEditionSuffix(edition))
                                        startsWithDate && endsWithSuffix
                                    }
                                }
                            // Each stale directory goes to its own thread, so this handler does
                            // not wait on them.
                            root?.forEach { stale ->
                                Thread(TaskRunnable(14, stale)).start()
                            }
                            val selectionStore = storage.selectionStore
                            val all = (storage.preferences as SharedPreferenceStore).sharedPreferences.all
                            // Collects the complete and partial selection keys, leaving out their
                            // -frontIds companions, and strips prefixes to get a date per key. The
                            // branding prefixes are trimmed first because each begins with a
                            // shorter prefix, and trimming that one first would leave branding
                            // attached to the date.
                            val obsoleteDates = all
                                ?.map { it.key }
                                ?.filter {
                                    (it.startsWith("fr.torralio.app.complete_selection_") ||
                                        it.startsWith("fr.torralio.app.partial_selection_")) &&
                                        !it.endsWith("-frontIds")
                                }
                                ?.map { TextOps.trimPrefix("fr.torralio.app.complete_selection_branding", it) }
                                ?.map { TextOps.trimPrefix("fr.torralio.app.partial_selection_branding", it) }
                                ?.map { TextOps.trimPrefix("fr.torralio.app.complete_selection_", it) }
                                ?.map { TextOps.trimPrefix("fr.torralio.app.partial_selection_", it) }
                                ?.toSet()
                                ?: emptySet()
                            // Any derived date absent from the current editions has its selection
                            // evicted from both stores and its two branding keys removed.
                            val currentDates = editions.map { (it as Edition).date }
                            for (date in obsoleteDates) {
                                if (date !in currentDates) {
                                    val store = selectionStore.store
                                    store.evict(date)
                                    val preferences = store.preferences as PreferenceStore
                                    // The branding keys are built through keyFor from branding
                                    // plus the date, once plain and once with the -frontIds
                                    // suffix.
                                    val brandingKey = store.keyFor("branding$date")
                                    val sharedStore = preferences as SharedPreferenceStore
                                    sharedStore.remove(brandingKey)
                                    sharedStore.remove(store.keyFor("branding$date-frontIds"))
                                    selectionStore.other.evict(date)
                                }
                            }
                        }
                        (features.store.cache as ClearableCache).clear()
                        (features.other.cache as ClearableCache).clear()
                        vm.analytics.track()
                        // Only the first Start, or one during a refresh, moves the state to
                        // Delayed. Other Starts leave the state unchanged.
                        if (!vm.hasLaunched || vm.isRefreshing) {
                            vm.hasLaunched = true
                            vm.mutableEditionState.value = Delayed
                        }
                    }
                    Loading -> {
                        val flipper = owner.viewFlipper
                        // Child 1 of the flipper is shown and the loader is started. The runnable
                        // is then posted to run 1500 ms later on the main thread.
                        flipper.displayedChild = 1
                        val loader = owner.loaderView
                        loader.start()
                        Handler(Looper.getMainLooper()).postDelayed(LoadingScreenRunnable(owner, 0), 1500L)
                    }
                    else -> {}
                }
            }
            // Navega según la acción resuelta.
            else -> {
                val state = input as Action
                when (state) {
                    is EditionsReady -> {
                        (owner.navigationController as ExternalNavigator).reset()
                        owner.appWorkflowManager.checkRulesAndDisplayIfNecessaryAfterLoadingScreen()
                    }
                    is Refresh -> {
                        owner.viewModel.refresh()
                    }
                    is Delayed -> {
                        // El loader debe mostrarse al menos 500 ms antes de avanzar.
                        val elapsed = System.currentTimeMillis() - owner.startTimeMillis
                        // Example: 200 ms after start the runnable waits 300 ms. At 800 ms the
                        // difference is negative, so it runs with no delay.
                        val remaining = maxOf(500L - elapsed, 0L)
                        Handler(Looper.getMainLooper()).postDelayed(LoadingScreenRunnable(owner, 1), remaining)
                    }
                    is OpenEdition -> {
                        (owner.navigationController as ExternalNavigator).reset()
                        (owner.navigationController as ExternalNavigator).openEdition(
                            NavigationInfo(null, null, 5),
                            state.edition,
                            false,
                        )
                        // Both open actions reset the navigator first and pass the edition with
                        // false. They then run the same rules check as EditionsReady.
                        owner.appWorkflowManager.checkRulesAndDisplayIfNecessaryAfterLoadingScreen()
                    }
                    is OpenEditionInReader -> {
                        (owner.navigationController as ExternalNavigator).reset()
                        (owner.navigationController as ExternalNavigator).openEditionInReader(
                            NavigationInfo(null, null, 5),
                            state.edition,
                            false,
                        )
                        owner.appWorkflowManager.checkRulesAndDisplayIfNecessaryAfterLoadingScreen()
                    }
                    else -> {}
                }
                // Every handled action is replaced by None, including actions without a branch.
                // When None itself arrives, nothing is written.
                if (state != None) {
                    owner.viewModel.mutableEditionState.value = None
                }
            }
        }
    }
}
