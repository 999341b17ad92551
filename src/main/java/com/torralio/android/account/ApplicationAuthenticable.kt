package com.torralio.android.account

import okhttp3.OkHttpClient

/**
 * The application that hosts the account code: its HTTP client and the account services' URLs.
 */
interface ApplicationAuthenticable {

    fun okHttpClient(): OkHttpClient?

    fun authenticationUrl(): String?

    fun userDataUrl(): String?

    fun registrationUrl(): String?

    fun passwordResetRequest(): String?

    fun passwordResetChange(): String?

    fun billingAccountPairingUrl(): String?

    fun generalConditionsUrl(): String?
}
