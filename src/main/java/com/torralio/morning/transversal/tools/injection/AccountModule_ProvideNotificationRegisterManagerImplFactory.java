package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.NotificationRegisterManager;
import com.torralio.morning.push.manager.FcmPreferencesManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The module makes the NotificationRegisterManager over the push registration it switches.
 */
public final class AccountModule_ProvideNotificationRegisterManagerImplFactory implements Factory<NotificationRegisterManager> {
  private final AccountModule module;
  private final Provider<NotificationsRegisterController> controllerProvider;
  private final Provider<FcmPreferencesManager> fcmPreferencesManagerProvider;

  public AccountModule_ProvideNotificationRegisterManagerImplFactory(AccountModule module,
      Provider<NotificationsRegisterController> controllerProvider,
      Provider<FcmPreferencesManager> fcmPreferencesManagerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.fcmPreferencesManagerProvider = fcmPreferencesManagerProvider;
  }

  @Override
  public NotificationRegisterManager get() {
    return provideNotificationRegisterManagerImpl(module, controllerProvider.get(), fcmPreferencesManagerProvider.get());
  }

  public static AccountModule_ProvideNotificationRegisterManagerImplFactory create(
      AccountModule module, Provider<NotificationsRegisterController> controllerProvider,
      Provider<FcmPreferencesManager> fcmPreferencesManagerProvider) {
    return new AccountModule_ProvideNotificationRegisterManagerImplFactory(module, controllerProvider, fcmPreferencesManagerProvider);
  }

  public static NotificationRegisterManager provideNotificationRegisterManagerImpl(
      AccountModule instance, NotificationsRegisterController controller,
      FcmPreferencesManager fcmPreferencesManager) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(instance.provideNotificationRegisterManagerImpl(controller, fcmPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
