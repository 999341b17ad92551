/*
 * Lists capping-specific failures: an HTTP error code with an optional body, an empty user id or
 * URL, a malformed URL, and unparsable or unexpected responses.
 */
package com.torralio.capping

import com.torralio.android.functional.exception.Failure

import okhttp3.ResponseBody

class CappingFailure : Failure.FeatureFailure() {
    /**
     * Nested types extend Failure.FeatureFailure directly, not CappingFailure.
     */
    class NetworkCappingFail(val errorCode :Int,val errorBody : ResponseBody? = null) : Failure.FeatureFailure()
    class UserIdEmpty : Failure.FeatureFailure()
    class HelloUrlEmpty : Failure.FeatureFailure()
    class PingUrlEmpty : Failure.FeatureFailure()
    class UrlFormatFailure(exception : Exception) : Failure.FeatureFailure()
    class ParsingResponseFailure(val exception: Exception? = null) : Failure.FeatureFailure()
    object UnexpectedResponse : Failure.FeatureFailure()
}
