/*
 * Runs a suspend block on its owner while holding the guard's lock. Before that, it claims the
 * guard with a MutationOwner built from the priority and the caller's job. The claim is cleared
 * and the lock released even when the block throws.
 */
package unnamed

class LockedSuspendBlock<T>(
    private val mutex: MutationPriority,
    private val atomicLock: MutationGuard,
    private val block: suspend (T) -> Any?,
    private val owner: T,
) {

    suspend operator fun invoke(
        scope: TaskScope,
    ): Any? {
        // The `!!` throws when the scope's context holds no job.
        val mutator = MutationOwner(
            this.mutex,
            scope.coroutineContext[Jobs.Key]!! as JobHandle,
        )
        val current = atomicLock
        current.claim(
            mutator,
        )
        val continuation = current.lock
        continuation.acquire()
        try {
            try {
                return block(
                    this.owner,
                )
            } finally {
                // Clears the claim only while it still belongs to this call
                val ref = current.currentOwner
                while (!ref.compareAndSet(mutator, null) && ref.get() === mutator) {}
            }
        } finally {
            continuation.release(
                null,
            )
        }
    }
}
