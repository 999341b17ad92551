/*
 * Names reflow to a given target as an adapt strategy.
 */
package unnamed

data class ReflowAdaptStrategy(val target: ReflowTarget) : AdaptStrategy {
    override fun toString(): String = "AdaptStrategy[Reflow to $target]"
}
