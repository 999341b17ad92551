/*
 * Builds, one screen at a time, the Dagger Android injection for the account and preferences
 * screens, plus injection helpers for three app classes. For each screen, initialize() stores a
 * Provider that returns a fresh subcomponent factory, and the android injector map keys that
 * Provider by the screen's class. At injection time the dispatching injector looks up the
 * instance's class, asks the factory for a subcomponent, and calls its inject. Each subcomponent
 * fills the screen's members from providers and getters held by the enclosing component, so those
 * must be set up before any screen is injected. The last three helpers write fields straight from
 * the component's providers without a subcomponent.
 */
package com.torralio.morning.transversal.tools.injection;

/**
 * Left out of the build: first-commit lines of DaggerAppComponent.java moved here (not rewritten) because the
 * screens they inject do not compile this session (see README). Each group is marked with the part of
 * DaggerAppComponent it came from (imports, provider fields, initialize(), the android injector map, the
 * subcomponent factory and implementation classes).
 */
final class DaggerAppComponentOtherKinds {
  // AccountAppStateListener (another generation: two-argument constructor over unnamed.AccountController/SilentLoginService; the one-argument classic copy its _Factory calls is not in the sources): import, field, initialize, inject(MorningApplication) lines
import com.torralio.android.account.util.AccountAppStateListener;
import com.torralio.android.account.util.AccountAppStateListener_Factory;
  /**
   * Typed as a Provider rather than the listener itself, so the listener is not built until the
   * application is injected.
   */
  private Provider<AccountAppStateListener> accountAppStateListenerProvider;
    /**
     * DoubleCheck.provider wraps the factory so the first get() builds the listener and every
     * later get() on this component returns that same instance. The authentication controller
     * provider is passed by value here, so it must already be assigned earlier in initialize();
     * otherwise the factory captures null.
     */
    this.accountAppStateListenerProvider = DoubleCheck.provider(AccountAppStateListener_Factory.create(provideAuthenticationController$lmm_googleplayReleaseProvider));
    /**
     * Reads the listener through the double-checked provider, so this call is the one that creates
     * it on first injection of the application.
     */
    MorningApplication_MembersInjector.injectAccountAppStateListener(instance, accountAppStateListenerProvider.get());
  // import
import com.torralio.android.account.ui.ConditionsListFragment;
  // import
import com.torralio.android.account.ui.ConditionsListFragment_MembersInjector;
  // field
  private Provider<FragmentBuilder_BindConditionsListFragment
      .ConditionsListFragmentSubcomponent.Factory>
      conditionsListFragmentSubcomponentFactoryProvider;
  // in initialize
    this.conditionsListFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindConditionsListFragment.ConditionsListFragmentSubcomponent.Factory>() {
      // Anonymous Provider placed in the android injector map; the map holds this Provider, and a
      // factory exists only once get() is called during injection.
      @Override
      public FragmentBuilder_BindConditionsListFragment.ConditionsListFragmentSubcomponent.Factory get() {
        // A new factory on every get(): the factory class keeps no fields, so separate instances
        // behave the same and nothing is shared between injections.
        return new ConditionsListFragmentSubcomponentFactory();
      }
    };
  // map entry: .put(ConditionsListFragment.class, conditionsListFragmentSubcomponentFactoryProvider)
  // SubcomponentFactory
  private final class ConditionsListFragmentSubcomponentFactory implements FragmentBuilder_BindConditionsListFragment.ConditionsListFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindConditionsListFragment.ConditionsListFragmentSubcomponent create(ConditionsListFragment fragment) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException for a null fragment, so a
      // null never reaches the subcomponent.
      Preconditions.checkNotNull(fragment);
      return new ConditionsListFragmentSubcomponentImpl(fragment);
    }
  }
  // SubcomponentImpl
  private final class ConditionsListFragmentSubcomponentImpl implements FragmentBuilder_BindConditionsListFragment.ConditionsListFragmentSubcomponent {
    /**
     * The fragment argument is not stored; this subcomponent has no bindings of its own and draws
     * everything from the enclosing component.
     */
    private ConditionsListFragmentSubcomponentImpl(ConditionsListFragment fragment) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // Rebuilt on each call from the component-wide class map, with an empty map for string keys,
      // so child lookups by class name never match and only class keys resolve.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(ConditionsListFragment fragment) {
      // Delegates so the returned instance can be ignored; inject itself returns nothing.
      injectConditionsListFragment(fragment);
    }

    private ConditionsListFragment injectConditionsListFragment(ConditionsListFragment instance) {
      // The android injector is set first, so the fragment can inject its own children once its
      // members are filled.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The fragment's URL member is filled from the component's PreferencesUrls binding, which
      // supplies the legal and privacy pages the list opens.
      ConditionsListFragment_MembersInjector.injectMUrlManager(instance, getPreferencesUrls());
      return instance;
    }
  }
  // import
