/*
 * Implements a completion-handler node that belongs to one job and sits either as the job's whole
 * state or as an entry in the job's node list. handleJobCompletion detaches it without locks. It
 * rereads the job state in a loop and uses compare-and-swap on the job's state field or on this
 * node's next link, retrying whenever another thread changes that value first.
 */
package unnamed

abstract class JobNode : LinkedNode(), Releasable, IncompleteState {
    /**
     * The job this node belongs to.
     */
    lateinit var job: JobImpl

    /**
     * A node standing alone as the job state reports itself active and without a node list.
     */
    final override val isActive: Boolean get() = true
    final override val nodeList: NodeChain? get() = null
    open val parent: ParentHandle get() = job

    abstract fun handlesCancellation(): Boolean

    abstract fun onCompletion(cause: Throwable?)

    final override fun handleJobCompletion() {
        val currentJob = job
        while (true) {
            val state = currentJob.currentState()
            if (state !is JobNode) {
                if (state is IncompleteState && state.nodeList != null) {
                    // Mark this node as removed from the list it is enqueued in
                    while (true) {
                        val next = nextNode()
                        if (next is RemovedMarker) return
                        if (next === this) return
                        val successor = next as LinkedNode
                        val unsafe = UnsafeAccess.UNSAFE
                        // One RemovedMarker per successor is created lazily and stored in that
                        // successor, so repeated attempts reuse it.
                        var removed = unsafe.getObjectVolatile(successor, LinkedNode.REMOVED_REF_OFFSET) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(successor)
                            unsafe.putObjectVolatile(successor, LinkedNode.REMOVED_REF_OFFSET, removed)
                        }
                        do {
                            // If the swap fails and next has since moved, the inner loop ends and
                            // next is read again.
                            if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, LinkedNode.NEXT_OFFSET, next, removed)) {
                                successor.finishRemoval()
                                return
                            }
                        } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, LinkedNode.NEXT_OFFSET) === next)
                    }
                }
                return
            }
            // When another node is the job state, this method returns without changing anything.
            if (state !== this) return
            // This node is the job's state itself: swap it out
            do {
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(currentJob, JobImpl.STATE_OFFSET, state, Symbols.EMPTY_STATE)) return
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(currentJob, JobImpl.STATE_OFFSET) === state)
        }
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${Flows.identityHex(this)}[job@${Flows.identityHex(job)}]"
}
