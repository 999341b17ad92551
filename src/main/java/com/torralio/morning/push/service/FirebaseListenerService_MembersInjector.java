/*
 * Fills four dependency fields of a FirebaseListenerService from Dagger providers: the event bus,
 * the configuration manager, the push configuration listener and the notifications register
 * controller. The component builds the injector through create. injectMembers then pulls one value
 * from each provider and hands it to the matching static setter. The setters write the fields
 * directly, so those fields must stay visible to this package and cannot be private.
 */
package com.torralio.morning.push.service;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.transversal.listener.PushConfigurationListener;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FirebaseListenerService_MembersInjector implements MembersInjector<FirebaseListenerService> {
  /**
   * Each provider is asked again on every injectMembers call, so whether services share one object
   * depends only on what the provider returns.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<PushConfigurationListener> pushConfigurationListenerProvider;

  private final Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider;

  public FirebaseListenerService_MembersInjector(Provider<Bus> busProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PushConfigurationListener> pushConfigurationListenerProvider,
      Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider) {
    this.busProvider = busProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.pushConfigurationListenerProvider = pushConfigurationListenerProvider;
    this.mNotificationsRegisterControllerProvider = mNotificationsRegisterControllerProvider;
  }

  public static MembersInjector<FirebaseListenerService> create(Provider<Bus> busProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PushConfigurationListener> pushConfigurationListenerProvider,
      Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider) {
    return new FirebaseListenerService_MembersInjector(busProvider, configurationManagerProvider, pushConfigurationListenerProvider, mNotificationsRegisterControllerProvider);
  }

  /**
   * Fields are set in the order bus, configuration manager, listener, controller. If a provider
   * throws, the fields after it stay unset and the service is left partly injected.
   */
  @Override
  public void injectMembers(FirebaseListenerService instance) {
    injectBus(instance, busProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectPushConfigurationListener(instance, pushConfigurationListenerProvider.get());
    injectMNotificationsRegisterController(instance, mNotificationsRegisterControllerProvider.get());
  }

  /**
   * Sets only the bus field, so a caller can inject this one dependency without going through the
   * providers.
   */
  public static void injectBus(FirebaseListenerService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectConfigurationManager(FirebaseListenerService instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectPushConfigurationListener(FirebaseListenerService instance,
      PushConfigurationListener pushConfigurationListener) {
    instance.pushConfigurationListener = pushConfigurationListener;
  }

  public static void injectMNotificationsRegisterController(FirebaseListenerService instance,
      NotificationsRegisterController mNotificationsRegisterController) {
    instance.mNotificationsRegisterController = mNotificationsRegisterController;
  }
}
