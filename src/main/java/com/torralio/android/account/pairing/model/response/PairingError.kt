package com.torralio.android.account.pairing.model.response

import com.google.gson.annotations.SerializedName

/**
 * Error body of a refused pairing.
 */
class PairingError(@SerializedName("error") val error: Error? = null)
