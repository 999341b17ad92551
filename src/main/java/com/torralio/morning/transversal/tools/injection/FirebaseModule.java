package com.torralio.morning.transversal.tools.injection;

import dagger.Module;
import dagger.Provides;

import unnamed.RemoteConfigClient;
import unnamed.RemoteConfigService;

/**
 * Firebase Module.
 */
@Module
public class FirebaseModule {

    /**
     * Each injection wraps the given RemoteConfigClient in a new RemoteConfigService.
     */
    @Provides
    public RemoteConfigService provideFirebaseService(final RemoteConfigClient remoteConfig) {
        return new RemoteConfigService(remoteConfig);
    }
}
