package com.torralio.android.account.synchronization

import com.google.gson.annotations.SerializedName

/**
 * The user as the account services answer it (login and user info).
 */
class User(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("prenom") val firstname: String? = null,
        @SerializedName("nom") val name: String? = null,
        @SerializedName("abonne") val premium: Boolean? = null,
        @SerializedName("services") val services: List<String>? = null,
        @SerializedName("classe_abonnement") val selectionCode: String? = null,
        @SerializedName("magento_id") val magentoId: String? = null,
        @SerializedName("cookies_webview") val cookiesWebview: List<WebviewCookies>? = null
)
