package com.torralio.android.account

import okhttp3.Cookie

/**
 * The application's cookie jar, into which the account's saved cookies are put back.
 */
interface FlushableCookieJar : com.torralio.morning.transversal.tools.network.FlushableCookieJar {

    fun injectCookies(cookies: List<Cookie>)
}
