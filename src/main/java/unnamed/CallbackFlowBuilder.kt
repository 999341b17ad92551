/*
 * Runs the stored suspend block on a scope through the parent's e, then checks the scope's f.y()
 * and throws if it reports false. g copies the builder with the same block but a new context,
 * capacity and overflow setting.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CallbackFlowBuilder<T>(
    @JvmField val f: suspend yq7<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: cx0
) : ra1<T>(
    f,
    context,
    capacity,
    onBufferOverflow
) {
    override fun g(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: cx0
    ): qa1<T> =
        CallbackFlowBuilder(f, context, capacity, onBufferOverflow)

    override suspend fun e(scope: yq7<T>) {
        super.e(scope)
        // The block must still be suspended on the channel when it finishes.
        if (!(scope as xq7<*>).f.y()) {
            // error throws IllegalStateException with this text after the block has already
            // finished running.
            error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }
}
