/*
 * Runs one of four coroutine state machines, chosen by kind. Kind 0 repeats a gesture block over a
 * pointer scope while its coroutine context stays active. Kind 1 reports press and release of the
 * first down pointer to a PressTracker. Kind 2 emits supplier values into a Collector until one is
 * null. Kind 3 writes the outcome of a press into a ResultRef. invoke builds a fresh instance
 * through create and starts it at label 0, and each later resume re-enters invokeSuspend, which
 * reads label to find where it stopped and restores its locals from scope and context.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class FlowCollectorCoroutine : RestrictedLambda, (Any?, Any?) -> Any? {
    /**
     * Resume point: 0 before the first run. Kind 0 uses 1 to 3, kinds 1 and 3 use 1 and 2, and
     * kind 2 uses only 1. Any other value makes invokeSuspend fail with the resume-before-invoke
     * check.
     */
    var label: Int = 0
    /**
     * Holds the PointerScope for kinds 0, 1 and 3. For kind 2 it keeps the last emitted value
     * across the emit suspension.
     */
    var scope: Any? = null
    val kind: Int
    /**
     * Kind 0: the CoroutineContext whose activity ends the loop. Kind 1: the down PointerChange
     * saved across each event wait. Kind 2: the Collector. Kind 3: the PointerPass to wait on
     * first. It is mutable because kinds 1 and 2 rewrite it before suspending.
     */
    var context: Any? = null
    /**
     * Kind 0: the gesture block, called with the scope and this continuation. Kind 1: the
     * PressTracker. Kind 2: the ValueSupplier. Kind 3: the ResultRef that receives the outcome.
     */
    val block: Any?

    constructor(block: Any?, completion: Completion?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.block = block
    }

    /**
     * Used for kinds 0 and 3, which carry a CoroutineContext or a PointerPass into every copy.
     */
    constructor(context: Any?, block: Any?, completion: Completion?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.context = context
        this.block = block
    }

    /**
     * Copies kind, block and, for kinds 0 and 3, context into a new instance bound to completion,
     * then stores the receiver value. It goes in scope for the pointer-scope kinds and in context
     * for kind 2's Collector. The casts fail if block or context does not match the kind.
     */
    override fun create(value: Any?, completion: Completion?): Completion {
        val block = this.block
        return when (kind) {
            0 -> {
                val coroutine = FlowCollectorCoroutine(context as CoroutineContext, block as Function2<*, *, *>, completion, 0)
                coroutine.scope = value
                coroutine
            }
            1 -> {
                val coroutine = FlowCollectorCoroutine(block as PressTracker, completion, 1)
                coroutine.scope = value
                coroutine
            }
            2 -> {
                val coroutine = FlowCollectorCoroutine(block as ValueSupplier, completion, 2)
                coroutine.context = value
                coroutine
            }
            else -> {
                val coroutine = FlowCollectorCoroutine(context as PointerPass, block as ResultRef, completion, 3)
                coroutine.scope = value
                coroutine
            }
        }
    }

    /**
     * Each call starts a new run from label 0 on a fresh copy. The casts require p1 to be a
     * PointerScope, or a Collector for kind 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p1 as PointerScope, p2 as Completion?) as FlowCollectorCoroutine).invokeSuspend(Unit)
        1 -> (create(p1 as PointerScope, p2 as Completion?) as FlowCollectorCoroutine).invokeSuspend(Unit)
        2 -> (create(p1 as Collector, p2 as Completion?) as FlowCollectorCoroutine).invokeSuspend(Unit)
        else -> (create(p1 as PointerScope, p2 as Completion?) as FlowCollectorCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val block = this.block
        when (kind) {
            // Repite el bloque mientras el contexto siga activo; tras cada ejecución
            // (o cancelación) espera a que se levanten todos los punteros.
            0 -> {
                // Kind 0 keeps a step variable apart from label. Step 0 handles a caught
                // CancellationException, step 1 runs the block, and step 2 waits for all pointers
                // to lift in the Final pass. Label 1 means resumed from the block, 2 from the
                // normal wait, and 3 from the wait after a cancellation.
                val currentContext = context as CoroutineContext
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val gestureScope: PointerScope
                var cancellation: CancellationException? = null
                var step: Int
                when (label) {
                    0 -> {
                        ResultUtil.throwOnFailure(result)
                        gestureScope = scope as PointerScope
                        step = 1
                    }
                    1 -> {
                        gestureScope = scope as PointerScope
                        // A block that finished normally moves on to the wait, while one that
                        // failed with CancellationException goes to the cancellation step. Other
                        // failures propagate out of invokeSuspend.
                        step = try {
                            ResultUtil.throwOnFailure(result)
                            2
                        } catch (e: CancellationException) {
                            cancellation = e
                            0
                        }
                    }
                    2 -> {
                        gestureScope = scope as PointerScope
                        // After the normal wait the block runs again, so a resume at label 2
                        // continues the loop at step 1.
                        step = try {
                            ResultUtil.throwOnFailure(result)
                            1
                        } catch (e: CancellationException) {
                            cancellation = e
                            0
                        }
                    }
                    3 -> {
                        gestureScope = scope as PointerScope
                        // Unlike labels 1 and 2, this check sits outside any try. Any failure of
                        // the wait that follows a cancellation, even a CancellationException,
                        // leaves the coroutine.
                        ResultUtil.throwOnFailure(result)
                        step = 1
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // Cancelación: solo se absorbe si el contexto sigue activo.
                            if (!IdEquality.isActive(currentContext)) throw cancellation!!
                            // Reaching here means the cancellation is swallowed. The next block
                            // run starts only after every pointer has lifted.
                            scope = gestureScope
                            label = 3
                            if (PointerWaits.awaitAllUp(gestureScope, PointerPass.Final, this) == suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            // The activity check comes before each block run, so a context that
                            // goes inactive between runs ends the loop with Unit instead of
                            // throwing.
                            if (!IdEquality.isActive(currentContext)) return Unit
                            step = try {
                                @Suppress("UNCHECKED_CAST")
                                val function = block as (Any?, Any?) -> Any?
                                scope = gestureScope
                                label = 1
                                // scope and label are written before the call, so a suspended
                                // block resumes into label 1 with gestureScope restored.
                                if (function.invoke(gestureScope, this) == suspended) return suspended
                                2
                            } catch (e: CancellationException) {
                                cancellation = e
                                0
                            }
                        }
                        else -> {
                            // Each completed block is followed by this wait, so step alternates 1,
                            // 2, 1, 2 until the context is inactive or a cancellation arrives.
                            step = try {
                                scope = gestureScope
                                label = 2
                                if (PointerWaits.awaitAllUp(gestureScope, PointerPass.Final, this) == suspended) {
                                    return suspended
                                }
                                1
                            } catch (e: CancellationException) {
                                cancellation = e
                                0
                            }
                        }
                    }
                }
            }

            // Espera la primera pulsación y avisa al terminar cuando el puntero inicial se levanta.
            1 -> {
                // Works in two phases. Labels 0 and 1 obtain the first down change and call
                // onPress once. Label 2 then reruns for every Main-pass event until that pointer
                // is no longer pressed.
                val tracker = block as PressTracker
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val down: PointerChange
                val gestureScope: PointerScope
                var event: Any? = null
                var step: Int
                if (label == 2) {
                    down = context as PointerChange
                    gestureScope = scope as PointerScope
                    ResultUtil.throwOnFailure(result)
                    event = result
                    step = 1
                } else {
                    val first: Any?
                    when (label) {
                        0 -> {
                            ResultUtil.throwOnFailure(result)
                            gestureScope = scope as PointerScope
                            scope = gestureScope
                            label = 1
                            // Label 1 is set before the wait, so a suspended wait resumes with the
                            // down change as its result.
                            first = FirstDown.await(gestureScope, null, this, 2)
                            if (first == suspended) return suspended
                        }
                        1 -> {
                            gestureScope = scope as PointerScope
                            ResultUtil.throwOnFailure(result)
                            first = result
                        }
                        else -> {
                            Checks.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    down = first as PointerChange
                    val downTime = down.time
                    // onPress fires once per run, after the down change is known and before any
                    // event is awaited.
                    tracker.onPress()
                    step = 0
                }
                while (true) {
                    if (step != 0) {
                        // Sigue esperando mientras el puntero inicial continúe pulsado.
                        val changes = (event as PointerSnapshot).changes
                        var stillPressed = false
                        // Matches by pointer id, so other pointers going down or up do not end the
                        // wait. For example, a second finger lifting leaves stillPressed true
                        // while the first finger stays down.
                        for (index in 0 until changes.size) {
                            val change = changes[index] as PointerChange
                            if (IdEquality.areSame(change.id, down.id) && change.pressed) {
                                stillPressed = true
                                break
                            }
                        }
                        if (!stillPressed) {
                            // onRelease is reached only on this path: the tracked pointer's change
                            // reports it unpressed, or it is missing from the event.
                            tracker.onRelease()
                            return Unit
                        }
                        step = 0
                    } else {
                        scope = gestureScope
                        // down is parked in context because locals are lost at suspension, and the
                        // label 2 branch reads it back.
                        context = down
                        label = 2
                        event = gestureScope.awaitEvent(PointerPass.Main, this)
                        if (event == suspended) return suspended
                        step = 1
                    }
                }
            }

            // Emite los valores del proveedor hasta que devuelva null.
            2 -> {
                // Step 0 asks the supplier and step 1 decides whether to stop. Label 1 is the only
                // suspension point, reached after emit.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value: Any? = null
                val collector: Collector
                var step: Int
                when (label) {
                    0 -> {
                        ResultUtil.throwOnFailure(result)
                        collector = context as Collector
                        step = 0
                    }
                    1 -> {
                        // Resuming after emit means the value was non-null, so step 1 just loops
                        // back to the supplier.
                        value = scope
                        collector = context as Collector
                        ResultUtil.throwOnFailure(result)
                        step = 1
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (step != 0) {
                        if (value == null) return Unit
                        step = 0
                    } else {
                        // The supplier is called once per loop turn. A null ends the flow without
                        // being emitted, so a supplier that returns null at once emits nothing.
                        value = (block as ValueSupplier).invoke()
                        if (value != null) {
                            context = collector
                            scope = value
                            label = 1
                            // collector and value are saved in context and scope before emit, so
                            // the resume at label 1 can restore them.
                            if (collector.emit(this, value) == suspended) return suspended
                        }
                        step = 1
                    }
                }
            }

            // Resuelve una pulsación: el primer cambio si todos son pulsaciones nuevas,
            // o cancelación si algún cambio se consume o sale del área.
            else -> {
                // Step 0 waits for an event in the pass held by context, step 1 classifies it, and
                // step 2 inspects an event awaited in the Final pass. Labels 1 and 2 are the
                // resumes of those two waits. Every outcome is written to target.value before Unit
                // is returned.
                val target = block as ResultRef
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val cancelled = GestureCancelled
                val gestureScope: PointerScope
                var finalEvent: Any? = null
                var event: Any? = null
                var step: Int
                when (label) {
                    0 -> {
                        ResultUtil.throwOnFailure(result)
                        gestureScope = scope as PointerScope
                        step = 0
                    }
                    1 -> {
                        gestureScope = scope as PointerScope
                        ResultUtil.throwOnFailure(result)
                        event = result
                        step = 1
                    }
                    2 -> {
                        gestureScope = scope as PointerScope
                        ResultUtil.throwOnFailure(result)
                        finalEvent = result
                        step = 2
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                loop@ while (true) {
                    when (step) {
                        0 -> {
                            val pass = context as PointerPass
                            scope = gestureScope
                            label = 1
                            event = gestureScope.awaitEvent(pass, this)
                            if (event == suspended) return suspended
                            step = 1
                        }
                        1 -> {
                            val snapshot = event as PointerSnapshot
                            val changes = snapshot.changes
                            for (index in 0 until changes.size) {
                                // Classification starts at the first change that is not a new
                                // press. If every change is a new press, the loop runs to its end.
                                if (!PointerChecks.isNewPress(changes[index] as PointerChange)) {
                                    // A snapshot whose type is 2 ends the gesture as released,
                                    // before the consumed and outside checks run.
                                    if (snapshot.type == 2) {
                                        target.value = GestureReleased
                                        return Unit
                                    }
                                    // Checks every change, not only the one that failed the
                                    // new-press test. Any change that is consumed or lies outside
                                    // the bounds widened by touchPadding cancels the gesture.
                                    for (other in 0 until changes.size) {
                                        val change = changes[other] as PointerChange
                                        if (change.isConsumed() ||
                                            PointerChecks.isOutside(change, gestureScope.bounds.size, gestureScope.touchPadding())
                                        ) {
                                            target.value = cancelled
                                            return Unit
                                        }
                                    }
                                    scope = gestureScope
                                    label = 2
                                    // No change cancelled, so an event awaited in the Final pass
                                    // decides whether waiting goes on.
                                    finalEvent = gestureScope.awaitEvent(PointerPass.Final, this)
                                    if (finalEvent == suspended) return suspended
                                    step = 2
                                    continue@loop
                                }
                            }
                            // Reached only when each change is a new press. The result carries the
                            // first change.
                            target.value = GesturePressed(changes[0] as PointerChange)
                            return Unit
                        }
                        else -> {
                            val changes = (finalEvent as PointerSnapshot).changes
                            for (index in 0 until changes.size) {
                                if ((changes[index] as PointerChange).isConsumed()) {
                                    target.value = cancelled
                                    return Unit
                                }
                            }
                            // No change was consumed in the Final pass, so the loop waits for the
                            // next event in the pass taken from context.
                            step = 0
                        }
                    }
                }
            }
        }
    }
}
