/*
 * Suspending lambda over a CoroutineScope that either passes one stored value to the owner's block
 * or collects the owner's upstream flow through a FlowCollectorAdapter. invoke builds a fresh
 * instance with create and starts it with invokeSuspend. In that instance, label acts as a
 * two-state machine: 0 starts the work and 1 resumes after a suspension.
 */
package unnamed

import kotlin.coroutines.Continuation

// Variant 0 runs the owner's block for a single value; variant 1 collects the upstream flow.
class CollectingSuspendLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 before the first step, 1 after the block or collect call was issued; any other value
     * reaches the illegal-state branch.
     */
    var label: Int = 0
    val variant: Int
    val owner: ViewModelHolder2
    val scopeRef: CoroutineScopeRef
    /**
     * In variant 0 this is the single value handed to the block; in variant 1 create stores the
     * scope here, and invokeSuspend reads it and then clears it.
     */
    var value: Any? = null

    constructor(owner: ViewModelHolder2, scopeRef: CoroutineScopeRef, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 1
        this.owner = owner
        this.scopeRef = scopeRef
    }

    constructor(owner: ViewModelHolder2, scopeRef: CoroutineScopeRef, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 0
        this.owner = owner
        this.scopeRef = scopeRef
        this.value = value
    }

    /**
     * Variant 0 copies its own stored value and ignores the argument; variant 1 keeps the
     * argument, the scope, in value for invokeSuspend to read.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (this.variant) {
            0 -> CollectingSuspendLambda(this.owner, this.scopeRef, this.value, completion)
            else -> {
                val lambda = CollectingSuspendLambda(this.owner, this.scopeRef, completion)
                lambda.value = value
                lambda
            }
        }

    }

    /**
     * Each call starts a new instance, so this one's label and value are never advanced by invoke.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return when (this.variant) {
            0 -> (create(p1, p2) as CollectingSuspendLambda).invokeSuspend(Unit)
            else -> (create(p1, p2) as CollectingSuspendLambda).invokeSuspend(Unit)
        }

    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.variant) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val block = this.owner.block
                        val current = this.value
                        this.label = 1
                        // Label is set to 1 before the call, so a resume after suspension lands in
                        // branch 1 and only rethrows a failure.
                        if (block.invoke(this.scopeRef, current, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val scope = this.value as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Each collection gets its own Counter starting at 0, shared with the
                        // collector.
                        val counter = Counter(0)
                        val upstream = this.owner.upstream
                        val collector = FlowCollectorAdapter(counter, scope, this.owner, this.scopeRef, 0)
                        // The scope was captured above, so the field is cleared before suspending
                        // in collect.
                        this.value = null
                        this.label = 1
                        if (upstream.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }

    }
}
