/*
 * Receives JSON messages from page JavaScript through lmdHandleAction, pulls out the route string
 * and parameters object, and forwards them to the subclass's handleUrl as a HashMap.
 */
package com.torralio.android.common.webview

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import timber.log.Timber

abstract class GenericWebInterface {

    abstract fun handleUrl(url: String, parameters: HashMap<String, Any>)

    companion object {
        const val LMD_HANDLE_URL_PARAM_URL = "route"
        const val LMD_HANDLE_URL_PARAM_PARAMETERS = "parameters"
    }

    @JavascriptInterface
    fun lmdHandleAction(messageParameter: String) {
        // Any failure, whether malformed JSON, a missing key or an exception thrown by handleUrl,
        // is only logged and nothing is returned to the page.
        try {
            val messageJson = JSONObject(messageParameter)
            val url = messageJson.getString(LMD_HANDLE_URL_PARAM_URL)
            val params = messageJson.getJSONObject(LMD_HANDLE_URL_PARAM_PARAMETERS).toString()
            // Gson maps JSON numbers to Double here, so a parameter sent as 3 arrives as 3.0.
            handleUrl(url, Gson().fromJson(params, object : TypeToken<HashMap<String, Any>>() {

            }.type))
        } catch (e: Exception) {
            Timber.e(e, "Can't parse result of lmd handle Action")
        }
    }
}
