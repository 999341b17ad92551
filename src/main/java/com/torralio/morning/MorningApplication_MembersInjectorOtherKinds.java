package com.torralio.morning;

/**
 * Left out of the build: first-commit lines of MorningApplication_MembersInjector.java moved here (not rewritten):
 * the AccountAppStateListener member. The AccountAppStateListener in the sources is of another generation (two-argument
 * constructor over unnamed.AccountController and SilentLoginService); the classic one these lines fill is not there.
 */
final class MorningApplication_MembersInjectorOtherKinds {
  // import, field, constructor/create parameters and assignments, injectMembers line
import com.torralio.android.account.util.AccountAppStateListener;
  private final Provider<AccountAppStateListener> accountAppStateListenerProvider;
      Provider<AccountAppStateListener> accountAppStateListenerProvider) {
    this.accountAppStateListenerProvider = accountAppStateListenerProvider;
      Provider<AccountAppStateListener> accountAppStateListenerProvider) {
        accountAppStateListenerProvider);
    injectAccountAppStateListener(instance, accountAppStateListenerProvider.get());
  // static setter
  public static void injectAccountAppStateListener(MorningApplication instance,
      AccountAppStateListener accountAppStateListener) {
    instance.accountAppStateListener = accountAppStateListener;
  }
}
