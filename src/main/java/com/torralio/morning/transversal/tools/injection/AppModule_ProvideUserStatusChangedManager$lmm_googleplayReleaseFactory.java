/*
 * Supplies a UserStatusChangedManager from six providers: a Context, a ClearEditionManager, an
 * EditionFileManager, a SelectionManager, a ConfigurationManager and a PreferencesManager. These
 * are passed to AppModule's provideUserStatusChangedManager$lmm_googleplayRelease. The providers
 * are captured once by the constructor or create() and resolved again on every get() call, in
 * declaration order, with no caching. A null result from the module raises a NullPointerException
 * in get() and in the static proxy alike.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.ClearEditionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserStatusChangedManager$lmm_googleplayReleaseFactory implements Factory<UserStatusChangedManager> {
  private final AppModule module;

  /**
   * Each of the six provider fields is final and read only inside get(); none is replaced after
   * construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ClearEditionManager> clearEditionManagerProvider;

  private final Provider<EditionFileManager> editionFileManagerProvider;

  private final Provider<SelectionManager> selectionManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * No argument is checked here. A null provider goes unnoticed until get() calls it, which then
   * throws a plain NullPointerException without the message used for null results.
   */
  public AppModule_ProvideUserStatusChangedManager$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider, Provider<ClearEditionManager> clearEditionManagerProvider, Provider<EditionFileManager> editionFileManagerProvider, Provider<SelectionManager> selectionManagerProvider, Provider<ConfigurationManager> configurationManagerProvider, Provider<PreferencesManager> preferencesManagerProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.clearEditionManagerProvider = clearEditionManagerProvider;
    this.editionFileManagerProvider = editionFileManagerProvider;
    this.selectionManagerProvider = selectionManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public UserStatusChangedManager get() {  
    // Providers run left to right. For example, if the SelectionManager provider, the fourth,
    // throws: the Context, ClearEditionManager and EditionFileManager providers have already run,
    // the last two have not, and the module is never invoked.
    return Preconditions.checkNotNull(
        module.provideUserStatusChangedManager$lmm_googleplayRelease(contextProvider.get(), clearEditionManagerProvider.get(), editionFileManagerProvider.get(), selectionManagerProvider.get(), configurationManagerProvider.get(), preferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUserStatusChangedManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<ClearEditionManager> clearEditionManagerProvider, Provider<EditionFileManager> editionFileManagerProvider, Provider<SelectionManager> selectionManagerProvider, Provider<ConfigurationManager> configurationManagerProvider, Provider<PreferencesManager> preferencesManagerProvider) {  
    return new AppModule_ProvideUserStatusChangedManager$lmm_googleplayReleaseFactory(module, contextProvider, clearEditionManagerProvider, editionFileManagerProvider, selectionManagerProvider, configurationManagerProvider, preferencesManagerProvider);
  }

  /**
   * Proxies {@link AppModule#provideUserStatusChangedManager$lmm_googleplayRelease(Context, ClearEditionManager, EditionFileManager, SelectionManager, ConfigurationManager, PreferencesManager)}.
   */
  public static UserStatusChangedManager provideUserStatusChangedManager$lmm_googleplayRelease(AppModule instance, Context context, ClearEditionManager clearEditionManager, EditionFileManager editionFileManager, SelectionManager selectionManager, ConfigurationManager configurationManager, PreferencesManager preferencesManager) {
    // Passes the six caller-supplied instances to the module in the order given, bypassing every
    // provider, then applies the same null check.
    return Preconditions.checkNotNull(
        instance.provideUserStatusChangedManager$lmm_googleplayRelease(context, clearEditionManager, editionFileManager, selectionManager, configurationManager, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
