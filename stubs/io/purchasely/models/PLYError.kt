// Stand-in for a Purchasely error (io.purchasely.models.PLYError), which Maven Central does not serve.
package io.purchasely.models

open class PLYError(message: String?) : Exception(message)