import com.torralio.android.account.ui.DisplayPreferencesFragment;
  // import
import com.torralio.android.account.ui.DisplayPreferencesFragment_MembersInjector;
  // field
  private Provider<FragmentBuilder_BindDisplayPreferencesFragment
      .DisplayPreferencesFragmentSubcomponent.Factory>
      displayPreferencesFragmentSubcomponentFactoryProvider;
  // in initialize
    this.displayPreferencesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindDisplayPreferencesFragment.DisplayPreferencesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_BindDisplayPreferencesFragment.DisplayPreferencesFragmentSubcomponent.Factory get() {
        return new DisplayPreferencesFragmentSubcomponentFactory();
      }
    };
  // map entry: .put(DisplayPreferencesFragment.class, displayPreferencesFragmentSubcomponentFactoryProvider)
  // SubcomponentFactory
  private final class DisplayPreferencesFragmentSubcomponentFactory implements FragmentBuilder_BindDisplayPreferencesFragment.DisplayPreferencesFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindDisplayPreferencesFragment.DisplayPreferencesFragmentSubcomponent create(DisplayPreferencesFragment fragment) {
      // Same null check as the other factories: a null fragment fails here with
      // NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new DisplayPreferencesFragmentSubcomponentImpl(fragment);
    }
  }
  // SubcomponentImpl
  private final class DisplayPreferencesFragmentSubcomponentImpl implements FragmentBuilder_BindDisplayPreferencesFragment.DisplayPreferencesFragmentSubcomponent {
    private DisplayPreferencesFragmentSubcomponentImpl(DisplayPreferencesFragment fragment) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(DisplayPreferencesFragment fragment) {
      injectDisplayPreferencesFragment(fragment);
    }

    private DisplayPreferencesFragment injectDisplayPreferencesFragment(
        DisplayPreferencesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Text styles come from the component's TextStyleManagerInterface binding.
      DisplayPreferencesFragment_MembersInjector.injectMTextStyleManager(instance, getTextStyleManagerInterface());
      // Analytics comes from the component-level provider, so this screen reports to the same
      // tracker as the reset-password screen.
      DisplayPreferencesFragment_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      return instance;
    }
  }
  // import
import com.torralio.android.account.ui.ResetPasswordActivity;
  // import
import com.torralio.android.account.ui.ResetPasswordActivity_MembersInjector;
  // field
  private Provider<ActivityBuilder_BindResetPasswordActivity
      .ResetPasswordActivitySubcomponent.Factory>
      resetPasswordActivitySubcomponentFactoryProvider;
  // in initialize
    this.resetPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory get() {
        return new ResetPasswordActivitySubcomponentFactory();
      }
    };
  // map entry: .put(ResetPasswordActivity.class, resetPasswordActivitySubcomponentFactoryProvider)
  // SubcomponentFactory
  private final class ResetPasswordActivitySubcomponentFactory implements ActivityBuilder_BindResetPasswordActivity.ResetPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindResetPasswordActivity.ResetPasswordActivitySubcomponent create(ResetPasswordActivity activity) {
      // A null activity fails here, before any subcomponent is created.
      Preconditions.checkNotNull(activity);
      return new ResetPasswordActivitySubcomponentImpl(activity);
    }
  }
  // SubcomponentImpl
  private final class ResetPasswordActivitySubcomponentImpl implements ActivityBuilder_BindResetPasswordActivity.ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      // Activities use the AppCompat activity member injector, not the fragment one, to set the
      // android injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The customer care launcher lets the screen send the user to support; it is resolved
      // through a component getter, not a stored provider.
      ResetPasswordActivity_MembersInjector.injectCustomerCareLauncher(instance, getCustomerCareLauncher());
      // The account controller comes from the same provider the application listener above is
      // built from, so both work on the controller that provider returns.
      ResetPasswordActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      ResetPasswordActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      return instance;
    }
  }
  // import
