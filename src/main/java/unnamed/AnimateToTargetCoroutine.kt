/*
 * Runs a suspending step that moves a SwipeState toward a target as a resumable state machine.
 * invoke builds a fresh copy bound to the caller's continuation and starts it at label 0.
 * invokeSuspend then animates when the start and end values differ, or snaps to the target under
 * the state's mutex when they are equal. The label field records which suspension point a resume
 * returns to, so invokeSuspend must not be resumed before invoke has started it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AnimateToTargetCoroutine(
    @JvmField val startValue: Float,
    @JvmField val endValue: Float,
    @JvmField val state: SwipeState,
    @JvmField val target: SwipeTarget,
    continuation: Continuation<Any?>?
) : BaseSuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * Stays 0 on the first run and is set to 1 or 2 just before a call that may suspend, so the
     * next invokeSuspend knows where to continue.
     */
    @JvmField
    var label: Int = 0

    /**
     * Copies the four captured values into a new instance tied to completion; the value argument
     * is not used.
     */
    public override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return AnimateToTargetCoroutine(startValue, endValue, state, target, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as AnimateToTargetCoroutine).invokeSuspend(Unit)
    }

    // Label 1 resumes after animating from the start value, label 2 after snapping to the target
    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val currentLabel = label
        val swipeState = state
        val to = endValue
        val from = startValue
        // Any label other than 0, 1 or 2 means resume came before invoke, which is reported and
        // yields null.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                if (currentLabel == 2) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                ErrorLogger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // The animation only runs when the values differ; equal values fall through to the
            // snap branch below.
            if (from != to) {
                label = 1
                if (swipeState.animateTo(from, (swipeState.currentValue as MutableValue).getValue(), this) === suspended) {
                    return suspended
                }
            }
        }
        // Reached from label 0 with equal values, or from label 1 where the values differ, so this
        // is skipped and Unit is returned.
        if (from == to) {
            label = 2
            val anchors = swipeState.anchors
            var outcome: Any?
            if (anchors == null) {
                outcome = Unit
            } else {
                val value = (swipeState.targetValue as MutableValue).getValue()
                // The state is already settled when both targetValue and currentValue equal the
                // target, so no mutex work is started.
                if (value == target && (swipeState.currentValue as MutableValue).getValue() == target) {
                    outcome = Unit
                } else {
                    outcome = MutexOps.mutate(swipeState.mutex, SnapLambda(swipeState, target, anchors, null, 1), this)
                    if (outcome !== suspended) {
                        outcome = Unit
                    }
                }
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
