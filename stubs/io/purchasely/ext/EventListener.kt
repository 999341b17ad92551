// Stand-in for Purchasely's event listener (io.purchasely.ext.EventListener), which Maven Central does not
// serve.
package io.purchasely.ext

interface EventListener {
    fun onEvent(event: PLYEvent)
}
