package unnamed

/** Throws the IllegalArgumentException of a rejected argument, with [message]. */
object qe {
    @JvmStatic fun l(message: String): Nothing = throw IllegalArgumentException(message)
}
