package unnamed

/** Sets the state (from the main thread). */
fun UiStateFlow.emit(state: Any?) {
    value = state
}
