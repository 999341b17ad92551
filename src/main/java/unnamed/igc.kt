package unnamed

/**
 * The null checks of Kotlin's intrinsics: o rejects a null taken from the application component.
 */
object igc {
    @JvmStatic fun o(value: Any?) {
        ComponentPreconditions.checkNotNullFromComponent(value)
    }
}
