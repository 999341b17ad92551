package unnamed

/** Ends a `when` branch that can't be reached (see Unreachable). */
object WhenBranches {
    @JvmStatic
    fun noMatch(): Nothing = Unreachable.fail()
}
