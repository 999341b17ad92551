/*
 * Wraps Play Billing for the subscription screens. BillingServices owns the client and forwards
 * each purchase update into an unbounded channel. BillingDataSourceImpl connects on demand,
 * queries subscription products and caches their details by product id, and PurchaseVerifier reads
 * the newest bought subscription. Failed connections or queries become QueryError values built
 * from the generic purchase failure, while a product or offer the store does not return becomes an
 * unavailable-product error. getOfferDetails and getProducts read the cache that query fills, so
 * getProducts only reports products an earlier query or prefetch returned.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.billing.Result

/** The store purchase flow of the subscription screens ([SubscriptionPurchaseManager]). */
interface SubscriptionFlow : SubscriptionService {
    suspend fun loadLatestPurchase(): Result<Purchase?, QueryError>

    suspend fun prefetchProducts()

    suspend fun launchSubscriptionPurchase(
        activity: Activity,
        productId: String,
        radical: String,
        offerId: String?,
        previousSubscriptionReplacementMode: Int?,
        previousSubscriptionPurchaseToken: String?,
        previousSubscriptionProductId: String?,
    ): Result<PurchaseResult, QueryError>
}

/** An error of the store (billing) operations. */
class QueryError(resources: AppResources, code: Int, userInfo: Map<String, Any?>) : AppError(resources, code, userInfo) {
    /**
     * Joins the title and message that are not null with a space. With both null the join is empty
     * and it falls back to the code, so code 20 gives "code 20".
     */
    val description: String
        get() = listOfNotNull(title, message).joinToString(" ").ifEmpty { "code $code" }
}

/** What a purchase flow ended with. */
data class PurchaseResult(
    val billingCode: Int,
    val purchaseToken: String?,
    val purchaseProductId: String?,
    val price: Long?,
    val currency: String?,
    val orderId: String?,
    val signature: String?,
    val purchaseTime: Long?,
)

/** The generic failure of a purchase. */
fun createFailureForPurchase(resources: AppResources): AppError =
    AppError(
        resources,
        20,
        hashMapOf<String, Any?>(
            "title_key" to "Impossible de finaliser l’abonnement",
            "message_key" to "Une erreur est survenue avec le Google Play Store. Aucun abonnement n’a été souscrit.",
        ),
    )

/** [error] as a store error, which it carries as its underlying error. */
fun toQueryError(resources: AppResources, error: ErrorDetails): QueryError =
    QueryError(resources, error.code, error.userInfo() + ("lmd_error_underlying_error_key" to error))

/** The current configuration. */
fun interface ConfigProvider {
    /**
     * configProviderOf's lambda calls getConf on each call instead of keeping one result.
     */
    fun getConfiguration(): Configuration
}

/** The configuration of [confManager]. */
fun configProviderOf(confManager: ConfManager<Configuration>): ConfigProvider = ConfigProvider { confManager.getConf() }

/** One store update of the purchases (the answer of a billing flow). */
class PurchasesUpdate(val billingResult: BillingResult, val purchases: List<Purchase>?)

/** The Play Billing client and the purchase updates it reports. */
class BillingServices(context: Context) {
    /**
     * Unbounded, so trySend from the billing listener never waits or drops an update while the
     * channel is open. Updates stay queued here until something receives them.
     */
    val purchasesUpdates = Channel<PurchasesUpdate>(Channel.UNLIMITED)

    /**
     * The listener is set before build, so each purchase update the client reports, including the
     * answer of a billing flow, lands in purchasesUpdates.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases -> purchasesUpdates.trySend(PurchasesUpdate(billingResult, purchases)) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** Connects the client if needed; the setup's result. */
    suspend fun connect(): BillingResult =
        if (billingClient.isReady) {
            // A ready client gets a locally built OK result at once, so callers compare
            // responseCode the same way in both branches.
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        } else {
            suspendCancellableCoroutine { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // isActive stops a second resume, since a disconnect can follow the setup
                        // callback, and skips a caller that was cancelled.
                        if (continuation.isActive) continuation.resume(billingResult)
                    }

                    override fun onBillingServiceDisconnected() {
                        if (continuation.isActive) {
                            // A disconnect before setup finishes ends the wait with
                            // SERVICE_DISCONNECTED, which query treats like any failed setup.
                            continuation.resume(
                                BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build()
                            )
                        }
                    }
                })
            }
        }
}

/** A subscription offer of the store, ready for a billing flow. */
class OfferDetails(val productDetails: ProductDetails, val offerToken: String, val price: Long?, val currency: String?)

/** The store's subscription products and their offers. */
interface BillingDataSource {
    suspend fun prefetchProducts(productIds: Set<String>): Result<Unit, QueryError>

    suspend fun getOfferDetails(productId: String, radical: String, offerId: String?): Result<OfferDetails, QueryError>
}

class BillingDataSourceImpl(private val billingServices: BillingServices, private val resources: AppResources) : BillingDataSource {

