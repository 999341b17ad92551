/*
 * Packs six callbacks into one Function1. caseIndex picks the behaviour, and first and second are
 * cast to whatever that case needs. Case 0 passes a coroutine outcome on to a FutureCompleter.
 * Other cases finish a task under a lock, copy Amplitude ids into session replay, or close and
 * drain a DataStore scope. The last two place an element or attach session replay to a view.
 */
package unnamed

import android.view.View
import android.view.Window
import com.amplitude.android.sessionreplay.SessionReplay
import java.io.IOException
import java.util.concurrent.CancellationException

class MultiCaseCallback(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : LambdaBase(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val throwable = p1 as Throwable?
                val deferred = first as FutureCompleter
                // A null throwable means success, so the completer gets second's completed value.
                // A cancellation sets attemptedSetting and cancels the cached future, clearing the
                // tag and future references only when cancel(true) succeeds. Any other error fails
                // the completer.
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        deferred.attemptedSetting = true
                        val cached = deferred.future
                        if (cached != null && cached.delegate.cancel(true)) {
                            deferred.tag = null
                            deferred.future = null
                            deferred.cancellationFuture = null
                        }
                    } else {
                        deferred.fail(throwable)
                    }
                } else {
                    deferred.complete((second as DeferredResult).getCompleted())
                }
            }
            1 -> {
                p1 as IOException
                val lock = first as LockHolder
                val task = second as PendingTask
                // finish runs while holding the LockHolder's monitor, so it is serialised with
                // other code synchronising on the same object.
                synchronized(lock) {
                    task.finish()
                }
            }
            2 -> {
                val cause = p1 as Throwable?
                val amp = first as AmplitudeClient
                amp.logger.debug("SessionReplayPlugin Amplitude.isBuilt deviceId=" + amp.deviceId() + " sessionId=" + amp.sessionId())
                val plugin = second as SessionReplayController
                // A null deviceId falls back to the fixed test id, so setDeviceId always gets a
                // non-null value.
                plugin.sessionReplay.setDeviceId(amp.deviceId() ?: "session-replay-test-device-id")
                plugin.sessionReplay.setSessionId(amp.sessionId())
            }
            3 -> {
                val t = p1 as Throwable?
                (first as CompletionCallback).invoke(t)
                val holder = second as DataStoreHolder
                val scope = holder.scope as DataStoreScope
                // The completion callback runs first, then the scope is closed with the same cause
                // before the queue is drained.
                scope.close(t, false)
                // Drain the messages still queued and fail pending updates.
                do {
                    var next = scope.poll()
                    if (next is ClosedMarker) {
                        next = null
                    }
                    val unit = if (next == null) {
                        null
                    } else {
                        val message = next as DataStoreMessage
                        if (message is UpdateMessage) {
                            message.ack.completeExceptionally(
                                t ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                            )
                        }
                        Unit
                    }
                } while (unit != null)
            }
            4 -> {
                val c = p1 as TypeContext
                second as ViewConfig
                // Places the element at offset (0, 0) with the zIndex taken from the ViewConfig.
                c.placeAt(first as PlacedElement, 0, 0, second.zIndex)
            }
            else -> {
                // Every caseIndex other than 0 to 4 attaches session replay to the given view and
                // window.
                val v = p1 as View
                (first as SessionReplay).attachToView(v, second as Window)
            }
        }
    }
}
