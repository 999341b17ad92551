/*
 * Fills the adapter's five @Inject fields from Providers. injectMembers calls get() on each
 * provider once per call, in field order, and assigns the result. The static inject methods set
 * one field each from a value supplied directly, with no provider involved. create builds the same
 * injector as the constructor.
 */
package com.torralio.morning.edition.ui.adapter;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditionsListAdapter_MembersInjector implements MembersInjector<EditionsListAdapter> {
  /**
   * One provider per injected field. Whether get() returns a shared or a new instance depends on
   * how that type is bound in the component.
   */
  private final Provider<Bus> mBusProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<SelectionManager> mSelectionManagerProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<BrandedArticleManager> mBrandedArticleManagerProvider;

  public EditionsListAdapter_MembersInjector(Provider<Bus> mBusProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<SelectionManager> mSelectionManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<BrandedArticleManager> mBrandedArticleManagerProvider) {
    this.mBusProvider = mBusProvider;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    this.mSelectionManagerProvider = mSelectionManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mBrandedArticleManagerProvider = mBrandedArticleManagerProvider;
  }

  public static MembersInjector<EditionsListAdapter> create(Provider<Bus> mBusProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<SelectionManager> mSelectionManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<BrandedArticleManager> mBrandedArticleManagerProvider) {
    return new EditionsListAdapter_MembersInjector(
        mBusProvider,
        mEditionFileManagerProvider,
        mSelectionManagerProvider,
        mConfigurationManagerProvider,
        mBrandedArticleManagerProvider);
  }

  /**
   * Overwrites all five fields on every call, so injecting an adapter twice replaces the managers
   * it holds.
   */
  @Override
  public void injectMembers(EditionsListAdapter instance) {
    instance.mBus = mBusProvider.get();
    instance.mEditionFileManager = mEditionFileManagerProvider.get();
    instance.mSelectionManager = mSelectionManagerProvider.get();
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
    instance.mBrandedArticleManager = mBrandedArticleManagerProvider.get();
  }

  /**
   * Sets a single field directly, bypassing the providers; other fields are left as they are.
   */
  public static void injectMBus(EditionsListAdapter instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMEditionFileManager(EditionsListAdapter instance,
      EditionFileManager mEditionFileManager) {
    instance.mEditionFileManager = mEditionFileManager;
  }

  public static void injectMSelectionManager(EditionsListAdapter instance,
      SelectionManager mSelectionManager) {
    instance.mSelectionManager = mSelectionManager;
  }

  public static void injectMConfigurationManager(EditionsListAdapter instance,
      ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMBrandedArticleManager(EditionsListAdapter instance,
      BrandedArticleManager mBrandedArticleManager) {
    instance.mBrandedArticleManager = mBrandedArticleManager;
  }
}
