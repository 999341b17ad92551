package unnamed

/**
 * Ends a branch that an exhaustive switch over an enum can't reach.
 */
object Unreachable {
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranch(): Nothing = fail()

    @JvmStatic
    fun noBranchMatched(): Nothing = fail()

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = fail()

    @JvmStatic
    fun unreachable(): Nothing = fail()

    @JvmStatic
    fun unexpectedBranch(): Nothing = fail()
}
