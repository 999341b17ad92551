/*
 * Lays out a three-pane scaffold through two functions driven by a u64 composer. b keeps an hq6
 * state built from a plain p4a value, makes an x3a with that value and passes it to py0.g, then
 * delegates to a with that state and no drag handle. a folds each argument's change check into a
 * slot of a dirty mask and skips all work when composerImpl.Q returns false. Otherwise it resolves
 * the expansion state, the pane order (mirrored for right-to-left layouts), the per-role pane
 * values, the pane holder and a transition, and passes them all, wrapped in a v3a, to rk.e. Both
 * functions end by storing an object that captures their own arguments.
 */
package unnamed

abstract class ThreePaneScaffold {
    companion object {
        @JvmField
        val a: h13 = h13(0, bs9(9))

        /**
         * The eight parameters before composer, plus one slot that is checked against null, each
         * own a three-bit slot of changed. The order is modifier, directive, state, order,
         * secondaryPane, dragHandle, expansionState, the null slot, then primaryPane.
         */
        @JvmStatic
        fun a(
            modifier: jk6,
            directive: ra7,
            state: hq6,
            order: u3a,
            secondaryPane: en1,
            dragHandle: Function3<*, *, *, *>?,
            expansionState: aa7?,
            primaryPane: en1,
            composer: mo1,
            changed: Int
        ) {
            var resolvedExpansionState = expansionState
            val composerImpl = composer as u64
            composerImpl.b0(1879465207)
            // Changed-parameter bit flags
            var dirty: Int
            // Slot k uses bits 3k+1 and 3k+2. When the caller left a slot zero, it is filled here;
            // for example, modifier gets 4 when composerImpl.f(modifier) is true and 2 otherwise.
            // A nonzero slot from the caller is kept as is.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(directive)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(order)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(secondaryPane)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(dragHandle)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(expansionState)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                // The eighth slot is always checked against null rather than against a parameter.
                dirty = dirty or (if (composerImpl.h(null)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(primaryPane)) 67108864 else 33554432)
            }
            // 0x2492493 keeps bit 0 and the low bit of every slot, and 38347922 is 0x2492492. The
            // second argument is therefore false only when bit 0 is clear and every slot has its
            // low bit set, for example when every slot took its else value (2, 16, 128 and so on).
            if (composerImpl.Q(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                val empty = lo1.a
                // With no expansion state given, one is built through bu0.S from a remembered nn7
                // over state. A given expansion state is used unchanged.
                if (expansionState == null) {
                    composerImpl.Z(-2015147137)
                    // True only when the state slot reads exactly 256, the value set when
                    // composerImpl.f(state) is true and the caller's slot was zero.
                    val stateChanged = (dirty and 0x380) == 256
                    var rememberedFactory = composerImpl.L()
                    // A new factory is made when the state slot flags a change or when
                    // composerImpl.L() yields the lo1.a marker, and it is then handed to j0.
                    // Otherwise the earlier factory is reused.
                    if (stateChanged || rememberedFactory === empty) {
                        rememberedFactory = nn7(state, 2)
                        composerImpl.j0(rememberedFactory)
                    }
                    resolvedExpansionState = bu0.S(rememberedFactory as Function0<*>, false, composerImpl)
                    composerImpl.q(false)
                } else {
                    composerImpl.Z(-2015148191)
                    composerImpl.q(false)
                }
                val direction = composerImpl.j(tp1.n) as dk5
                // The order is recomputed when its slot reads 2048 or when
                // composerImpl.d(direction.ordinal) is true.
                val orderChanged = ((dirty and 0x1c00) == 2048) or composerImpl.d(direction.ordinal)
                var rememberedOrder = composerImpl.L()
                if (orderChanged || rememberedOrder === empty) {
                    // Mirror the pane order for right-to-left layouts
                    if (direction == dk5.Rtl) {
                        // For example, an order of (x, y, z) becomes (z, y, x).
                        rememberedOrder = u3a(order.c, order.b, order.a)
                    } else {
                        rememberedOrder = order
                    }
                    composerImpl.j0(rememberedOrder)
                }
                val resolvedOrder = rememberedOrder as u3a
                val holder = py0.Z(q3a.d, composerImpl)
                // Pane values are recomputed only while state.a.d holds a value different from
                // state.b(). When the two match, holder.a keeps the q3a from an earlier pass.
                if (((state.a.d as zd9).getValue() as p4a) != state.b()) {
                    val currentValue = (state.a.d as zd9).getValue() as p4a
                    val targetValue = state.b()
                    // Working state for the passes below: three ka7 entries, three values starting
                    // at pv4.t, two counters at 3 and two found indices at -1.
                    val panes = Array(3) { ka7(0) }
                    val values = ArrayList<Any?>(3)
                    for (index in 0 until 3) {
                        values.add(pv4.t)
                    }
                    val countRef = s58(0)
                    countRef.b = 3
                    val limitRef = s58(0)
                    limitRef.b = 3
                    val firstFoundRef = s58(0)
                    firstFoundRef.b = -1
                    val lastFoundRef = s58(0)
                    lastFoundRef.b = -1
                    // These four passes over resolvedOrder share the same refs, panes and values,
                    // and they run in this fixed order.
                    resolvedOrder.a(pa7(panes, currentValue, targetValue, countRef, firstFoundRef, values, limitRef, lastFoundRef))
                    val firstSumRef = q58(0)
                    val secondSumRef = q58(0)
                    val secondCountRef = s58(0)
                    secondCountRef.b = 3
                    val secondFoundRef = s58(0)
                    secondFoundRef.b = -1
                    resolvedOrder.a(
                        qa7(
                            countRef, limitRef, firstFoundRef, lastFoundRef, panes, values,
                            firstSumRef, secondCountRef, secondSumRef, secondFoundRef
                        )
                    )
                    resolvedOrder.a(
                        pa7(countRef, firstFoundRef, secondCountRef, secondFoundRef, panes, values, firstSumRef, secondSumRef)
                    )
                    resolvedOrder.a(wo2(17, panes, values))
                    // Each role's value is read from values at the index that resolvedOrder.b
                    // gives for that role, so the result follows the resolved, possibly mirrored,
                    // order.
                    holder.a = q3a(
                        values.get(resolvedOrder.b(d4a.Primary)) as ja7,
                        values.get(resolvedOrder.b(d4a.Secondary)) as ja7,
                        values.get(resolvedOrder.b(d4a.Tertiary)) as ja7
                    )
                }
                val scaffoldValue = holder.a as q3a
                var rememberedPanes = composerImpl.L()
                // Unlike the order, the pane holder is made only once, when the marker is seen.
                // Its state and order fields are overwritten on every pass so that they track the
                // latest arguments.
                if (rememberedPanes === empty) {
                    rememberedPanes = b4a()
                    composerImpl.j0(rememberedPanes)
                }
                val paneStates = rememberedPanes as b4a
                paneStates.e = state
                paneStates.a = resolvedOrder
                val count = paneStates.h
                // Each of the paneStates.h entries gets the value that scaffoldValue gives for its
                // role, and its g flag is cleared.
                for (index in 0 until count) {
                    val role = paneStates.c(index)
                    val paneState = paneStates.a(index)
                    val adapted = scaffoldValue.a(role)
                    (paneState.a as zd9).setValue(adapted)
                    paneState.g = false
                }
                composerImpl.Z(407832974)
                // The transition is built from state.a under the label ThreePaneScaffoldState.
                val transition = iu0.Y(state.a, "ThreePaneScaffoldState", composerImpl, 56, 0)
                composerImpl.q(false)
                var rememberedScope = composerImpl.L()
                // The n4a scope is also built only once, and its state and transition are
                // refreshed on every pass.
                if (rememberedScope === empty) {
                    rememberedScope = n4a(paneStates)
                    composerImpl.j0(rememberedScope)
                }
                val scope = rememberedScope as n4a
                scope.d = state
                scope.c = transition
                val paneMotion = npb.L(composerImpl)
                // All the resolved pieces are captured in one v3a, which z6c.Q wraps under a fixed
                // key before it is passed to rk.e.
                rk.e(
                    z6c.Q(
                        -2135424586,
                        composerImpl,
                        v3a(
                            transition, state, scope, paneMotion, modifier, directive, order, dragHandle,
                            resolvedExpansionState, paneStates, primaryPane, scaffoldValue, secondaryPane
                        )
                    ),
                    composerImpl,
                    6
                )
            } else {
                // Taken when composerImpl.Q returns false, in which case none of the work above
                // runs.
                composerImpl.T()
            }
            val scopeUpdate = composerImpl.s()
            // The um1 keeps the original arguments and the caller's changed value, not dirty, so
            // it holds the same inputs that this call received.
            if (scopeUpdate != null) {
                scopeUpdate.d = um1(modifier, directive, state, order, secondaryPane, dragHandle, expansionState, primaryPane, changed)
            }
        }

        /**
         * Keeps an hq6 built from value and calls a with it. It builds its own dirty mask in the
         * same slot layout, with the dragHandle slot checked against null.
         */
        @JvmStatic
        fun b(
            modifier: jk6,
            directive: ra7,
            value: p4a,
            order: u3a,
            secondaryPane: en1,
            expansionState: aa7?,
            primaryPane: en1,
            composer: mo1,
            changed: Int
        ) {
            val composerImpl = composer as u64
            composerImpl.b0(1570615767)
            // Changed-parameter bit flags
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(directive)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(value)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(order)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(secondaryPane)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // Both this slot and the eighth slot are checked against null, because b has no
                // drag handle parameter.
                dirty = dirty or (if (composerImpl.h(null)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(expansionState)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(null)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(primaryPane)) 67108864 else 33554432)
            }
            if (composerImpl.Q(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                // The hq6 is created from value only the first time, when the marker is seen.
                // Later values do not rebuild it; they only go into a new x3a with the same state.
                var rememberedState = composerImpl.L()
                val empty = lo1.a
                if (rememberedState === empty) {
                    rememberedState = hq6(value)
                    composerImpl.j0(rememberedState)
                }
                val state = rememberedState as hq6
                // True when the value slot is exactly 256. For example, a zero caller slot with
                // composerImpl.f(value) true writes 0x100 there.
                val valueChanged = (dirty and 0x380) == 256
                var rememberedEffect = composerImpl.L()
                if (valueChanged || rememberedEffect === empty) {
                    rememberedEffect = x3a(state, value, null, 0)
                    composerImpl.j0(rememberedEffect)
                }
                py0.g(composerImpl, value, rememberedEffect as Function2<*, *, *>)
                // The state slot is forced to 0x180, because state, not value, is passed on. Every
                // other slot is copied from dirty through its mask, so an order slot of 2048 stays
                // 2048, and bit 0 is dropped.
                a(
                    modifier, directive, state, order, secondaryPane, null, expansionState, primaryPane, composerImpl,
                    (dirty and 0xe) or 0x180 or (dirty and 0x70) or (dirty and 0x1c00) or (0xe000 and dirty) or
                        (0x70000 and dirty) or (0x380000 and dirty) or (0x1c00000 and dirty) or (dirty and 0xe000000)
                )
            } else {
                composerImpl.T()
            }
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                // Like the um1 in a, this wm1 stores the original value and the caller's changed
                // value rather than the derived state and dirty.
                scopeUpdate.d = wm1(modifier, directive, value, order, secondaryPane, expansionState, primaryPane, changed)
            }
        }
    }
}
