package unnamed

import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.torralio.morning.refonte.feature.elementslist.ui.FunctionObserver
import com.torralio.morning.refonte.edition.model.Edition
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The loading screen's runnables are EditionRefreshTask's modes (0 shows the error, 1 picks the edition). */
typealias LoadingScreenRunnable = EditionRefreshTask

/** The loading screen's observers are WorkflowEventHandler's kinds (0 the events, 1 the actions). */
typealias LoadingScreenStateCallback = WorkflowEventHandler

/** The app's preferences (its values under the "fr.torralio.app" prefix), as the loading screen's cleanup reads them. */
typealias PreferenceStore = DefaultStorageService

typealias SharedPreferenceStore = DefaultStorageService

/** Whether the device is online, as the loading screen asks before refreshing an expired edition. */
class SubscriptionManager(@JvmField val connectivityManager: ConnectivityManager)

/** A supervisor job as the Java callers hold it: a job whose children fail on their own. */
class SupervisorJob(job: CompletableJob) : CompletableJob by job

/** The dispatcher of blocking work (files, network). */
object DispatcherPool {
    @JvmField
    val shared: CoroutineDispatcher = Dispatchers.IO
}

/** The dispatcher of computations, held as the Java callers name it. */
class DispatcherHandle(@JvmField val dispatcher: CoroutineDispatcher)

object DispatcherDefaults {
    @JvmField
    val primary = DispatcherHandle(Dispatchers.Default)
}

/**
 * Comparators chosen by [kind]: 23 orders editions by date (a missing date first).
 */
class CaseComparator(private val kind: Int) : Comparator<Edition> {
    override fun compare(a: Edition, b: Edition): Int = compareValues(a.date, b.date)
}

object TextOps {
    /** [text] without [prefix] when it starts with it, else unchanged. */
    @JvmStatic
    fun trimPrefix(prefix: String, text: String): String = text.removePrefix(prefix)
}

/**
 * The loading screen model's callback, chosen by [kind]: 16 runs once the editions were asked
 * for, and tells the screen Start when editions are known, Loading when none could be had.
 */
class RefreshCallback(private val kind: Int, private val owner: EditionViewModel) : Runnable {
    override fun run() {
        owner.mutableEdition.value = if (owner.downloadRepository.cachedEdition != null) Start else Loading
    }
}

/**
 * Launched with the loading screen's model ([kind] 10): the loading screen was seen, which is
 * told to the analytics.
 */
class reportWelcomeScreenImpression(
    private val owner: EditionViewModel,
    private val continuation: Continuation<Unit>?,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        owner.analytics.track(WelcomeScreenImpressionEvent(), null)
        return Unit
    }
}

/** The loading (welcome) screen was shown. */
class WelcomeScreenImpressionEvent : AnalyticsEventBase() {
    override val eventName: String
        get() = "welcome_screen_impression"
}

/** The loading screen's observer over its state callback (kind 2): each value goes to the callback. */
fun FunctionObserver(callback: (Any?) -> Unit, kind: Int): FunctionObserver = FunctionObserver(callback)

/** The loading screen's name for the stream of the view model's edition events. */
val EditionViewModel.success: UiStateFlow
    get() = edition

/** The loading screen's name for the stream of the actions the view model resolves. */
val EditionViewModel.showError: UiStateFlow
    get() = editionState

/** Observes the stream for as long as [owner] lives. */
fun UiStateFlow.e(owner: LifecycleOwner, observer: Observer<Any?>) {
    observe(owner, observer)
}

/** The view model's launched flag, as the loading screen clears it on each view creation. */
var EditionViewModel.lastEndpointChecked: Boolean
    get() = hasLaunched
    set(value) {
        hasLaunched = value
    }

/** The view model's refreshing flag, as the loading screen clears it on each view creation. */
var EditionViewModel.lastEnvironmentChecked: Boolean
    get() = isRefreshing
    set(value) {
        isRefreshing = value
    }
