/*
 * Supplies an unbuilt Retrofit builder with Gson JSON conversion and a coroutine call adapter,
 * which lets service methods return deferred calls to be awaited.
 */
package com.torralio.capping.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CappingNetworkBuilder @Inject constructor() {
    fun builder(): Retrofit.Builder
        = Retrofit.Builder()
            .baseUrl("https://www.news.example")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
}
