package com.torralio.morning.transversal.tools.injection;

import dagger.Module;
import dagger.Provides;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;

/**
 * Firebase Module.
 */
@Module
public class FirebaseModule {

    /**
     * Each injection wraps the given FirebaseRemoteConfig in a new FirebaseRemoteConfigUtils.
     */
    @Provides
    public FirebaseRemoteConfigUtils provideFirebaseService(final FirebaseRemoteConfig remoteConfig) {
        return new FirebaseRemoteConfigUtils(remoteConfig);
    }

    /**
     * The factory's name for {@link #provideFirebaseService}.
     */
    public FirebaseRemoteConfigUtils providesFirebaseRemoteConfigUtils(final FirebaseRemoteConfig remoteConfig) {
        return provideFirebaseService(remoteConfig);
    }
}
