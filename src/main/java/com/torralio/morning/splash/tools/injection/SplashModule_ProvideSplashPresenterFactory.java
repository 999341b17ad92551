/*
 * Builds a SplashPresenter on request by taking one value from each of seven providers and passing
 * them, together with the SplashModule instance, to the module's provideSplashPresenter method.
 * The constructor or the static create method stores the module and providers once. Each later get
 * call resolves every provider afresh and routes through the static provideSplashPresenter, which
 * rejects a null result. Nothing is cached here, so every get call invokes the module method
 * again.
 */
package com.torralio.morning.splash.tools.injection;

import com.torralio.capping.CappingManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.splash.presenter.SplashPresenter;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashPresenterFactory
    implements Factory<SplashPresenter> {
  /**
   * Receiver of provideSplashPresenter on every get call; it is the module method, not this
   * factory, that actually constructs the presenter.
   */
  private final SplashModule module;

  /**
   * Like the provider fields below, this one is stored unresolved and read only inside get, so the
   * dependency is looked up when a presenter is requested, not when the factory is built.
   */
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<EditionDownloaderManager> editionDownloaderManagerProvider;

  private final Provider<EditionFileManager> editionFileManagerProvider;

  private final Provider<SelectionManager> selectionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CappingManager> cappingManagerProvider;

  /**
   * Only stores its arguments and calls no provider, so a null module or provider goes unnoticed
   * until get dereferences it and throws a NullPointerException.
   */
  public SplashModule_ProvideSplashPresenterFactory(
      SplashModule module,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EditionDownloaderManager> editionDownloaderManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Bus> busProvider,
      Provider<CappingManager> cappingManagerProvider) {
    this.module = module;
    this.configurationManagerProvider = configurationManagerProvider;
    this.editionDownloaderManagerProvider = editionDownloaderManagerProvider;
    this.editionFileManagerProvider = editionFileManagerProvider;
    this.selectionManagerProvider = selectionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.busProvider = busProvider;
    this.cappingManagerProvider = cappingManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Providers are resolved left to right in the order of the module method's parameters, so any
    // provider with side effects runs configuration first and capping last.
    return provideSplashPresenter(
        module,
        configurationManagerProvider.get(),
        editionDownloaderManagerProvider.get(),
        editionFileManagerProvider.get(),
        selectionManagerProvider.get(),
        networkManagerProvider.get(),
        busProvider.get(),
        cappingManagerProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it returns a new factory
   * on each call.
   */
  public static SplashModule_ProvideSplashPresenterFactory create(
      SplashModule module,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EditionDownloaderManager> editionDownloaderManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Bus> busProvider,
      Provider<CappingManager> cappingManagerProvider) {
    return new SplashModule_ProvideSplashPresenterFactory(
        module,
        configurationManagerProvider,
        editionDownloaderManagerProvider,
        editionFileManagerProvider,
        selectionManagerProvider,
        networkManagerProvider,
        busProvider,
        cappingManagerProvider);
  }

  /** Proxies {@link SplashModule#provideSplashPresenter(ConfigurationManager, EditionDownloaderManager, EditionFileManager, SelectionManager, NetworkManager, Bus, CappingManager)}. */
  public static SplashPresenter provideSplashPresenter(
      SplashModule instance,
      ConfigurationManager configurationManager,
      EditionDownloaderManager editionDownloaderManager,
      EditionFileManager editionFileManager,
      SelectionManager selectionManager,
      NetworkManager networkManager,
      Bus bus,
      CappingManager cappingManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers of get never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.provideSplashPresenter(
            configurationManager,
            editionDownloaderManager,
            editionFileManager,
            selectionManager,
            networkManager,
            bus,
            cappingManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
