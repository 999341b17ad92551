/*
 * Injects a DisplayPreferencesFragment with the Android injector, a TextStyleManagerInterface and
 * an Analytics instance, in that order. The three providers are held from construction, and each
 * injectMembers call takes a fresh get from each. The first value is written through the
 * DaggerFragment helper and the other two through this class's static setters.
 */
package com.torralio.android.account.ui;

import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DisplayPreferencesFragment_MembersInjector implements MembersInjector<DisplayPreferencesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TextStyleManagerInterface> mTextStyleManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public DisplayPreferencesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TextStyleManagerInterface> mTextStyleManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mTextStyleManagerProvider = mTextStyleManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DisplayPreferencesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TextStyleManagerInterface> mTextStyleManagerProvider,
      Provider<Analytics> analyticsProvider) {
    return new DisplayPreferencesFragment_MembersInjector(androidInjectorProvider, mTextStyleManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DisplayPreferencesFragment instance) {
    // Order matters on failure: if a later provider throws, the fields written before it keep
    // their new values and the rest keep their old ones.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMTextStyleManager(instance, mTextStyleManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static, so the text style manager can be set on its own without a provider.
   */
  public static void injectMTextStyleManager(DisplayPreferencesFragment instance,
      TextStyleManagerInterface mTextStyleManager) {
    instance.mTextStyleManager = mTextStyleManager;
  }

  public static void injectAnalytics(DisplayPreferencesFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