    /**
     * The one product cache shared by prefetchProducts, getOfferDetails and getProducts; only
     * successful queries write to it.
     */
    private val products = HashMap<String, ProductDetails>()

    /**
     * Drops the details map that query returns, keeping only the success or its error.
     */
    override suspend fun prefetchProducts(productIds: Set<String>): Result<Unit, QueryError> =
        when (val result = query(productIds)) {
            is Result.Error -> result
            is Result.Success -> Result.Success(Unit)
        }

    /**
     * The offer [offerId] of [productId] (else its base plan [radical], else its first offer).
     */
    override suspend fun getOfferDetails(productId: String, radical: String, offerId: String?): Result<OfferDetails, QueryError> {
        // Checks the cache first. On a miss it queries the store for that one product, and a
        // product missing from the store's answer ends as the unavailable error.
        val details = products[productId] ?: when (val result = query(setOf(productId))) {
            is Result.Error -> return result
            is Result.Success -> result.value[productId]
        } ?: return Result.Error(unavailable())
        val offers = details.subscriptionOfferDetails.orEmpty()
        // For example, with offers A (plan "m", offer "intro") and B (plan "m", no offer id):
        // offerId "intro" picks A, and offerId null with radical "m" picks B. offerId "x" with
        // radical "y" falls to the first offer, A.
        val offer = offers.firstOrNull { offerId != null && it.offerId == offerId }
            ?: offers.firstOrNull { it.basePlanId == radical && it.offerId == null }
            ?: offers.firstOrNull()
            ?: return Result.Error(unavailable())
        // The last pricing phase gives the price in micros, so 4990000 means 4.99 in the phase's
        // currency. An offer with no phases gives a null price and currency.
        val phase = offer.pricingPhases.pricingPhaseList.lastOrNull()
        return Result.Success(OfferDetails(details, offer.offerToken, phase?.priceAmountMicros, phase?.priceCurrencyCode))
    }

    /**
     * The prices of the products of [productIds] already had from the store, by product id: its
     * offer [offerId], else its first offer.
     */
    fun getProducts(productIds: Set<String>, offerId: String?): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for (productId in productIds) {
            // A product no query has returned has no cached details and so no offers, and it is
            // left out of the map.
            val offers = products[productId]?.subscriptionOfferDetails.orEmpty()
            val offer = offers.firstOrNull { offerId != null && it.offerId == offerId } ?: offers.firstOrNull() ?: continue
            // An offer without pricing phases has no price to report, so its product is skipped
            // too.
            val phase = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: continue
            // Each entry is a nested map holding the display price, the micros amount and the
            // currency code.
            result[productId] = hashMapOf(
                "price" to phase.formattedPrice,
                "price_amount_micros" to phase.priceAmountMicros,
                "currency" to phase.priceCurrencyCode,
            )
        }
        return result
    }

    private suspend fun query(productIds: Set<String>): Result<Map<String, ProductDetails>, QueryError> {
        // Connects before every query; a failed setup gives the generic purchase failure without
        // asking the store.
        val setup = billingServices.connect()
        if (setup.responseCode != BillingResponseCode.OK) {
            return Result.Error(toQueryError(resources, createFailureForPurchase(resources)))
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                // Every id is queried with the subscription product type.
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
            })
            .build()
        return suspendCancellableCoroutine { continuation ->
            billingServices.billingClient.queryProductDetailsAsync(params) { billingResult, list ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // Caches each returned product, replacing older details for the same id,
                    // before resuming the caller.
                    list.forEach { products[it.productId] = it }
                    // Ids the store did not return are simply absent from this map, which
                    // getOfferDetails turns into the unavailable error.
                    continuation.resume(Result.Success(list.associateBy { it.productId }))
                } else {
                    continuation.resume(Result.Error(toQueryError(resources, createFailureForPurchase(resources))))
                }
            }
        }
    }

    /**
     * Same code as the generic purchase failure but with a product-unavailable message, and the
     * underlying-error key set to null.
     */
    private fun unavailable() = QueryError(
        resources,
        20,
        hashMapOf<String, Any?>("message_key" to "Le produit demandé n’est pas disponible à l’achat", "lmd_error_underlying_error_key" to null),
    )
}

/** The latest subscription the store holds for this device's account. */
class PurchaseVerifier(private val billingServices: BillingServices, private val resources: AppResources) {

    suspend fun verifyLatestPurchase(): Result<Purchase?, QueryError> {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        return suspendCancellableCoroutine { continuation ->
            billingServices.billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                continuation.resume(
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // Only PURCHASED entries count, and the newest purchaseTime wins. For
                        // example, purchased at 1000 and 2000 plus pending at 3000 gives the one
                        // at 2000; none purchased gives a null success.
                        Result.Success(
                            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.maxByOrNull { it.purchaseTime }
                        )
                    } else {
                        Result.Error(toQueryError(resources, createFailureForPurchase(resources)))
                    }
                )
            }
        }
    }
}
