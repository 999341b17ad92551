/*
 * Hosts a JavaScript-driven subscription page in a web view and turns the page's messages into app
 * actions. Messages arrive through WebInterface, which forwards each action to the handler
 * installed in configure. "closeWebview" finishes the host activity, and "subscribe" checks state
 * and starts a purchase through the fragment's view model and its subscription service helper.
 * Links the page opens go through the UrlOpener, which routes app deep links, web links and other
 * schemes differently. Both handlers reach the fragment through listener, so messages are dropped
 * while it is null.
 */
package com.torralio.android.newaccount.feature.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.Toast
import com.torralio.android.account.ui.PreferencesListActivity
import java.lang.ref.WeakReference
import java.net.URLEncoder
import org.json.JSONObject
import unnamed.BillingClient
import unnamed.ErrorInfo
import unnamed.FoundationErrorCodes.ErrorCode
import unnamed.IntentLauncher
import unnamed.JsWebInterface
import unnamed.JsWebView
import unnamed.ProgressBarTask
import unnamed.ProgressContainerTask
import unnamed.PurchaseCallback
import unnamed.R
import unnamed.SubscriptionType
import unnamed.SubscriptionViewListener
import unnamed.SubscriptionViewModelEvent

/**
 * Webview element to show subscription details
 */
class SubscriptionView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : JsWebView (context, attrs, defStyleAttr) {

    interface Listener

    /**
     * Both handlers cast this to SubscriptionViewListener, so any other Listener implementation
     * throws ClassCastException when the page sends an action or opens a link.
     */
    var listener: Listener? = null

    /**
     * Whether the view is resumed (set in onResume and onPause)
     */
    var resumed = false

