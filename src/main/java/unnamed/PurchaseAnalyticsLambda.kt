/*
 * Handles an intercepted purchase action as a suspend lambda. It decides whether the purchase is
 * handled, builds analytics event parameters from the plan, offer and presentation, emits them
 * when the host is ready, and hands off to manager.performPurchase with itself as the
 * continuation. stage records that this hand-off has started, so a later resume only returns the
 * purchase result.
 */
package unnamed

import android.app.Activity

import com.torralio.morning.analytics.data.AnalyticsData

import fr.torralio.purchasely.analytics.PurchaselySubscription

import io.purchasely.ext.PLYInterceptorInfo
import io.purchasely.ext.presentation.PLYPresentationAction

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PurchaseAnalyticsLambda(
    val manager: PurchaselyManager,
    val info: PLYInterceptorInfo?,
    val action: PLYPresentationAction.Purchase,
    completion: Continuation2?
) : SuspendLambdaBase(2, completion), Function2<Any?, Continuation2?, Any?> {
    /**
     * 0 before the first run. It is set to 1 before performPurchase, so a resume after suspension
     * rethrows a failure or returns the result; any other value reports illegalState.
     */
    var stage: Int = 0

    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        val info = this.info
        val action = this.action
        return PurchaseAnalyticsLambda(manager, info, action, completion)
    }

    override fun invoke(p1: Any?, p2: Continuation2?): Any? {
        return (create(p1, p2) as PurchaseAnalyticsLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = stage
        if (state != 0) {
            if (state == 1) {
                ErrorMapper.throwOnFailure(result)
                return result
            }
            ErrorLogger.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ErrorMapper.throwOnFailure(result)
        stage = 1

        val settings = manager.accountStore as UserAccountStore
        val outcome: Any?
        if (settings.status.isSubscriber() && !settings.status.canUpgrade()) {
            outcome = manager.notHandled()
        } else {
            val productId = action.plan.store_product_id
            val planId = action.plan.basePlanId
            val offerId = action.subscriptionOffer?.offerId
            val activity = manager.host?.activityRef?.get() as Activity?

            if (planId != null && productId != null && activity != null) {
                // This point is reached only with a plan id, a product id and a live activity;
                // otherwise notHandled is returned.
                val eventParams = LinkedHashMap<String, Any?>()

                // The paywall id prefers the presentation's screenId and falls back to
                // placementId; with neither, the key is left out.
                val screenId = info?.presentation?.screenId ?: info?.presentation?.placementId
                if (screenId != null) {
                    eventParams["event.paywall_id"] = screenId
                }
                eventParams["event.store_offer_id"] = productId
                if (offerId != null) {
                    eventParams["event.store_promo_offer_id"] = offerId
                }
                eventParams["event.subscription_price"] = action.plan.amount(offerId)
                val currencyCode = action.plan.currencyCode()
                if (currencyCode != null) {
                    eventParams["event.subscription_currency_code"] = currencyCode
                }

                val analytics = manager.analytics as AnalyticsServiceImpl
                val vendorId = action.plan.vendorId
                var arguments: Map<String, Any?>? = null
                // Vendor data is added only when the plan has a vendorId. The analytics payload is
                // wrapped under "data", then the vendor id, then "properties", and that entry is
                // merged into the event parameters.
                if (vendorId != null) {
                    val data: AnalyticsData? = analytics.analyticsData
                    val dataMap = MapUtils.singletonOrNull("data", data?.payload)
                    if (dataMap != null) {
                        arguments = MapUtils.singletonOrNull("properties", MapUtils.singletonOrNull(vendorId, dataMap))
                    }
                }
                if (arguments != null) {
                    eventParams.putAll(arguments)
                }

                val host = manager.host
                if (host != null) {
                    val event = PropertiesLambda(0, eventParams)
                    val source = PurchaselySubscription
                    // The event is emitted only while the host reports ready, and markSent is
                    // called before emitting.
                    if (host.isReady()) {
                        host.markSent()
                        (host.emitter as AnalyticsEmitter).emit(event, source)
                    }
                }

                // The callback and the purchase flow get the same event parameters. This lambda is
                // the continuation, so a suspended purchase resumes into stage 1.
                outcome = manager.performPurchase(
                    "Purchase", ManagerCallbackLambda(13, manager, eventParams),
                    PurchaseFlowLambda(manager, activity, productId, planId, offerId, eventParams, null), this
                )
            } else {
                outcome = manager.notHandled()
            }
        }
        // COROUTINE_SUSPENDED is passed up unchanged so the caller waits for the resume.
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
