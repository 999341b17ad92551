/*
 * Fills three fields of an AlertsPreferencesFragment from Dagger providers: a
 * NotificationRegisterManager, an Analytics instance and a DispatchingAndroidInjector for child
 * fragments. The constructor or create stores the providers. injectMembers then calls each
 * provider's get once per call, in a fixed order. It passes each result to a static setter that
 * assigns the fragment field directly, so those fields must be visible to this package.
 */
package com.torralio.android.account.ui;

import androidx.fragment.app.Fragment;

import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AlertsPreferencesFragment_MembersInjector implements MembersInjector<AlertsPreferencesFragment> {
  private final Provider<NotificationRegisterManager> mNotificationsRegisterControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Typed on Fragment rather than Object, unlike the androidInjector providers elsewhere in this
   * package.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public AlertsPreferencesFragment_MembersInjector(
      Provider<NotificationRegisterManager> mNotificationsRegisterControllerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.mNotificationsRegisterControllerProvider = mNotificationsRegisterControllerProvider;
    this.analyticsProvider = analyticsProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<AlertsPreferencesFragment> create(
      Provider<NotificationRegisterManager> mNotificationsRegisterControllerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new AlertsPreferencesFragment_MembersInjector(mNotificationsRegisterControllerProvider, analyticsProvider, childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AlertsPreferencesFragment instance) {
    // Every call asks each provider again, so a second injectMembers on the same fragment
    // overwrites all three fields with whatever the providers return then. If one get throws, the
    // fields assigned before it stay set.
    injectMNotificationsRegisterController(instance, mNotificationsRegisterControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  /**
   * Static, so a caller can set this one field with a value it already holds, without going
   * through the provider.
   */
  public static void injectMNotificationsRegisterController(AlertsPreferencesFragment instance,
      NotificationRegisterManager mNotificationsRegisterController) {
    instance.mNotificationsRegisterController = mNotificationsRegisterController;
  }

  public static void injectAnalytics(AlertsPreferencesFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectChildFragmentInjector(AlertsPreferencesFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }
}
