/*
 * Describes an ay1 node made from an enabled flag and a block that edits an fw8. g builds a fresh
 * node, h copies both values onto an existing node, and f returns a new fw8 with d set to the flag
 * and then run through the block.
 */
package unnamed

import kotlin.jvm.functions.Function1

class FlagLambdaElement(
    val enabled: Boolean,
    val block: Function1<fw8, Unit>
) : ok6(), gw8 {
    override fun g(): ik6 =
        ay1(enabled, false, block)

    override fun h(node: ik6) {
        node as ay1
        node.p = enabled
        node.r = block
    }

    override fun f(): fw8 {
        val configuration = fw8()
        configuration.d = enabled
        block.invoke(configuration)
        return configuration
    }

    /**
     * block is compared by identity, so two elements holding separately created lambdas are never
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else other is FlagLambdaElement && this.enabled == other.enabled && this.block === other.block

    override fun hashCode(): Int = enabled.hashCode() * 31 + block.hashCode()
}
