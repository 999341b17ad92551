/*
 * Drives Google Play subscription purchases through the billing client: it connects on demand,
 * reads and verifies the latest purchase, prefetches configured products, runs the purchase flow
 * and acknowledges what that flow returns. loadLatestPurchase and prefetchProducts both connect
 * first through queryPurchases when billingClient is not ready. launchSubscriptionPurchase builds
 * BillingFlowParams from offer details fetched from billingDataSource and launches the flow. It
 * then waits for the next item from billingServices.purchasesUpdates and maps its response code to
 * a PurchaseResult or a QueryError. The token, product id, signature and time cached by
 * loadLatestPurchase are read back only when Play answers ITEM_ALREADY_OWNED, so that call must
 * come first for that answer to carry purchase data.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.FeatureType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.billing.Result

class SubscriptionPurchaseManager(
    contextHolder: ContextHolder,
    private val configProvider: ConfigProvider,
    val billingDataSource: BillingDataSource,
    private val purchaseVerifier: PurchaseVerifier,
    private val billingServices: BillingServices,
    private val resources: AppResources,
) : SubscriptionFlow {

    /**
     * Set together with the next three fields by each successful loadLatestPurchase, and set to
     * null when that call finds no purchase; read only by the ITEM_ALREADY_OWNED branch of
     * launchSubscriptionPurchase.
     */
    private var purchaseTime: Long? = null
    private var purchaseToken: String? = null
    private var purchaseProductId: String? = null
    private var signature: String? = null
    /**
     * While true, another launchSubscriptionPurchase call returns error 22 without touching the
     * billing client; cleared by createFailurePurchaseResult, acknowledgePurchaseToken and the
     * ITEM_ALREADY_OWNED branch.
     */
    private var isPurchaseInProgress = false

    /**
     * Returns the verifier's result unchanged after copying the purchase into the cache; a
     * connection failure is returned as a new Result.Error with the same error, and verification
     * is skipped.
     */
    override suspend fun loadLatestPurchase(): Result<Purchase?, QueryError> {
        // The billing client has to be connected before the latest purchase can be verified.
        val queryResult = if (billingServices.billingClient.isReady) {
            purchaseVerifier.verifyLatestPurchase()
        } else {
            // queryPurchases only opens the connection, so the verifier still has to be called
            // afterwards to read the purchase.
            val connectionResult = queryPurchases()
            if (connectionResult is Result.Error) {
                return Result.Error(connectionResult.error)
            }
            purchaseVerifier.verifyLatestPurchase()
        }

        // An error leaves the cached fields holding whatever the previous call stored.
        if (queryResult is Result.Error) {
            return Result.Error(queryResult.error)
        }
        if (queryResult is Result.Success) {
            val purchase = queryResult.value
            // A successful null purchase clears all four cached fields; for a purchase covering
            // several products only the first product id is kept.
            purchaseToken = purchase?.purchaseToken
            purchaseProductId = purchase?.products?.first()
            signature = purchase?.signature
            purchaseTime = purchase?.purchaseTime
        }
        return queryResult
    }

    /**
     * Failures are only logged, so callers get no signal whether products were prefetched.
     */
    override suspend fun prefetchProducts() {
        // Copying into a HashSet drops duplicate ids; a missing subscription configuration or id
        // list yields null.
        val categories = configProvider.getConfiguration()
            .subscriptionConfiguration
            ?.productsIds
            ?.let { HashSet(it) }

        // The branches differ only in connecting first; when the client is not ready, the
        // connection is opened before the null check, so a missing configuration still connects.
        val prefetchResult = if (billingServices.billingClient.isReady) {
            if (categories == null) {
                Logger.i("No product ids to prefetch.")
                return
            }
            billingDataSource.prefetchProducts(categories)
        } else {
            val queryResult = queryPurchases()
            if (queryResult is Result.Error) {
                Logger.i("Prefetching products failed. " + queryResult.error.description)
                return
            }
            if (categories == null) {
                Logger.i("No product ids to prefetch.")
                return
            }
            billingDataSource.prefetchProducts(categories)
        }
        if (prefetchResult is Result.Error) {
            Logger.i("Prefetching products failed. " + prefetchResult.error.description)
        }
    }

    /**
     * Returns Success only for an OK or ITEM_ALREADY_OWNED answer; error exits after the
     * in-progress check go through createFailurePurchaseResult or acknowledgePurchaseToken, where
     * the flag is reset.
     */
    override suspend fun launchSubscriptionPurchase(
        activity: Activity,
        productId: String,
        radical: String,
        offerId: String?,
        previousSubscriptionReplacementMode: Int?,
        previousSubscriptionPurchaseToken: String?,
        previousSubscriptionProductId: String?,
    ): Result<PurchaseResult, QueryError> {
        // Checked before the flag is set, so this early return leaves the running purchase's flag
        // untouched.
        if (isPurchaseInProgress) {
            return Result.Error(
                QueryError(
                    resources,
                    22,
                    hashMapOf<String, Any?>(
                        "title_key" to "Demande d’abonnement annulée",
                        "message_key" to "Il est impossible de vous abonner pour le moment car une demande d’abonnement est déjà en cours.",
                        "lmd_error_underlying_error_key" to null,
                    ),
                ),
            )
        }

        // Set before the feature check, so each later return has to clear it or further launches
        // stay blocked.
        isPurchaseInProgress = true
        if (billingServices.billingClient.isFeatureSupported(FeatureType.SUBSCRIPTIONS).responseCode != BillingResponseCode.OK) {
            return createFailurePurchaseResult(
                QueryError(
                    resources,
                    20,
                    hashMapOf<String, Any?>(
                        "message_key" to "Abonnement non supporté par le Google Play Store",
                        "lmd_error_underlying_error_key" to null,
                    ),
                ),
            )
        }

        // productId, radical and offerId select the offer in billingDataSource; its error is
        // returned as is after the flag is cleared.
        val productDetailsResult =
            billingDataSource.getOfferDetails(
                productId = productId,
                radical = radical,
                offerId = offerId,
            )
        val offerDetails = when (productDetailsResult) {
            is Result.Error -> return createFailurePurchaseResult(productDetailsResult.error)
            is Result.Success -> productDetailsResult.value
        }

        val productDetails = offerDetails.productDetails
        val billingFlowParams = BillingFlowParams.newBuilder()
            .apply {
                // Replacement parameters are added only when both previous token and product id
                // are given and the new product differs; a missing value or the same product id
                // starts a plain purchase.
                if (
                    previousSubscriptionPurchaseToken != null &&
                    previousSubscriptionProductId != null &&
                    productDetails.productId != previousSubscriptionProductId
                ) {
                    val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .apply {
                            setOldPurchaseToken(previousSubscriptionPurchaseToken)
                            // A null mode falls back to WITH_TIME_PRORATION, a listed constant
                            // passes through, and any other int, for example 99, is sent as
                            // UNKNOWN_REPLACEMENT_MODE.
                            setSubscriptionReplacementMode(
                                if (previousSubscriptionReplacementMode == null) {
                                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
                                } else {
                                    when (previousSubscriptionReplacementMode) {
                                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION,
                                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE,
                                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION,
                                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED,
                                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE,
                                        -> previousSubscriptionReplacementMode
                                        else -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.UNKNOWN_REPLACEMENT_MODE
                                    }
                                },
                            )
                        }
                        .build()

                    setSubscriptionUpdateParams(updateParams)
                }
                // One product is bought per flow, paired with the offer token from the selected
                // offer details.
                setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .apply {
                                setProductDetails(productDetails)
                                setOfferToken(offerDetails.offerToken)
                            }
                            .build(),
                    ),
                )
            }
            .build()

        // The return value of launchBillingFlow is not checked; the outcome is taken from the next
        // item received from purchasesUpdates.
        billingServices.billingClient.launchBillingFlow(activity, billingFlowParams)
        val purchasesUpdate = billingServices.purchasesUpdates.receive()

        // Each listed response code maps to one outcome; any other code falls to the generic
        // failure.
        return when (purchasesUpdate.billingResult.responseCode) {
            BillingResponseCode.OK -> {
                val purchases: List<Purchase>? = purchasesUpdate.purchases

                // Keeps the purchase containing productId with the latest purchaseTime: matching
                // purchases at 1000 and 2000 ms give the 2000 one, and on equal times the earlier
                // list entry stays because after is strict; a null list or no match gives null.
                val purchase: Purchase? =
                    purchases?.fold(null as Purchase?) { acc, newPurchase ->
                        if (newPurchase.products.contains(productId)) {
                            if (acc != null) {
                                if (Date(newPurchase.purchaseTime).after(
                                        Date(
                                            acc.purchaseTime,
                                        ),
                                    )
                                ) {
                                    newPurchase
                                } else {
                                    acc
                                }
                            } else {
                                newPurchase
                            }
                        } else {
                            acc
                        }
                    }

                // These locals shadow the cached fields, so a new purchase here does not update
                // what ITEM_ALREADY_OWNED reports.
                val purchaseToken: String? = purchase?.purchaseToken
                val purchaseProductId: String? = purchase?.products?.first()

                // Price and currency come from the offer details fetched before the flow, not from
                // the purchase.
                val price = offerDetails.price
                val currency = offerDetails.currency
                val orderId: String? = purchase?.orderId
                val signature: String? = purchase?.signature
                val purchaseTime: Long? = purchase?.purchaseTime

                val dputPurchaseResult =
                    PurchaseResult(
                        billingCode = BillingResponseCode.OK,
                        purchaseToken = purchaseToken,
                        purchaseProductId = purchaseProductId,
                        price = price,
                        currency = currency,
                        orderId = orderId,
                        signature = signature,
                        purchaseTime = purchaseTime,
                    )

                // Three outcomes: a token with a blank product id is acknowledged and then
                // reported as error 27; a null or blank token fails with error 26 without
                // acknowledging; otherwise the purchase is acknowledged and reported as success.
                if (!purchaseToken.isNullOrBlank() && purchaseProductId.isNullOrBlank()) {
                    // The whole purchase result is written into the error title text.
                    val stringBuilder = buildString {
                        append("(")
                        append("Purchase -> ")
                        append("billingCode: ")
                        append("${BillingResponseCode.OK}, ")
                        append("purchaseToken: ")
                        append("$purchaseToken, ")
                        append("purchaseProductId: ")
                        append("$purchaseProductId, ")
                        append("price: ")
                        append("$price, ")
                        append("currency: ")
                        append("$currency, ")
                        append("orderId: ")
                        append("$orderId, ")
                        append("signature: ")
                        append("$signature, ")
                        append("purchaseTime: ")
                        append("$purchaseTime)")
                    }

                    // Passing errorResult lets the acknowledgement go ahead but turns its success
                    // into error 27.
                    acknowledgePurchaseToken(
                        purchase = purchase,
                        purchaseResult = dputPurchaseResult,
                        errorResult = QueryError(
                            resources,
                            27,
                            hashMapOf<String, Any?>(
                                "title_key" to "Le product id renvoyé par Google n’est pas valide. $stringBuilder",
                                "lmd_error_opt_out_of_analytics_tracking" to false,
                            ),
                        ),
                    )
                } else if (purchaseToken.isNullOrBlank()) {
                    val stringBuilder = buildString {
                        append("(")
                        append("Purchase -> ")
                        append("billingCode: ")
                        append("${BillingResponseCode.OK}, ")
                        append("purchaseToken: ")
                        append("$purchaseToken, ")
                        append("purchaseProductId: ")
                        append("$purchaseProductId, ")
                        append("price: ")
                        append("$price, ")
                        append("currency: ")
                        append("$currency, ")
                        append("orderId: ")
                        append("$orderId, ")
                        append("signature: ")
                        append("$signature, ")
                        append("purchaseTime: ")
                        append("$purchaseTime)")
                    }

                    // No acknowledgement is attempted because there is no token to send.
                    createFailurePurchaseResult(
                        QueryError(
                            resources,
                            26,
                            hashMapOf<String, Any?>(
                                "title_key" to "Le token renvoyé par Google n’est pas valide. $stringBuilder",
                                "lmd_error_opt_out_of_analytics_tracking" to false,
                            ),
                        ),
                    )
                } else {
                    // Both token and product id are non-blank here.
                    acknowledgePurchaseToken(
                        purchase = purchase,
                        purchaseResult = dputPurchaseResult,
                        errorResult = null,
                    )
                }
            }

            // A cancelled flow yields error 21 and clears the flag.
            BillingResponseCode.USER_CANCELED -> {
                createFailurePurchaseResult(
                    QueryError(
                        resources,
                        21,
                        hashMapOf<String, Any?>(
                            "title_key" to "Demande d’abonnement annulée",
                            "message_key" to "Votre demande d’abonnement a été annulée. Aucun abonnement n’a été souscrit.",
                            "lmd_error_underlying_error_key" to null,
                        ),
                    ),
                )
            }

            // These three codes share code 20 with the unsupported-feature and unavailable-item
            // cases; only the message differs.
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.NETWORK_ERROR,
            -> {
                createFailurePurchaseResult(
                    QueryError(
                        resources,
                        20,
                        hashMapOf<String, Any?>(
                            "message_key" to "La version de l’API de facturation n’est pas prise en charge pour le type demandé",
                            "lmd_error_underlying_error_key" to null,
                        ),
                    ),
                )
            }

            BillingResponseCode.ITEM_UNAVAILABLE -> {
                createFailurePurchaseResult(
                    QueryError(
                        resources,
                        20,
                        hashMapOf<String, Any?>(
                            "message_key" to "Le produit demandé n’est pas disponible à l’achat",
                            "lmd_error_underlying_error_key" to null,
                        ),
                    ),
                )
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Reports the purchase kept from the last call to loadLatestPurchase.
                val dputPurchaseResult =
                    PurchaseResult(
                        billingCode = BillingResponseCode.ITEM_ALREADY_OWNED,
                        purchaseToken = purchaseToken,
                        purchaseProductId = purchaseProductId,
                        price = offerDetails.price,
                        currency = offerDetails.currency,
                        orderId = null,
                        signature = signature,
                        purchaseTime = purchaseTime,
                    )
                // Cleared here by hand because this branch uses neither helper; orderId stays null
                // and the other purchase fields are null unless an earlier loadLatestPurchase
                // found a purchase.
                isPurchaseInProgress = false
                Result.Success(dputPurchaseResult)
            }

            else -> {
                // Codes not listed above, such as ERROR or DEVELOPER_ERROR, get the generic
                // failure from createFailureForPurchase.
                createFailurePurchaseResult(toQueryError(resources, createFailureForPurchase(resources)))
            }
        }
    }

    /**
     * A null or already acknowledged purchase returns success at once without looking at
     * errorResult; otherwise the result is returned only after the client answers the
     * acknowledgement.
     */
    private suspend fun acknowledgePurchaseToken(
        purchase: Purchase?,
        purchaseResult: PurchaseResult,
        errorResult: QueryError?,
    ): Result<PurchaseResult, QueryError> {
        if (purchase == null || purchase.isAcknowledged) {
            isPurchaseInProgress = false
            return Result.Success(purchaseResult)
        }
        // The caller suspends until the acknowledgement callback resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            val purchaseToken = purchaseResult.purchaseToken
            if (purchaseToken == null) {
                continuation.resume(Result.Error(toQueryError(resources, createFailureForPurchase(resources))))
            } else {
                billingServices.billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build(),
                ) { billingResult ->
                    isPurchaseInProgress = false
                    continuation.resume(
                        when {
                            // A failed acknowledgement takes precedence over errorResult, which is
                            // reported only after the acknowledgement itself succeeded.
                            billingResult.responseCode != BillingResponseCode.OK ->
                                Result.Error(toQueryError(resources, createFailureForPurchase(resources)))
                            errorResult != null -> Result.Error(errorResult)
                            else -> Result.Success(purchaseResult)
                        },
                    )
                }
            }
        }
    }

    /**
     * Opens the billing client connection and suspends until setup finishes, mapping OK to
     * Success(Unit) and any other code to the generic failure.
     */
    private suspend fun queryPurchases(): Result<Unit, QueryError> {
        return suspendCancellableCoroutine { continuation ->
            billingServices.billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Skips resuming once the continuation is no longer active, for example
                        // after the waiting coroutine was cancelled.
                        if (continuation.isActive) {
                            continuation.resume(
                                if (billingResult.responseCode == BillingResponseCode.OK) {
                                    Result.Success(Unit)
                                } else {
                                    Result.Error(toQueryError(resources, createFailureForPurchase(resources)))
                                },
                            )
                        }
                    }

                    // A disconnect is ignored; a waiting caller is resumed only by
                    // onBillingSetupFinished.
                    override fun onBillingServiceDisconnected() = Unit
                },
            )
        }
    }

    /**
     * Clears the in-progress flag and wraps the error; used by the failure exits of
     * launchSubscriptionPurchase that acknowledge nothing.
     */
    private fun createFailurePurchaseResult(error: QueryError): Result.Error<QueryError> {
        isPurchaseInProgress = false
        return Result.Error(error)
    }
}
