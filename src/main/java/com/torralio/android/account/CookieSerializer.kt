/*
 * Turns OkHttp cookies into a JSON string and back, through a private holder class that Gson reads
 * and writes field by field. Reading rebuilds each cookie with Cookie.Builder, restoring its
 * domain mode and flags. Malformed JSON yields null rather than an exception.
 */
package com.torralio.android.account

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.Cookie

/**
 * Writes cookies to the string kept in the account's user data and reads them back.
 */
class CookieSerializer {

    private class StoredCookie(
            val name: String, val value: String, val expiresAt: Long, val domain: String, val path: String,
            val secure: Boolean, val httpOnly: Boolean, val hostOnly: Boolean)

    fun serializeCookieString(cookies: List<Cookie>): String? = Gson().toJson(cookies.map {
        StoredCookie(it.name(), it.value(), it.expiresAt(), it.domain(), it.path(), it.secure(), it.httpOnly(), it.hostOnly())
    })

    fun deserializeCookieString(cookieString: String): List<Cookie>? = try {
        Gson().fromJson<List<StoredCookie>>(cookieString, object : TypeToken<List<StoredCookie>>() {}.type)?.map {
            Cookie.Builder().name(it.name).value(it.value).expiresAt(it.expiresAt).path(it.path)
                    .apply {
                        // hostOnly decides between hostOnlyDomain and domain, so a cookie saved
                        // from an exact host is not widened to its subdomains when it is read
                        // back.
                        if (it.hostOnly) hostOnlyDomain(it.domain) else domain(it.domain)
                        if (it.secure) secure()
                        if (it.httpOnly) httpOnly()
                    }.build()
        }
    } catch (e: JsonParseException) {
        null
    }
}
