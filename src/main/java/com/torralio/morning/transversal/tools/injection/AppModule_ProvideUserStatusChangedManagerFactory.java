/*
 * Supplies a UserStatusChangedManager to the dependency graph by delegating to
 * AppModule.provideUserStatusChangedManager. The constructor or create stores the module and six
 * providers. Each get() then pulls one value from every provider in parameter order, passes them
 * all to the module method and rejects a null result. Nothing is cached in this class, so whether
 * callers share one manager depends on the module method and on how this factory is wrapped.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.followed.news.FollowedNewsFacade;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.ClearEditionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserStatusChangedManagerFactory implements Factory<UserStatusChangedManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClearEditionManager> clearEditionManagerProvider;

  private final Provider<EditionFileManager> editionFileManagerProvider;

  private final Provider<SelectionManager> selectionManagerProvider;

  private final Provider<FollowedNewsFacade> followedNewsFacadeProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AppModule_ProvideUserStatusChangedManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<ClearEditionManager> clearEditionManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<FollowedNewsFacade> followedNewsFacadeProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored as is and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clearEditionManagerProvider != null;
    this.clearEditionManagerProvider = clearEditionManagerProvider;
    assert editionFileManagerProvider != null;
    this.editionFileManagerProvider = editionFileManagerProvider;
    assert selectionManagerProvider != null;
    this.selectionManagerProvider = selectionManagerProvider;
    assert followedNewsFacadeProvider != null;
    this.followedNewsFacadeProvider = followedNewsFacadeProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public UserStatusChangedManager get() {  
    // Java evaluates the arguments left to right, so the context provider is queried first and the
    // configuration manager provider last. checkNotNull throws a NullPointerException carrying
    // this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideUserStatusChangedManager(
            contextProvider.get(), clearEditionManagerProvider.get(), editionFileManagerProvider.get(), selectionManagerProvider.get(), followedNewsFacadeProvider.get(), configurationManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor and
   * returns the instance typed only as a Factory.
   */
  public static Factory<UserStatusChangedManager> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<ClearEditionManager> clearEditionManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<FollowedNewsFacade> followedNewsFacadeProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {  
    return new AppModule_ProvideUserStatusChangedManagerFactory(module, contextProvider, clearEditionManagerProvider, editionFileManagerProvider, selectionManagerProvider, followedNewsFacadeProvider, configurationManagerProvider);
  }
}
