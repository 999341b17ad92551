/*
 * Computes sizes for an animated content size change, with index choosing the role. Index 0 turns
 * a StateSegment into an animation spec from its start and end sizes. Any other index turns a
 * state into its target PackedSize. Both read the same AnimatedScope: the measured size for the
 * transition's current state, or the per-state sizeMap for any other state.
 */
package unnamed

class SpringOffsetLambda(
    @JvmField val or: AnimatedScope,
    @JvmField val instance: Long,
    @JvmField val index: Int
) : BaseLambda(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        var targetSize = 0L
        var initialSize = instance
        val scope = or
        when (index) {
            0 -> {
                val segment = o as StateSegment
                if (segment.initialState() == scope.transition.currentState()) {
                    // A measuredSize equal to the fixed packed constant is not used, which leaves
                    // instance as the initial size.
                    if (!PackedSize.valuesEqual(scope.measuredSize, -9223372034707292160L)) {
                        initialSize = scope.measuredSize
                    }
                } else {
                    // A state missing from sizeMap counts as size 0, for the start here and for
                    // the end below.
                    val initialState = scope.transition.sizeMap.lookup(segment.initialState()) as ValueState?
                    initialSize = if (initialState != null) {
                        (initialState.getValue() as PackedSize).packedValue
                    } else {
                        0L
                    }
                }
                val targetState = scope.transition.sizeMap.lookup(segment.targetState()) as ValueState?
                if (targetState != null) {
                    targetSize = (targetState.getValue() as PackedSize).packedValue
                }
                val value = scope.sizeTransform.getValue() as SizeTransformSpec?
                if (value != null) {
                    // A custom spec from sizeTransform wins. If none is set or the factory returns
                    // null, the result is AnimationSpecs.spring(0.0f, 400.0f, null, 5).
                    val spec = value.specFactory.invoke(PackedSize(initialSize), PackedSize(targetSize)) as FiniteSpec?
                    if (spec != null) {
                        return spec
                    }
                }
                return AnimationSpecs.spring(0.0f, 400.0f, null, 5)
            }
            else -> {
                if (o == scope.transition.currentState()) {
                    // For the current state, instance is used when measuredSize equals the fixed
                    // packed constant; otherwise the measured size is used.
                    targetSize = if (PackedSize.valuesEqual(scope.measuredSize, -9223372034707292160L)) {
                        initialSize
                    } else {
                        scope.measuredSize
                    }
                } else {
                    // For any other state, the size comes from sizeMap, and a missing entry leaves
                    // the result at 0.
                    val state = scope.transition.sizeMap.lookup(o) as ValueState?
                    if (state != null) {
                        targetSize = (state.getValue() as PackedSize).packedValue
                    }
                }
                return PackedSize(targetSize)
            }
        }
    }
}
