// Stand-in for the actions of a Purchasely presentation (io.purchasely.ext.presentation.PLYPresentationAction),
// which Maven Central does not serve.
package io.purchasely.ext.presentation

import io.purchasely.models.PLYPlan
import io.purchasely.models.PLYSubscriptionOffer

sealed class PLYPresentationAction {
    class Purchase(val plan: PLYPlan, val subscriptionOffer: PLYSubscriptionOffer? = null) : PLYPresentationAction()

    class Restore : PLYPresentationAction()

    class Login : PLYPresentationAction()

    class PromoCode : PLYPresentationAction()

    class Close : PLYPresentationAction()

    class CloseAll : PLYPresentationAction()

    class Navigate : PLYPresentationAction()
}
