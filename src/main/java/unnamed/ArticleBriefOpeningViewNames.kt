package unnamed

/**
 * The card views' branch for a size no case handles (the same failure as [Unreachable]).
 */
object Branches {
    @JvmStatic
    fun unmatched(): Nothing = Unreachable.fail()
}
