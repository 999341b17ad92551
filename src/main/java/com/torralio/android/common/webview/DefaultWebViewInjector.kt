/*
 * Builds a map of device and app details once, when the object is constructed. It turns that map
 * into a JavaScript statement of the form `var applicationVars = {...};` and injects it right
 * after the HTML head tag. Because applicationVars is a public var, the script reflects whatever
 * map it holds at call time.
 */
package com.torralio.android.common.webview

import android.content.Context
import android.os.Build

import com.torralio.android.common.system.SystemUtils

import org.json.JSONObject

open class DefaultWebViewInjector(val context: Context) : WebViewInjector {
    companion object {
        private const val DEVICE_TYPE_TABLET = "tablet"
        private const val DEVICE_TYPE_MOBILE = "mobile"
    }

    var applicationVars: HashMap<String, Any>

    init {
        val deviceType: String = if (SystemUtils.isTablet(context)) {
            DEVICE_TYPE_TABLET
        } else {
            DEVICE_TYPE_MOBILE
        }

        val appVersion: String = SystemUtils.getAppVersionNameWithoutSuffix(context)

        val bundleId: String = SystemUtils.getPackageName(context)

        applicationVars = hashMapOf(
                "deviceType" to deviceType,
                "bundleId" to bundleId,
                "modelName" to SystemUtils.deviceName,
                "platformVersion" to Build.VERSION.SDK_INT,
                "appVersion" to appVersion,
                "platformName" to "Android"
        )
    }

    /**
     * Throws IllegalStateException, via the top-level helper, when html contains no head tag.
     */
    override fun addApplicationVarsToHtml(html: String) = addApplicationVarsToHtml(html, applicationVarsToJS())

    /**
     * platformVersion is an Int, so it appears as a JSON number, not a string.
     */
    override fun applicationVarsToJS() = "var applicationVars = ${JSONObject(applicationVars as MutableMap<*, *>?)};"
}
