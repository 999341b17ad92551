/*
 * Performs the hello and ping capping requests and returns each outcome as an Either, with
 * failures and caught exceptions given back as Left values instead of being thrown. Each method
 * reads its URL from the injected CappingConfiguration and asks CappingNetworkService for a
 * deferred call. It awaits that call, then reads a boolean from the JSON body under the key held
 * in BOOLEAN_RESPONSE_KEY. Both methods take the same steps and map the same exceptions to the
 * same failures; only the URL and the empty-URL failure differ. No state is kept between calls.
 */
package com.torralio.capping.network

import com.google.gson.JsonIOException
import com.torralio.android.functional.Either
import com.torralio.android.functional.exception.Failure
import com.torralio.capping.CappingConfiguration
import com.torralio.capping.CappingFailure
import com.torralio.capping.InvalidUrl
import com.torralio.capping.MissingParametersException
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

internal class CappingApiServiceImpl @Inject constructor(
        private val cappingNetworkService: CappingNetworkService,
        private val cappingConfiguration: CappingConfiguration
) : CappingApiService {

    /**
     * Returns Right with the server's boolean only for a 2xx response whose body holds that key.
     * For example, {"success": true} gives Right(true), a body without the key or no body at all
     * gives UnexpectedResponse, and HTTP 503 gives NetworkCappingFail(503, errorBody).
     */
    override suspend fun hello(): Either<Failure, Boolean> {
        return try {
            // A missing URL returns early inside the try, before any request is made.
            val helloUrl = cappingConfiguration.helloUrl ?: return Either.Left(CappingFailure.HelloUrlEmpty())
            val request = cappingNetworkService.hello(helloUrl)
            val response = request.await()
            if (response.isSuccessful) {
                val jsonResponse = response.body()
                if (jsonResponse?.has(BOOLEAN_RESPONSE_KEY) == true) {
                    Either.Right(jsonResponse[BOOLEAN_RESPONSE_KEY].asBoolean)
                } else {
                    Either.Left(CappingFailure.UnexpectedResponse)
                }
            } else {
                Either.Left(CappingFailure.NetworkCappingFail(response.code(), response.errorBody()))
            }
        } catch (e: MissingParametersException) {
            Timber.e(e)
            Either.Left(CappingFailure.UrlFormatFailure(e))
        } catch (e: InvalidUrl) {
            Timber.e(e)
            Either.Left(CappingFailure.UrlFormatFailure(e))
        } catch (e: JsonIOException) {
            Timber.e(e)
            Either.Left(CappingFailure.ParsingResponseFailure(e))
        } catch (e: IOException) {
            Timber.e(e)
            Either.Left(CappingFailure.ParsingResponseFailure(e))
        } catch (e: Exception) {
            Timber.e(e)
            Either.Left(Failure.Error(throwable = e))
        }
    }

    /**
     * Mirrors hello() step for step, using pingUrl and PingUrlEmpty, so a change to one method's
     * handling should be matched in the other.
     */
    override suspend fun ping(): Either<Failure, Boolean> {
        return try {
            val pingUrl = cappingConfiguration.pingUrl ?: return Either.Left(CappingFailure.PingUrlEmpty())
            val request = cappingNetworkService.ping(pingUrl)
            val response = request.await()
            if (response.isSuccessful) {
                val jsonResponse = response.body()
                if (jsonResponse?.has(BOOLEAN_RESPONSE_KEY) == true) {
                    Either.Right(jsonResponse[BOOLEAN_RESPONSE_KEY].asBoolean)
                } else {
                    Either.Left(CappingFailure.UnexpectedResponse)
                }
            } else {
                Either.Left(CappingFailure.NetworkCappingFail(response.code(), response.errorBody()))
            }
        } catch (e: MissingParametersException) {
            Timber.e(e)
            Either.Left(CappingFailure.UrlFormatFailure(e))
        } catch (e: InvalidUrl) {
            Timber.e(e)
            Either.Left(CappingFailure.UrlFormatFailure(e))
        } catch (e: JsonIOException) {
            Timber.e(e)
            Either.Left(CappingFailure.ParsingResponseFailure(e))
        } catch (e: IOException) {
            Timber.e(e)
            Either.Left(CappingFailure.ParsingResponseFailure(e))
        } catch (e: Exception) {
            Timber.e(e)
            Either.Left(Failure.Error(throwable = e))
        }
    }

    companion object {
        private const val BOOLEAN_RESPONSE_KEY = "success"
    }
}
