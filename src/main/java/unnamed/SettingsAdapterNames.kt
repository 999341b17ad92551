package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by the settings list in the visibility handler's context: the row of [holder], with
 * its [corners] inside the list, is reported to [reporter].
 */
class ReportVisibilityTask(
    private val reporter: VisibilityTrackerHandler,
    private val holder: RecyclerView.ViewHolder,
    private val corners: Int,
    private val continuation: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        reporter.reportRow(holder, corners)
        return Unit
    }
}
