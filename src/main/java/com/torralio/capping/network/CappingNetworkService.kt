package com.torralio.capping.network

import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The capping service's calls: each answers {"success": boolean}.
 */
interface CappingNetworkService {
    @GET
    fun hello(@Url url: String): Deferred<Response<JsonObject>>

    @GET
    fun ping(@Url url: String): Deferred<Response<JsonObject>>
}
