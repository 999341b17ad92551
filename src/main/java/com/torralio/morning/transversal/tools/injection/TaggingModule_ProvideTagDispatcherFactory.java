/*
 * Supplies a TagDispatcher by passing one instance from each of the two tag wrapper providers to
 * TaggingModule.provideTagDispatcher. Each get() draws both wrappers again and calls the module
 * method again. A null dispatcher is rejected rather than returned.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.transversal.manager.analytics.ApsalarTagWrapper;
import com.torralio.morning.transversal.manager.analytics.FirebaseTagWrapper;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaggingModule_ProvideTagDispatcherFactory implements Factory<TagDispatcher> {
  private final TaggingModule module;

  private final Provider<ApsalarTagWrapper> apsalarTagWrapperProvider;

  private final Provider<FirebaseTagWrapper> firebaseTagWrapperProvider;

  public TaggingModule_ProvideTagDispatcherFactory(TaggingModule module,
      Provider<ApsalarTagWrapper> apsalarTagWrapperProvider,
      Provider<FirebaseTagWrapper> firebaseTagWrapperProvider) {  
    // Effective only when assertions are enabled; otherwise a null module or provider is kept
    // until get() dereferences it.
    assert module != null;
    this.module = module;
    assert apsalarTagWrapperProvider != null;
    this.apsalarTagWrapperProvider = apsalarTagWrapperProvider;
    assert firebaseTagWrapperProvider != null;
    this.firebaseTagWrapperProvider = firebaseTagWrapperProvider;
  }

  @Override
  public TagDispatcher get() {  
    // The wrapper from apsalarTagWrapperProvider is obtained before the one from
    // firebaseTagWrapperProvider, matching the module method's parameter order. A null return
    // raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTagDispatcher(apsalarTagWrapperProvider.get(), firebaseTagWrapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with identical arguments, exposing only the Factory
   * type.
   */
  public static Factory<TagDispatcher> create(TaggingModule module,
      Provider<ApsalarTagWrapper> apsalarTagWrapperProvider,
      Provider<FirebaseTagWrapper> firebaseTagWrapperProvider) {  
    return new TaggingModule_ProvideTagDispatcherFactory(module, apsalarTagWrapperProvider, firebaseTagWrapperProvider);
  }
}
