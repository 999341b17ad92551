package unnamed

object ListExtensions {
    /** The index of [list]'s last item, -1 when it is empty. */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.lastIndex
}
