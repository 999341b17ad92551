/*
 * Dagger module that builds a new AdvertisingIdImpl from the injected Context whenever an
 * AdvertisingId is requested.
 */
package com.torralio.morning.transversal.advertising.advertisingid

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.AdvertisingId
import unnamed.AdvertisingIdImpl

@Module
class AdvertisingIdModule {

    @Provides
    fun provideAdvertisingId(context: Context): AdvertisingId {
        return AdvertisingIdImpl(context)
    }

}
