// Stand-in for a Purchasely event (io.purchasely.ext.PLYEvent), which Maven Central does not serve:
// a name and its properties.
package io.purchasely.ext

class PLYEvent(val name: String, val properties: Map<String, Any?> = emptyMap())
