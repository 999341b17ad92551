// Stand-in for Purchasely's UI handler (io.purchasely.ext.PLYUIHandler), which Maven Central does not serve.
// The app implements it to show alerts and paywall presentations itself.
package io.purchasely.ext

import android.app.Activity
import android.view.View
import io.purchasely.ext.presentation.PLYPresentationBase

interface PLYUIHandler {
    fun onAlert(message: PLYAlertMessage, view: View, activity: Activity?, function: () -> Unit)

    fun onPresentation(loaded: PLYPresentationBase.Loaded, function: () -> Unit)
}
