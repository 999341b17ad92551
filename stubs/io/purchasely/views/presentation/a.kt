// Stand-in for a Purchasely presentation view's click handler (io.purchasely.views.presentation.a, obfuscated
// in the SDK), which Maven Central does not serve. The stand-in has no paywall content: a click does nothing.
package io.purchasely.views.presentation

import android.view.View

open class a {
    open fun onClick(view: View?) = Unit
}
