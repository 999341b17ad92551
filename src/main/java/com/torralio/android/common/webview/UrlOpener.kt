/*
 * Contract for opening a given URL from a given Activity.
 */
package com.torralio.android.common.webview

import android.app.Activity

interface UrlOpener {

    fun open(activity: Activity, url: String)
}
