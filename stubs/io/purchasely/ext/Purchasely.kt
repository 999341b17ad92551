// Stand-in for the Purchasely SDK entry point (io.purchasely.ext.Purchasely), which Maven Central does not
// serve. Only the members the app calls. No network and no store: it keeps the settings and handlers it is
// given, has no paywall to show and no purchase to report (the user stays unpaid).
package io.purchasely.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.purchasely.ext.presentation.PLYPresentationAction
import java.util.Locale
import kotlin.reflect.KClass

object Purchasely {

    class Builder {
        var context: Context? = null
        var apiKey: String? = null
        var initialized: ((Boolean) -> Unit)? = null
    }

    private var started = false
    private var uiHandler: PLYUIHandler? = null
    private var eventListener: EventListener? = null
    private var language: Locale? = null
    private var allowDeeplink = false
    private var allowCampaigns = false
    private val interceptors = HashMap<KClass<out PLYPresentationAction>, Any>()

    /**
     * Starts the SDK. It counts as started when a context and an API key are given; the result is
     * reported later on the main thread, as the SDK's own start does.
     */
    operator fun invoke(init: Builder.() -> Unit) {
        val builder = Builder().apply(init)
        val ok = builder.context != null && builder.apiKey != null
        started = ok
        builder.initialized?.let { callback ->
            Handler(Looper.getMainLooper()).post { callback(ok) }
        }
    }

    @JvmStatic
    fun close() {
        started = false
        interceptors.clear()
        uiHandler = null
        eventListener = null
    }

    @JvmStatic
    fun <T : PLYPresentationAction> interceptActionSuspend(
        action: KClass<T>,
        interceptor: suspend (PLYInterceptorInfo?, T) -> PLYInterceptResult,
    ) {
        interceptors[action] = interceptor
    }

    @JvmStatic
    fun setUiHandler(handler: PLYUIHandler?) {
        uiHandler = handler
    }

    @JvmStatic
    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    @JvmStatic
    fun setLanguage(locale: Locale) {
        language = locale
    }

    @JvmStatic
    fun setAllowDeeplink(allow: Boolean) {
        allowDeeplink = allow
    }

    @JvmStatic
    fun setAllowCampaigns(allow: Boolean) {
        allowCampaigns = allow
    }
}
