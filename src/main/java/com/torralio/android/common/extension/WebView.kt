/*
 * On API 19 and above it runs evaluateJavascript, and the callback only logs, so the result is
 * ignored. Older versions load a javascript: URL instead.
 */
package com.torralio.android.common.extension

import android.os.Build
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView

fun WebView.evaluateJavascriptCompat(javascript: String) {
    if (Build.VERSION.SDK_INT >= 19) {
        evaluateJavascript(javascript, object : ValueCallback<String?> {
            override fun onReceiveValue(value: String?) {
                Log.d("WebView", "evaluate javascript finish")
            }
        })
    } else {
        loadUrl("javascript:$javascript")
    }
}
