/*
 * Wires the article screens' objects by pulling shared services from an AppComponent and filling
 * the injectable fields of fragments and an adapter. A caller obtains an instance through Builder,
 * then calls one of the inject overloads, which forwards to a private injectX helper that sets
 * each field through the matching MembersInjector static method. The web view injector is the only
 * object cached per component, through DoubleCheck. The presenters, managers and utilities are
 * built anew by the getX helpers on every injection, and every AppComponent getter is null-checked
 * at the moment it is read.
 */
package com.torralio.morning.article.tools.injection;

import android.content.Context;

import com.torralio.android.share.ShareUtils;
import com.torralio.morning.article.manager.EditionReadWatcherManager;
import com.torralio.morning.article.manager.EditionReadWatcherManager_Factory;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.article.presenter.SelectedArticlesListPresenter;
import com.torralio.morning.article.ui.adapter.SelectedArticlesListAdapter;
import com.torralio.morning.article.ui.adapter.SelectedArticlesListAdapter_MembersInjector;
import com.torralio.morning.article.ui.fragment.AbstractArticleFragment;
import com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector;
import com.torralio.morning.article.ui.fragment.ArticleFragment;
import com.torralio.morning.article.ui.fragment.ArticleFragment_MembersInjector;
import com.torralio.morning.article.ui.fragment.BrandedArticleFragment;
import com.torralio.morning.article.ui.fragment.BrandedArticleFragment_MembersInjector;
import com.torralio.morning.article.ui.fragment.LmmWebViewInjector;
import com.torralio.morning.article.ui.fragment.LmmWebViewInjector_Factory;
import com.torralio.morning.article.ui.fragment.SelectedArticlesListFragment;
import com.torralio.morning.article.ui.fragment.SelectedArticlesListFragment_MembersInjector;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.injection.AppComponent;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no per-screen state, so one instance can inject any number of targets; what it keeps
 * between calls is the parent graph, the module and the cached web view provider.
 */
public final class DaggerArticlesComponent implements ArticlesComponent {
  /**
   * Set in initialize and wrapped in DoubleCheck, so the first get() creates the
   * LmmWebViewInjector and later calls on this component return that same object. Injecting two
   * ArticleFragments therefore gives them one shared injector but two separate UrlManagers.
   */
  private Provider<LmmWebViewInjector> lmmWebViewInjectorProvider;

  /**
   * Reads appComponent.context() lazily on each get() and feeds the web view injector factory; it
   * is not final because it is assigned in initialize rather than in a field initializer.
   */
  private Provider<Context> contextProvider;

  /**
   * Parent graph that supplies every shared service; each getter result is passed through
   * Preconditions.checkNotNull before use, so a null fails fast with a NullPointerException.
   */
  private final AppComponent appComponent;

  /**
   * Supplies the presenter, ShareUtils and padding injector provide methods; Builder creates a
   * default one when none is given.
   */
  private final ArticlesModule articlesModule;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that
   * appComponent is present.
   */
  private DaggerArticlesComponent(ArticlesModule articlesModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.articlesModule = articlesModule;
    // Runs after both final fields are assigned, although initialize uses its parameters and does
    // not read those fields.
    initialize(articlesModule, appComponent);
  }

