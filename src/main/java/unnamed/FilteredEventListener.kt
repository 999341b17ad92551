/*
 * Forwards the fixed payload to onEvent only for NamedEvents whose name equals eventName, ignoring
 * all others.
 */
package unnamed

class FilteredEventListener(
    val eventName: String,
    val payload: String,
    val onEvent: (String) -> Unit,
) : EventListener {
    override fun handle(event: Event) {
        if (event !is NamedEvent) return

        if (event.name == eventName) {
            onEvent(payload)
        }
    }
}
