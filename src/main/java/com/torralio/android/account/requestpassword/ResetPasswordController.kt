package com.torralio.android.account.requestpassword

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.torralio.android.account.AccountHelper
import com.torralio.android.account.ErrorResponse
import com.torralio.android.account.GenericError
import com.torralio.android.account.listener.GenericResponse

import java.io.IOException
import java.io.InputStreamReader

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Sends the request-reset and reset-password calls and reports each outcome to
 * resetPasswordResponse.
 */
class ResetPasswordController(private val mAccountHelper: AccountHelper) {

    /**
     * Both calls share this field, so a new start replaces the reference and cancelResetPassword
     * cancels only the latest call.
     */
    private var requestResetPasswordCall: Call<ResponseBody>? = null

    // ------------------------------------------>
    // Getters / Setters
    // ------------------------------------------>

    var resetPasswordResponse: GenericResponse? = null

    // ------------------------------------------>
    // Business Method
    // ------------------------------------------>
    private class ResetPasswordGenericCallback
    /**
     * Constructor.
     *
     * @param _resetPasswordResponse The reset password response.
     */
        (private val _resetPasswordResponse: GenericResponse?) : Callback<ResponseBody> {

        /**
         * On response received
         *
         * @param call     request information
         * @param response the server response
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Any 2xx status counts as success; the body is not read.
            if (response.isSuccessful) {
                _resetPasswordResponse?.onResponseSucceeded()
            } else {
                onUnsuccess(response.errorBody())
            }

        }

        /**
         * On failure
         *
         * @param call      request information
         * @param throwable request failure cause
         */
        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            // Network failures, and cancelled calls, which Retrofit also reports here, give a null
            // error.
            onRequestFailed(null)
        }

        /**
         * On unsuccessful request, populate the error object with the response information.
         *
         * @param errorBody error body of the server response.
         */
        private fun onUnsuccess(errorBody: ResponseBody?) {
            var jsonReader: JsonReader? = null
            var genericError: GenericError? = null
            try {
                // create a reader
                jsonReader = JsonReader(InputStreamReader(errorBody?.byteStream(), "UTF-8"))

                val errorResponse =
                    Gson().fromJson<ErrorResponse>(
                        jsonReader,
                        object : TypeToken<ErrorResponse>() {

                        }.type
                    )
                // A body that parses to nothing leaves the error null. An IOException while
                // reading does too, and the failure is still reported from the finally block.
                genericError = errorResponse?.error

            } catch (e: IOException) {
                Timber.d("Error while parsing registrationResponse", e)
            } catch (e: JsonParseException) {
                Timber.d("Error while parsing registrationResponse", e)
            } finally {
                // the failure is only reported once the reader is closed
                try {
                    jsonReader?.close()
                    onRequestFailed(genericError)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Handle request failure.
         */
        private fun onRequestFailed(errorResponse: GenericError?) {
            _resetPasswordResponse?.onResponseFailed(errorResponse)
        }
    }

    /**
     * Start request password request to the API
     *
     * @param requestResetPasswordUrl Url of the API
     * @param email                   Email of the user to send
     */
    fun startRequestPassword(
        requestResetPasswordUrl: String,
        email: String
    ) {

        requestResetPasswordCall = mAccountHelper.accountRetrofitService
            .requestResetPassword(requestResetPasswordUrl, email)

        // The callback keeps the listener set at enqueue time. Changing resetPasswordResponse
        // afterwards does not redirect a call in flight, so set it before starting.
        requestResetPasswordCall?.enqueue(ResetPasswordGenericCallback(resetPasswordResponse))
    }

    /**
     * Start reset password request to the API
     *
     * @param apiUrl                  Url of the API
     * @param resetPasswordSendedUrl  Url of the Reset password
     * @param newPassword             New password
     */
    fun startResetPassword(
        apiUrl: String,
        resetPasswordSendedUrl: String,
        newPassword: String
    ) {

        requestResetPasswordCall = mAccountHelper.accountRetrofitService
            .resetPassword(apiUrl, resetPasswordSendedUrl, newPassword)

        requestResetPasswordCall?.enqueue(ResetPasswordGenericCallback(resetPasswordResponse))
    }

    /**
     * Cancel the api request if it has not yet fail or succeeded
     */
    fun cancelResetPassword() {
        requestResetPasswordCall?.cancel()
    }
}
