/*
 * Sends a registration request through the account Retrofit service and passes its outcome to a
 * RegistrationListener. startRegistration queues the call with a RegistrationCallback that holds
 * the listener set at that moment. It keeps the call so cancelRegistration can cancel it. A
 * successful response reports success. An unsuccessful one has its error body parsed as JSON into
 * an ErrorResponse, whose error goes to the listener, while a thrown failure reports a null error.
 */
package com.torralio.android.account.registration

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.torralio.android.account.AccountHelper
import com.torralio.android.account.ErrorResponse
import com.torralio.android.account.GenericError
import com.torralio.android.account.listener.RegistrationListener
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RegistrationController(private val mAccountHelper: AccountHelper) {

    var registrationListener: RegistrationListener? = null

    private var registerCall: Call<ResponseBody>? = null

    fun startRegistration(registrationUrl: String, email: String, password: String) {
        val accountRetrofitService = mAccountHelper.accountRetrofitService
        // Each start replaces registerCall, so only the latest request can be cancelled. The
        // listener is read here, so assigning a new one later does not reach a request already
        // queued.
        registerCall = accountRetrofitService.register(registrationUrl, email, password, "false")
            .apply { enqueue(RegistrationCallback(registrationListener)) }
    }

    fun cancelRegistration() {
        registerCall?.cancel()
    }

    private class RegistrationCallback(private val _registrationListener: RegistrationListener?) :
        Callback<ResponseBody> {

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                _registrationListener?.onRegistrationSucceeded()
            } else {
                onUnsuccess(response.errorBody())
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // A thrown failure, such as a network error, has no error body to parse, so the
            // listener gets null.
            onRequestFailed(null)
        }

        private fun onUnsuccess(errorBody: ResponseBody?) {

            var reader: JsonReader? = null
            var errorResponse: ErrorResponse? = null
            try {
                val responseReader = InputStreamReader(errorBody?.byteStream(), "UTF-8")
                reader = JsonReader(responseReader)
                // If reading or parsing throws, errorResponse stays null and the listener receives
                // a null error.
                errorResponse =
                        Gson().fromJson<ErrorResponse>(reader, object : TypeToken<ErrorResponse>() {}.type)
            } catch (ex: IOException) {
                Timber.d("Error while parsing registrationResponse", ex)
            } catch (ex: JsonParseException) {
                Timber.d(ex, "Error while parsing registrationResponse")
            } finally {
                // The failure is reported only once the reader has been closed successfully
                try {
                    reader?.close()
                    onRequestFailed(errorResponse?.error)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
        }

        private fun onRequestFailed(genericError: GenericError?) {
            _registrationListener?.onRegistrationFailed(genericError)
        }
    }

}