    /**
     * Configuration of webview
     */
    override fun configure () {
        // WebInterface is constructed with urlParam and parametersParam, so these names must be
        // set before createWebInterface runs.
        defaultInterfaceName = "LMFRAndroid"
        setUrlParam("action")
        parametersParam = "parameters"
        super.configure()
        actionHandler = object : JsWebView.ActionHandler {
            override fun handle(action: String, parameters: HashMap<String, Any>) {
                // Actions other than the two below match no branch and are ignored.
                when(action) {
                    "closeWebview" -> listener?.let {
                        (it as SubscriptionViewListener).fragment.activity?.finish()
                    }

                    "subscribe" -> listener?.let {
                        // productId is required, and a missing or non-string value throws at the
                        // cast. prorationMode may be absent, giving null. amplitude becomes null
                        // when it is not a map.
                        val subscriptionListener = it as SubscriptionViewListener
                        val productId = parameters["productId"] as String
                        val prorationMode = parameters["prorationMode"] as Int?
                        val amplitude = parameters["amplitude"] as? HashMap<*, *>
                        val fragment = subscriptionListener.fragment
                        // The progress indicators are posted before any check, so they also show
                        // on the error paths below.
                        fragment.subscriptionProgressbarContainer.post(ProgressContainerTask(fragment))
                        fragment.subscriptionProgressbar.post(ProgressBarTask(fragment))
                        val viewModel = fragment.viewModel
                        val activity = viewModel.activityReference?.get()
                        // The activity is held weakly and may be gone. In that case the failure is
                        // reported as a ShowError event whose message has "
                        // [SubscriptionViewModel]" appended.
                        if (activity == null) {
                            // No activity to start the purchase from: report an error
                            val errorCode = ErrorCode.LMDFoundationErrorCodeActivityOrContextNull
                            val error = ErrorInfo.Error(errorCode.code, errorCode.domain,
                                    errorCode.message + " [SubscriptionViewModel]", null)
                            val mappedError = viewModel.errorMapper.map(error, true)
                            viewModel.events.emit(SubscriptionViewModelEvent.ShowError(mappedError))
                        } else {
                            val serviceHelper = viewModel.subscriptionServiceHelper
                            val skuDetails = serviceHelper.productsCache.skuDetails
                            // A purchase needs cached product details. Null or empty details
                            // report noProducts, and a non-OK subscription feature check reports
                            // subscriptionsNotSupported.
                            if (skuDetails != null && skuDetails.size != 0) {
                                val featureResult = serviceHelper.billingWrapper.billingClient
                                        .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                                if (featureResult.responseCode != BillingClient.BillingResponseCode.OK) {
                                    serviceHelper.subscriptionServiceListener
                                            .onError(serviceHelper.errors.subscriptionsNotSupported)
                                } else {
                                    // Prepare the purchase transaction, then fetch the purchases
                                    val transactionManager = serviceHelper.transactionManager
                                    val subscriptionType = SubscriptionType.SUBSCRIPTION
                                    val purchaseListener = serviceHelper.purchaseListener
                                    // Every transaction field is set before fetch, because the
                                    // PurchaseCallback receives this same transaction manager, so
                                    // its state must be complete first.
                                    transactionManager.activityReference = WeakReference(activity)
                                    transactionManager.transactionSubscriptionType = subscriptionType
                                    transactionManager.productId = productId
                                    transactionManager.skuDetails = skuDetails
                                    transactionManager.prorationMode = prorationMode
                                    transactionManager.amplitudeProperties = amplitude
                                    transactionManager.purchaseFetcher.fetch(subscriptionType,
                                            PurchaseCallback(transactionManager, purchaseListener))
                                }
                            } else {
                                serviceHelper.subscriptionServiceListener
                                        .onError(serviceHelper.errors.noProducts)
                            }
                        }
                    }
                }
            }
        }
        urlOpenerInterface = object : JsWebView.UrlOpener {
            override fun open(url: String) {
                // The fragment context is stored weakly on the view model. If it is already null,
                // the link is dropped.
                listener?.let {
                    val fragment = (it as SubscriptionViewListener).fragment
                    val viewModel = fragment.viewModel
                    val reference = WeakReference(fragment.context)
                    viewModel.contextReference = reference
                    val urlOpener = viewModel.urlOpener
                    val currentContext = reference.get()
                    if (currentContext != null) {
                        val uri = Uri.parse(url)
                        // This scheme match is exact and case-sensitive, unlike the lower-cased
                        // web check below. Host "login" opens the preferences screen from any
                        // context. Other hosts need an Activity, and without one nothing happens.
                        if (urlOpener.accountConfiguration.appScheme == uri.scheme) {
                            // Deep link of the application itself
                            val host = Uri.parse(url).host
                            if (host == "login") {
                                IntentLauncher.startActivity(currentContext,
                                        PreferencesListActivity.newIntent(currentContext, null, null, 0L), null)
                            } else if (currentContext is Activity) {
                                urlOpener.accountConfiguration.accountListener.openUrl(currentContext, url)
                            }
                        } else {
                            val scheme = uri.scheme?.toLowerCase()
                            if (arrayOf("http", "https").contains(scheme)) {
                                // Web links are opened in a custom browser through the app scheme
                                if (currentContext is Activity) {
                                    val encodedUrl = URLEncoder.encode(url, "utf-8")
                                    val accountListener = urlOpener.accountConfiguration.accountListener
                                    val customBrowserUrl = urlOpener.accountConfiguration.appScheme +
                                            "://open-url?url=" + encodedUrl + "&mode=custom-browser"
                                    accountListener.openUrl(currentContext, customBrowserUrl)
                                }
                            } else if (url != null) {
                                // Any other scheme, including a missing one, is handed to the
                                // system as an ACTION_VIEW intent.
                                IntentLauncher.startActivity(currentContext,
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
                            } else {
                                Toast.makeText(currentContext, R.string.error_opening_link, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
        // An object with no overrides compiles only if every StatusListener member has a default,
        // so those defaults are all that runs.
        statusListener = object : JsWebView.StatusListener {
        }
    }

    /**
     * Create js object to allow communication between android and js
     */
    override fun createWebInterface() {
        webInterface = WebInterface ()
    }

    /**
     * Bridge object exposed to the page. onMessage does nothing, and handle defers to
     * actionHandler, doing nothing while it is unset.
     */
    inner class WebInterface : JsWebInterface (urlParam, parametersParam) {

        override fun onMessage(type: String) { }

        override fun handle(action: String, parameters: HashMap<String, Any>) {
            actionHandler?.handle(action, parameters)
        }
    }

    /**
     * Returns null for a null map, otherwise a JSONObject built from its entries.
     */
    fun Map<String, *>?.toJsonObject() = this?.let { JSONObject(it) }

    /**
     * Load html page
     */
    fun loadHtml(html: String) {
        // baseUrl serves as the origin for resolving relative links in the markup, and no history
        // URL is given.
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    /**
     * resumed is false before the first onResume, true after each onResume and false again after
     * each onPause.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }
}
