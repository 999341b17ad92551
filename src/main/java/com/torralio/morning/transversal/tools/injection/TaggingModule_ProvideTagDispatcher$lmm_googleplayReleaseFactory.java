/*
 * Supplies the TagDispatcher. get() fetches a FirebaseTagWrapper from its provider and hands it,
 * with the stored TaggingModule, to the static helper, which calls the module's provide method and
 * throws on a null result. Only the module decides how the wrapper becomes a dispatcher; this
 * class just sequences the lookup and the null check.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.transversal.manager.analytics.FirebaseTagWrapper;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaggingModule_ProvideTagDispatcher$lmm_googleplayReleaseFactory implements Factory<TagDispatcher> {
  private final TaggingModule module;

  private final Provider<FirebaseTagWrapper> firebaseTagWrapperProvider;

  public TaggingModule_ProvideTagDispatcher$lmm_googleplayReleaseFactory(TaggingModule module,
      Provider<FirebaseTagWrapper> firebaseTagWrapperProvider) {
    this.module = module;
    this.firebaseTagWrapperProvider = firebaseTagWrapperProvider;
  }

  @Override
  public TagDispatcher get() {
  return provideTagDispatcher$lmm_googleplayRelease(module, firebaseTagWrapperProvider.get());
  }

  public static TaggingModule_ProvideTagDispatcher$lmm_googleplayReleaseFactory create(
      TaggingModule module, Provider<FirebaseTagWrapper> firebaseTagWrapperProvider) {
    return new TaggingModule_ProvideTagDispatcher$lmm_googleplayReleaseFactory(module, firebaseTagWrapperProvider);
  }

  /**
   * Being static, this lets a caller that already holds a FirebaseTagWrapper build the dispatcher
   * without creating the factory.
   */
  public static TagDispatcher provideTagDispatcher$lmm_googleplayRelease(TaggingModule instance,
      FirebaseTagWrapper firebaseTagWrapper) {
    return Preconditions.checkNotNull(instance.provideTagDispatcher$lmm_googleplayRelease(firebaseTagWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
