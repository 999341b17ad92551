package unnamed

/** Checks of the values a component hands out, as a generated component makes them. */
object ComponentPreconditions {
    @JvmStatic
    fun <T> checkNotNullFromComponent(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = checkNotNullFromComponent(value)
}
