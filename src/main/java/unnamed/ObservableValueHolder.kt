/*
 * Keeps the latest state. When a new value differs from it by equals, the value is stored,
 * published to stateFlow, and then passed to each observer in registration order.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

internal class ObservableValueHolder : ValueHolderBase<Any?, Any?> {

    var current: ObservedState? = null

    val observers = ArrayList<(ObservedState?) -> Unit>() // notified with each new value

    val stateFlow = MutableStateFlow<ObservedState?>(null)

    fun setValue(validation: ObservedState?) {
        if (current != validation) {
            current = validation
            stateFlow.value = validation
            for (obs in observers) {
                obs.invoke(validation)
            }
        }
    }
}
