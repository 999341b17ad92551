// Stand-in for Purchasely's presentations (io.purchasely.ext.presentation.PLYPresentationBase), which Maven
// Central does not serve. A loaded presentation carries its type and ids; the stand-in has no paywall
// content, so it builds no view.
package io.purchasely.ext.presentation

import android.content.Context
import android.view.View

sealed class PLYPresentationBase {
    class Loaded(
        val type: PLYPresentationType,
        val screenId: String? = null,
        val placementId: String? = null,
    ) : PLYPresentationBase() {
        fun buildView(context: Context): View? = null
    }
}