import com.torralio.android.account.ui.LibrariesListFragment;
  // field
  private Provider<FragmentBuilder_BindLibrariesListFragment
      .LibrariesListFragmentSubcomponent.Factory>
      librariesListFragmentSubcomponentFactoryProvider;
  // in initialize
    this.librariesListFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindLibrariesListFragment.LibrariesListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_BindLibrariesListFragment.LibrariesListFragmentSubcomponent.Factory get() {
        return new LibrariesListFragmentSubcomponentFactory();
      }
    };
  // map entry: .put(LibrariesListFragment.class, librariesListFragmentSubcomponentFactoryProvider)
  // SubcomponentFactory
  private final class LibrariesListFragmentSubcomponentFactory implements FragmentBuilder_BindLibrariesListFragment.LibrariesListFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindLibrariesListFragment.LibrariesListFragmentSubcomponent create(LibrariesListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LibrariesListFragmentSubcomponentImpl(fragment);
    }
  }
  // SubcomponentImpl
  private final class LibrariesListFragmentSubcomponentImpl implements FragmentBuilder_BindLibrariesListFragment.LibrariesListFragmentSubcomponent {
    private LibrariesListFragmentSubcomponentImpl(LibrariesListFragment fragment) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(LibrariesListFragment fragment) {
      injectLibrariesListFragment(fragment);
    }

    /**
     * The only member filled is the android injector; this screen takes nothing else from the
     * graph.
     */
    private LibrariesListFragment injectLibrariesListFragment(LibrariesListFragment instance) {
      // Without this the fragment could not inject any child fragment, because the dispatching
      // injector would be missing.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }
  // line of inject(UserStatusChangedActivity) (the built UserStatusChangedActivity is another version: the classic members these lines fill are not on it; nothing calls this inject)
    injectUserStatusChangedActivity(userStatusChangedActivity);
  // helper (the built UserStatusChangedActivity is another version: the classic members these lines fill are not on it; nothing calls this inject)
  private UserStatusChangedActivity injectUserStatusChangedActivity(
      UserStatusChangedActivity instance) {
    // Base class members are filled first, then the subclass's, in the order Dagger's member
    // injectors expect.
    BaseActivity_MembersInjector.injectMConfigurationManager(instance, provideConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectMLmmRetrofitService(instance, provideRetrofitService$lmm_googleplayReleaseProvider.get());
    // The subscription presenter is produced by a component method call rather than read from a
    // provider field, so how it is shared depends on that method.
    BaseActivity_MembersInjector.injectSubscriptionPresenter(instance, subscriptionManager());
    // Edition files are injected twice, once through the base class and again at 410; both read
    // the same component provider.
    BaseActivity_MembersInjector.injectMEditionFileManager(instance, provideEditionFileManager$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    BaseActivity_MembersInjector.injectMTagDispatcher(instance, provideTagDispatcher$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(instance, inAppPurchaseScreenBlocker());
    BaseActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());
    BaseActivity_MembersInjector.injectMPreferencesManager(instance, providePreferencesManager$lmm_googleplayReleaseProvider.get());
    // The notifications register controller is the one the alerts switch elsewhere uses to
    // subscribe again to push.
    BaseActivity_MembersInjector.injectMNotificationsRegisterController(instance, notificationsRegisterController());
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectMBus(instance, provideBus$lmm_googleplayReleaseProvider.get());
    // The logout receiver comes from a component getter, so the activity gets whatever that getter
    // returns at injection time.
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, getAccountLogoutReceiver());
    // Subclass members start here; they assume the base class fields above are already set.
    UserStatusChangedActivity_MembersInjector.injectMClearEditionManager(instance, provideClearEditionManager$lmm_googleplayReleaseProvider.get());
    UserStatusChangedActivity_MembersInjector.injectMEditionFileManager(instance, provideEditionFileManager$lmm_googleplayReleaseProvider.get());
    // The selection manager provider is a component field, so it must be initialized before this
    // helper runs.
    UserStatusChangedActivity_MembersInjector.injectMSelectionManager(instance, selectionManagerProvider.get());
    return instance;
  }
  // import
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity_MembersInjector;
  // line of inject(AppRatingView) (the built AppRatingView is another version: the classic members these lines fill are not on it; nothing calls this inject)
    injectAppRatingView(appRatingView);
  // helper (the built AppRatingView is another version: the classic members these lines fill are not on it; nothing calls this inject)
  private AppRatingView injectAppRatingView(AppRatingView instance) {
    // The rating manager, analytics manager, bus and A4S utilities all come from component-level
    // providers or getters, with no per-view binding.
    AppRatingView_MembersInjector.injectMRatingManager(instance, provideRatingManager$lmm_googleplayReleaseProvider.get());
    AppRatingView_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider.get());
    AppRatingView_MembersInjector.injectMBus(instance, provideBus$lmm_googleplayReleaseProvider.get());
    // The A4S utilities come from the same getter the base activity uses at 400.
    AppRatingView_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    return instance;
  }
  // import
import com.torralio.morning.transversal.ui.view.AppRatingView_MembersInjector;
  // line of inject(TypefaceTextView) (the built TypefaceTextView is another version: the classic members these lines fill are not on it; nothing calls this inject)
    injectTypefaceTextView(typefaceTextView);
  // helper (the built TypefaceTextView is another version: the classic members these lines fill are not on it; nothing calls this inject)
  private TypefaceTextView injectTypefaceTextView(TypefaceTextView instance) {
    // The typeface manager comes from the same provider the text style binding reads, so the text
    // view and the display preferences screen share one source of fonts.
    TypefaceTextView_MembersInjector.injectMTypefaceManager(instance, provideTypefaceManager$lmm_googleplayReleaseProvider.get());
    return instance;
  }
  // import
import com.torralio.morning.transversal.ui.view.TypefaceTextView_MembersInjector;
}
