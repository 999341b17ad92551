// Stand-in for Purchasely's alert messages (io.purchasely.ext.PLYAlertMessage), which Maven Central does
// not serve: the purchase and restoration errors the app reports.
package io.purchasely.ext

import io.purchasely.models.PLYError

sealed class PLYAlertMessage {
    class InAppError(val error: PLYError?) : PLYAlertMessage()

    class InAppRestorationError(val error: PLYError?) : PLYAlertMessage()
}
