package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.AccountStore
import unnamed.UserInfoServiceImpl

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class AccountModule {

    /**
     * The stored account the settings screen is given: the user info service, which keeps it.
     */
    @Provides
    @Singleton
    fun provideAccountStore(userInfoService: UserInfoServiceImpl): AccountStore = userInfoService
}
