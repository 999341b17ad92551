/*
 * Reports the outcome of a Retrofit pairing call to an optional listener. onResponse sends an HTTP
 * success to onPairingSucceed and parses the error body of any other status with Gson. onFailure
 * handles transport errors. Both failure paths end in onRequestFailed, so the listener gets one
 * failure callback with a message and an internal code.
 */
package com.torralio.android.account.pairing

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.torralio.android.account.pairing.model.response.PairingError
import com.torralio.android.account.pairing.model.response.PairingResponse
import java.io.IOException
import java.io.InputStreamReader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * A null listener is allowed; each notification is then skipped by the safe calls.
 */
class PairingCallback(private val mBillingPairingListener: BillingPairingListener?) : Callback<PairingResponse> {

    companion object {
        private val TAG = PairingCallback::class.java.simpleName
    }

    override fun onResponse(call: Call<PairingResponse>, response: Response<PairingResponse>) {
        if (response.isSuccessful) {
            Log.i(TAG, "Successfull pairing.")
            mBillingPairingListener?.onPairingSucceed()
        } else {
            var clientErrorMessage: String? = null
            var internalCode = 0
            var jsonReader: JsonReader? = null
            var error: PairingError? = null
            try {
                val messageType = object : TypeToken<PairingError>() {}.type
                // The error body is decoded as a UTF-8 character stream that Gson reads directly.
                jsonReader = JsonReader(InputStreamReader(response.errorBody()?.byteStream(), "UTF-8"))
                error = Gson().fromJson<PairingError>(jsonReader, messageType)
            } catch (ex: IOException) {
                Timber.d("Cannot read error message", ex)
            } catch (ex: JsonParseException) {
                Timber.d("Cannot read error message", ex)
            } finally {
                // The listener is notified even when the error body could not be parsed
                try {
                    jsonReader?.close()
                    // A body that did not parse, or that lacks the nested error, leaves the
                    // message null and the code at 0.
                    clientErrorMessage = error?.error?.clientMessage
                    internalCode = error?.error?.internalCode ?: 0
                    onRequestFailed(clientErrorMessage, internalCode)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onFailure(call: Call<PairingResponse>, t: Throwable) {
        Log.e(TAG, "Network error while pairing receipt and account", t)
        // No reply exists here, so the listener gets the same null message and code 0 as an
        // unreadable error body.
        onRequestFailed(null, 0)
    }

    private fun onRequestFailed(errorMessage: String?, internalCode: Int) {
        mBillingPairingListener?.onPairingFailed(errorMessage, internalCode)
    }

}
