/*
 * Wraps a FirebaseRemoteConfig into a FirebaseRemoteConfigUtils. get() obtains the remote config
 * from its provider and passes it, with the stored FirebaseModule, to the static helper, which
 * calls the module's provides method. A null return raises a NullPointerException with the message
 * below, so consumers never receive null from this factory. Each get() repeats the provider lookup
 * and the module call, and no result is kept.
 */
package com.torralio.morning.transversal.tools.injection;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvidesFirebaseRemoteConfigUtilsFactory implements Factory<FirebaseRemoteConfigUtils> {
  private final FirebaseModule module;

  /**
   * This provider is read only when get() runs, not at construction.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public FirebaseModule_ProvidesFirebaseRemoteConfigUtilsFactory(FirebaseModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public FirebaseRemoteConfigUtils get() {
  return providesFirebaseRemoteConfigUtils(module, firebaseRemoteConfigProvider.get());
  }

  public static FirebaseModule_ProvidesFirebaseRemoteConfigUtilsFactory create(
      FirebaseModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new FirebaseModule_ProvidesFirebaseRemoteConfigUtilsFactory(module, firebaseRemoteConfigProvider);
  }

  public static FirebaseRemoteConfigUtils providesFirebaseRemoteConfigUtils(
      FirebaseModule instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    return Preconditions.checkNotNull(instance.providesFirebaseRemoteConfigUtils(firebaseRemoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
