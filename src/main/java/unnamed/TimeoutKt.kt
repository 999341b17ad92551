/*
 * Runs a suspending block with a time limit. `withTimeout` throws at once for a non-positive
 * limit, and `withTimeoutOrNull` returns null for one. Otherwise each wraps the caller's
 * continuation in a `TimeoutCoroutine`, and `setupTimeout` schedules that coroutine on the
 * context's delay scheduler before starting the block in it undispatched. `withTimeoutOrNull`
 * turns only the timeout of its own coroutine into null.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

public suspend fun <T> withTimeout(
    timeMillis: Long,
    block: suspend CoroutineScope.() -> T
): T {
    if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

public suspend fun <T> withTimeoutDuration(
    timeoutDuration: Duration, block: suspend CoroutineScope.() -> T
): T = withTimeout(timeoutDuration.toDelayMillis(), block)

public suspend fun <T> withTimeoutOrNull(
    timeMillis: Long,
    block: suspend CoroutineScope.() -> T
): T? {
    if (timeMillis <= 0L) return null
    // Kept outside the lambda so the catch block can compare against the exact instance created in
    // this call.
    var coroutine: TimeoutCoroutine<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine0 = TimeoutCoroutine<T?, T>(timeMillis, uCont)
            coroutine = coroutine0
            setupTimeout(coroutine0, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Return null if it's our exception, otherwise propagate it upstream
        if (e.b === coroutine) {
            return null
        }
        throw e
    }
}

public fun <U, T : U> setupTimeout(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // schedule cancellation of this coroutine on time
    val cont = coroutine.uCont
    val context = cont.context
    // The handle returned by `invokeOnTimeout` is attached as a completion handler, which ties it
    // to the coroutine's completion.
    coroutine.attachCompletionHandler(
        true,
        DisposeHandleOnCompletion(context.delayScheduler().invokeOnTimeout(coroutine.time, coroutine, coroutine.context))
    )
    // run the block undispatched inside the timeout coroutine
    return coroutine.startUndispatchedOrReturn(false, coroutine, block)
}
