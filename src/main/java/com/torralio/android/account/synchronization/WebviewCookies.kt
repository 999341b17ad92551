package com.torralio.android.account.synchronization

import com.google.gson.annotations.SerializedName

/**
 * Cookies the account services give for the web pages of one address.
 */
class WebviewCookies(
        @SerializedName("url") val url: String? = null,
        @SerializedName("cookies") val cookies: List<String>? = null
)
