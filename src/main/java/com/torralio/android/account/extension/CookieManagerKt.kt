/*
 * Writes every cookie string of each WebviewCookies entry into the CookieManager under that
 * entry's url, skipping entries with a null list.
 */
package com.torralio.android.account.extension

import android.webkit.CookieManager
import com.torralio.android.account.synchronization.WebviewCookies

fun CookieManager.addCookies(list: List<WebviewCookies>) {
    list.forEach { cookies ->
        cookies.cookies?.forEach { cookie ->
            setAcceptCookie(true)
            setCookie(cookies.url, cookie)
        }
    }
}