  /**
   * Returns a fresh Builder each time, so builders share no settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new UrlManager on every call from the app context and configuration manager; nothing
   * is cached, so each fragment injection gets its own instance.
   */
  private UrlManager getUrlManager() {
    return new UrlManager(
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.configurationManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to the module's provide method with the read items, edition file and preference
   * managers; it is called once per fragment injection, with no caching here.
   */
  private ArticlePresenter getArticlePresenter() {
    return ArticlesModule_ProvideArticlePresenterFactory.provideArticlePresenter(
        articlesModule,
        Preconditions.checkNotNull(
            appComponent.lmmReadItemsManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.preferenceManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called both for the list presenter and directly for the list fragment, so a single
   * SelectedArticlesListFragment injection calls provideShareUtils twice.
   */
  private ShareUtils getShareUtils() {
    return ArticlesModule_ProvideShareUtilsFactory.provideShareUtils(
        articlesModule,
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Evaluates its arguments left to right, so a null from an earlier AppComponent getter throws
   * before the later getters or getShareUtils run.
   */
  private SelectedArticlesListPresenter getSelectedArticlesListPresenter() {
    return ArticlesModule_ProvideSelectedArticlesListPresenterFactory
        .provideSelectedArticlesListPresenter(
            articlesModule,
            Preconditions.checkNotNull(
                appComponent.editionFileManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.selectionManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.lmmReadItemsManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.configurationManager(),
                "Cannot return null from a non-@Nullable component method"),
            getShareUtils(),
            Preconditions.checkNotNull(
                appComponent.networkManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.surveyManager(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Goes through the factory's static newInstance rather than a Provider, building a new watcher
   * from the selection and read items managers each time.
   */
  private EditionReadWatcherManager getEditionReadWatcherManager() {
    return EditionReadWatcherManager_Factory.newInstance(
        Preconditions.checkNotNull(
            appComponent.selectionManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.lmmReadItemsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New instance per call from the app context; only the list fragment injection uses it.
   */
  private A4SUtils getA4SUtils() {
    return new A4SUtils(
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Not referenced by any inject path here, yet it null-checks bus() each time it is invoked.
   */
  private AccountLogoutReceiver getAccountLogoutReceiver() {
    return new AccountLogoutReceiver(
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * contextProvider must be assigned first because LmmWebViewInjector_Factory.create captures it;
   * reversing the two statements would pass null into the factory.
   */
  private void initialize(ArticlesModule module, AppComponent component) {
    this.contextProvider =
        new Com_Lemonde_Morning_Transversal_Tools_Injection_AppComponent_context(component);
    // DoubleCheck.provider gives lazy, thread-safe single creation, so the context is first read
    // when a fragment is injected, not when the component is built.
    this.lmmWebViewInjectorProvider =
        DoubleCheck.provider(LmmWebViewInjector_Factory.create(contextProvider));
  }

  /**
   * Each inject overload takes the exact declared type; Java chooses the overload from the static
   * type of the argument at the call site.
   */
  @Override
  public void inject(ArticleFragment articleFragment) {
    injectArticleFragment(articleFragment);
  }

  /**
   * The adapter gets no BaseFragment fields, only its own six, all taken directly from
   * AppComponent.
   */
  @Override
  public void inject(SelectedArticlesListAdapter selectedArticlesListAdapter) {
    injectSelectedArticlesListAdapter(selectedArticlesListAdapter);
  }

  @Override
  public void inject(SelectedArticlesListFragment selectedArticlesListFragment) {
    injectSelectedArticlesListFragment(selectedArticlesListFragment);
  }

  @Override
  public void inject(AbstractArticleFragment abstractArticleFragment) {
    injectAbstractArticleFragment(abstractArticleFragment);
  }

  @Override
  public void inject(BrandedArticleFragment brandedArticleFragment) {
    injectBrandedArticleFragment(brandedArticleFragment);
  }

  /**
   * Sets no fields here and hands the activity to the parent graph's inject, so its fields come
   * from AppComponent's own bindings rather than from this component.
   */
  @Override
  public void inject(UserStatusChangedActivity userStatusChangedActivity) {
    // The built UserStatusChangedActivity is the older redesign's screen; the application graph injects it
    // (the classic members injection of this component is in the left-out DaggerArticlesComponentOtherKinds).
    appComponent.inject(userStatusChangedActivity);
  }

  /**
   * Sets the bus, then the five AbstractArticleFragment fields, then the four ArticleFragment
   * fields; the first two groups match injectAbstractArticleFragment and
   * injectBrandedArticleFragment, so a change to the shared fields has to be made in all three
   * helpers.
   */
  private ArticleFragment injectArticleFragment(ArticleFragment instance) {
    BaseFragment_MembersInjector.injectMBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    // A new UrlManager is built for this instance only.
    AbstractArticleFragment_MembersInjector.injectMUrlManager(instance, getUrlManager());
    AbstractArticleFragment_MembersInjector.injectMConfigurationManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.configurationManager(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMEditionFileManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Each injection triggers its own provideArticlePresenter call, so two fragments do not share
    // a presenter through this component.
    AbstractArticleFragment_MembersInjector.injectMArticlePresenter(instance, getArticlePresenter());
    // Unlike the surrounding fields, this comes from the cached provider, so every article
    // fragment injected by this component receives the same object.
    AbstractArticleFragment_MembersInjector.injectWebViewInjector(
        instance, lmmWebViewInjectorProvider.get());
    ArticleFragment_MembersInjector.injectMAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    ArticleFragment_MembersInjector.injectMEmbeddedTypefaceController(
        instance,
        Preconditions.checkNotNull(
            appComponent.embeddedTypefaceController(),
            "Cannot return null from a non-@Nullable component method"));
    ArticleFragment_MembersInjector.injectMAccountController(
        instance,
        Preconditions.checkNotNull(
            appComponent.accountController(),
            "Cannot return null from a non-@Nullable component method"));
    ArticleFragment_MembersInjector.injectMUserStatusChangedManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.userStatusChangedManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Returns the instance it was given, with all six adapter fields taken straight from
   * AppComponent and no locally built objects.
   */
  private SelectedArticlesListAdapter injectSelectedArticlesListAdapter(
      SelectedArticlesListAdapter instance) {
    SelectedArticlesListAdapter_MembersInjector.injectMBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListAdapter_MembersInjector.injectMConfigurationManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.configurationManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListAdapter_MembersInjector.injectMRatingManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.ratingManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListAdapter_MembersInjector.injectMSurveyManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.surveyManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListAdapter_MembersInjector.injectMIncentiveScreenManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.incentiveScreenManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListAdapter_MembersInjector.injectMTagDispatcher(
        instance,
        Preconditions.checkNotNull(
            appComponent.tagDispatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects the list screen: the bus from the base class, then a freshly built presenter, watcher,
   * A4SUtils and ShareUtils, with the remaining fields read from AppComponent.
   */
  private SelectedArticlesListFragment injectSelectedArticlesListFragment(
      SelectedArticlesListFragment instance) {
    BaseFragment_MembersInjector.injectMBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    // Building this presenter checks seven AppComponent values plus a ShareUtils, so any one
    // returning null aborts the injection before the later fields are set.
    SelectedArticlesListFragment_MembersInjector.injectMSelectedArticlesListPresenter(
        instance, getSelectedArticlesListPresenter());
    SelectedArticlesListFragment_MembersInjector.injectMAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListFragment_MembersInjector.injectMAnalytics(
        instance,
        Preconditions.checkNotNull(
            appComponent.analytics(),
            "Cannot return null from a non-@Nullable component method"));
    SelectedArticlesListFragment_MembersInjector.injectMEditionFileManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The field named for a branded article manager is filled from
    // appComponent.selectionCounter(), so that getter's type must match the field's type.
    SelectedArticlesListFragment_MembersInjector.injectMBrandedArticleManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.selectionCounter(),
            "Cannot return null from a non-@Nullable component method"));
    // A new watcher per fragment injection; watchers held by different fragments are separate
    // objects.
    SelectedArticlesListFragment_MembersInjector.injectMEditionReadWatcherManager(
        instance, getEditionReadWatcherManager());
    SelectedArticlesListFragment_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    // A second provideShareUtils call, separate from the one made while building the presenter
    // above.
    SelectedArticlesListFragment_MembersInjector.injectMShareUtils(instance, getShareUtils());
    SelectedArticlesListFragment_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the bus and the five AbstractArticleFragment fields; the subclass helpers repeat
   * these same steps before adding their own.
   */
  private AbstractArticleFragment injectAbstractArticleFragment(
      AbstractArticleFragment instance) {
    BaseFragment_MembersInjector.injectMBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMUrlManager(instance, getUrlManager());
    AbstractArticleFragment_MembersInjector.injectMConfigurationManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.configurationManager(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMEditionFileManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMArticlePresenter(instance, getArticlePresenter());
    AbstractArticleFragment_MembersInjector.injectWebViewInjector(
        instance, lmmWebViewInjectorProvider.get());
    return instance;
  }

  /**
   * Repeats the shared article fields, then adds analytics, an HTML padding injector and Picasso
   * for the branded variant.
   */
  private BrandedArticleFragment injectBrandedArticleFragment(
      BrandedArticleFragment instance) {
    BaseFragment_MembersInjector.injectMBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMUrlManager(instance, getUrlManager());
    AbstractArticleFragment_MembersInjector.injectMConfigurationManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.configurationManager(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMEditionFileManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractArticleFragment_MembersInjector.injectMArticlePresenter(instance, getArticlePresenter());
    AbstractArticleFragment_MembersInjector.injectWebViewInjector(
        instance, lmmWebViewInjectorProvider.get());
    BrandedArticleFragment_MembersInjector.injectMAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Uses only the module, with no AppComponent dependency, and is called again on every branded
    // fragment injection.
    BrandedArticleFragment_MembersInjector.injectMLmfrHtmlPaddingInjector(
        instance,
        ArticlesModule_ProvideLmfrHtmlPaddingInjectorFactory.provideLmfrHtmlPaddingInjector(
            articlesModule));
    BrandedArticleFragment_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs; articlesModule is optional and appComponent is required.
   */
  public static final class Builder {
    private ArticlesModule articlesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Passing null throws a NullPointerException at once instead of silently falling back to the
     * default module at build time.
     */
    public Builder articlesModule(ArticlesModule articlesModule) {
      this.articlesModule = Preconditions.checkNotNull(articlesModule);
      return this;
    }

    /**
     * Null is rejected here as well; leaving the setter uncalled is instead caught in build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Can be called more than once; each call returns a new component, and after the first call
     * they all share the same module instance, the one stored in this builder.
     */
    public ArticlesComponent build() {
      // Creates the default module only when none was set and stores it in the builder field, so
      // later builds from this builder reuse it.
      if (articlesModule == null) {
        this.articlesModule = new ArticlesModule();
      }
      // Throws an IllegalStateException naming AppComponent when appComponent was never set,
      // before any component is constructed.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerArticlesComponent(articlesModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.context() to a Provider so the factory-based web view injector can depend
   * on it.
   */
  private static class Com_Lemonde_Morning_Transversal_Tools_Injection_AppComponent_context
      implements Provider<Context> {
    private final AppComponent appComponent;

    Com_Lemonde_Morning_Transversal_Tools_Injection_AppComponent_context(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Reads the context anew on every call without caching it; DoubleCheck above limits this to
     * the single call made when the web view injector is first created.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
