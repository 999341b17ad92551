/*
 * Runs one receipt check at a time. checkReceipt connects a fresh Play Billing client and picks
 * the newest purchased subscription, and check posts its token to the backend on a single
 * background thread. Every outcome, from billing errors to the backend answer, ends in finish,
 * which runs on the main thread, clears running, records success or failure in the shared
 * RefreshSchedule and updates the user service. Setting forceRefresh starts a check right away
 * when the schedule says one is due.
 */
package fr.torralio.user.subscription

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.user.RefreshSchedule
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.subscription.model.ReceiptData
import fr.torralio.user.subscription.model.ReceiptInfo
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.AppError
import unnamed.AppResources
import unnamed.CompletionFailure
import unnamed.ReceiptCheckManager
import unnamed.UserInfoServiceImpl

/**
 * Checks the device's store subscription (Play Billing) against subscription.urls.receipt_check
 * when it is due (subscription.receipt_check: success_interval after a success, failure_interval
 * after a failure, at the latest max_interval, seconds). The answer goes to the user service; with no
 * purchase on the store the last receipt is forgotten, so the user is no subscriber. A failed check
 * keeps the last receipt until it is older than max_logout_delay.
 */
class ReceiptCheckManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val confManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoServiceImpl,
    private val api: UserAPINetworkService,
    private val errorDomain: AppResources
) : ReceiptCheckManager {

    /**
     * One thread, so backend calls stay off the main thread and run one after the other.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards against overlapping checks; it is set in checkReceipt and cleared only inside finish.
     */
    private var running = false
    /**
     * Passed to the schedule as the force flag and cleared only after a successful check, so a
     * failed forced check stays forced.
     */
    private var forced = false
    private val schedule = RefreshSchedule(preferences, "receipt_check")

    override var forceRefresh: Boolean
        get() = forced
        set(value) {
            forced = value
            if (isCheckNeeded()) {
                checkReceipt()
            }
        }

    /**
     * Leaves the timing rules to schedule.isDue with the configured intervals; with no
     * receipt_check configuration every interval is passed as null.
     */
    fun isCheckNeeded(now: Long = System.currentTimeMillis()): Boolean {
        val configuration = confManager.getConf().subscription?.receiptCheck
        return schedule.isDue(
            now, forced, configuration?.fromPushMaxInterval, configuration?.maxInterval,
            configuration?.failureInterval, configuration?.successInterval
        )
    }

    /** Reads the store's subscriptions, then checks the latest one with the backend. */
    fun checkReceipt() {
        if (running) {
            return
        }
        running = true
        // A new client per check; its purchase listener does nothing because only the query below
        // is used.
        val client = BillingClient.newBuilder(context)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On a setup error the connection is ended and the billing code and debug message
                // become the failure.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    finish(CompletionFailure(AppError(errorDomain, billingResult.responseCode, mapOf("message_key" to billingResult.debugMessage), 0)), null)
                    return
                }
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                client.queryPurchasesAsync(params) { result, purchases ->
                    client.endConnection()
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        finish(CompletionFailure(AppError(errorDomain, result.responseCode, mapOf("message_key" to result.debugMessage), 0)), null)
                    } else {
                        // Pending purchases are dropped and the latest purchaseTime wins:
                        // purchases at 100 and 200 give the one at 200, and none left gives null.
                        check(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.maxByOrNull { it.purchaseTime })
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                finish(CompletionFailure(AppError(errorDomain, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, emptyMap(), 0)), null)
            }
        })
    }

    private fun check(purchase: Purchase?) {
        if (purchase == null) {
            // Nothing bought on the store: no subscription to check.
            finish(ApiSuccess(), null)
            return
        }
        val url = confManager.getConf().subscription?.urls?.receiptCheck
        if (url == null) {
            // Without a configured URL the check fails without a network call, and this counts as
            // a failure for scheduling.
            finish(CompletionFailure(AppError(errorDomain, 4, mapOf("message_key" to "receipt_check service missing"), 0)), null)
            return
        }
        executor.execute {
            val params = mapOf(
                "purchase_token" to purchase.purchaseToken,
                "product_id" to purchase.products.firstOrNull(),
                "package_name" to purchase.packageName,
                "order_id" to purchase.orderId
            )
            // Blocks on the executor thread; finish hands the result back to the main thread.
            val result = api.receiptInfo(url, params)
            finish(result, purchase)
        }
    }

    private fun finish(result: ApiResult, purchase: Purchase?) {
        // Posting keeps running, forced and the schedule updated from the main thread only,
        // whatever thread the billing or network callback used.
        mainHandler.post {
            running = false
            val now = System.currentTimeMillis()
            when (result) {
                is ApiSuccess -> {
                    schedule.record(now, success = true)
                    forced = false
                    userInfoService.updateReceipt(
                        purchase?.let {
                            ReceiptData(it.purchaseToken, it.products.firstOrNull(), result.value as ReceiptInfo, now)
                        }
                    )
                }
                is CompletionFailure -> {
                    schedule.record(now, success = false)
                    val delay = RefreshSchedule.millis(confManager.getConf().subscription?.receiptCheck?.maxLogoutDelay)
                    // Example: with a delay of one day (86,400,000 ms) and the last success 25
                    // hours ago the receipt is dropped; at 23 hours it is kept.
                    if (now - schedule.lastSuccess >= delay) {
                        userInfoService.updateReceipt(null)
                    }
                }
            }
        }
    }
}
