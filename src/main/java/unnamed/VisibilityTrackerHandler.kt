package unnamed

import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

/**
 * Collects the events of the rows seen on a list screen and passes them on to
 * [trackedVisibility] when [filterIn] runs, unless visibility is ignored (while the list is
 * rebuilt).
 */
class VisibilityTrackerHandler(dispatcher: DispatcherProvider) {

    /** Where the filtering runs. */
    val context: CoroutineContext = dispatcher.Default

    val ignoreVisibility = AtomicBoolean(false)

    val trackedVisibility = Channel<AnalyticsEventBase>(Channel.UNLIMITED)

    private val seen = ConcurrentLinkedQueue<AnalyticsEventBase>()

    /** A row was seen; its [event] is passed on at the next [filterIn]. */
    fun report(event: AnalyticsEventBase) {
        seen.add(event)
    }

    /**
     * A row is in view; [corners] flags its corners inside the list (1, 2, 4, 8). A row fully in
     * view reports the event its view carries as tag, if any.
     */
    fun reportRow(holder: RecyclerView.ViewHolder, corners: Int) {
        if (corners == 15) (holder.itemView.tag as? AnalyticsEventBase)?.let { report(it) }
    }

    suspend fun filterIn() {
        if (ignoreVisibility.get()) return
        while (true) {
            trackedVisibility.send(seen.poll() ?: return)
        }
    }
}
