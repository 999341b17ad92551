package com.torralio.morning.capping.di

import com.torralio.capping.CappingConfiguration
import com.torralio.capping.CappingLifecycle
import com.torralio.capping.CappingManager
import com.torralio.capping.network.CappingApiService
import com.torralio.capping.network.CappingNetworkBuilder
import com.torralio.capping.network.CappingNetworkService
import com.torralio.morning.capping.LmmCappingConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index. The classic graph (DaggerAppComponent)
 * calls the providers below through its CappingModule_Provide* factories, which hand them the engine's
 * own implementations (CappingManagerImpl, CappingApiServiceImpl).
 */
@Module
class CappingModule {

    @Provides
    @Singleton
    fun provideCappingConfiguration(configuration: LmmCappingConfiguration): CappingConfiguration = configuration

    @Provides
    @Singleton
    fun provideCappingLifecycle(): CappingLifecycle = CappingLifecycle()

    @Provides
    @Singleton
    fun provideCappingManager(cappingManager: CappingManager): CappingManager = cappingManager

    @Provides
    fun provideCappingNetworkService(okHttpClient: OkHttpClient, networkBuilder: CappingNetworkBuilder): CappingNetworkService =
            networkBuilder.builder().client(okHttpClient).build().create(CappingNetworkService::class.java)

    @Provides
    fun provideCappingService(cappingApiService: CappingApiService): CappingApiService = cappingApiService
}
