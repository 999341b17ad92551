/*
 * Abstract channel flow whose collect can skip the channel. Only when capacity is -3 does it try
 * this: if the merged context equals the caller's, flowCollect runs directly; if only the
 * interceptor matches, a CollectBlock runs undispatched in the merged context. Every other case
 * defers to ChannelFlowBase.collect. When values go through a channel, collectTo runs flowCollect
 * against a ChannelSendingCollector over the producer scope. Subclasses supply only flowCollect.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class ChannelFlowTransform<T, V>(
    capacity: Int,
    onBufferOverflow: OverflowStrategy,
    public val transform: FlowCollectorSource<T, V>,
    context: CoroutineContext
) : ChannelFlowBase<V>(context, capacity, onBufferOverflow) {

    public override suspend fun collect(collector: FlowValueCollector<V>) {
        if (capacity == -3) {
            val collectContext = coroutineContext
            val ownContext = this.context
            // The fold starts at false, and its Boolean result picks the merge: a plain plus of
            // the flow's context onto the caller's when false, and ContextCombiner.combine
            // otherwise.
            val newContext = if (!(ownContext.fold(false, ContextFoldFunction(22)) as Boolean)) {
                collectContext.plus(ownContext)
            } else {
                ContextCombiner.combine(collectContext, ownContext, false)
            }
            // Equal contexts mean nothing changes, so flowCollect runs straight in the caller with
            // the collector unwrapped.
            if (newContext == collectContext) {
                flowCollect(collector)
                return
            }
            // Same interceptor: collect in the new context without redispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val originalContext = coroutineContext
                val safeCollector =
                    if (collector !is ChannelSendingCollector && collector !is IgnoringCollector) {
                        ContextBoundCollector(collector, originalContext)
                    } else {
                        collector
                    }
                val block = CollectBlock(this, null, 14)
                // The thread context state is captured from newContext, the same context the block
                // runs in.
                DelegatableNodeUtils.runUndispatched(
                    newContext,
                    safeCollector,
                    ThreadContextState.capture(newContext),
                    block
                )
                return
            }
        }
        // Reached when capacity is not -3 or when the interceptor differs.
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerChannelScope) {
        // Values that flowCollect emits go through ChannelSendingCollector to this producer scope.
        flowCollect(ChannelSendingCollector(scope))
    }

    public abstract suspend fun flowCollect(collector: FlowValueCollector<V>)

    override fun toString(): String = "$transform -> ${super.toString()}"
}
