/*
 * Declares the application-wide Dagger graph. The listed modules supply the bindings, and the
 * Builder seeds the graph with the Application instance. The component then serves two roles: the
 * inject methods fill @Inject members on objects that Android or the app creates itself, such as
 * activities, fragments, views and services, while the provision methods hand bindings to code
 * that cannot use constructor injection. Singleton-scoped bindings are shared by every caller of
 * the same component instance.
 */
package com.torralio.morning.transversal.tools.injection

import android.app.Application
import android.content.Context

import com.torralio.android.account.AccountController
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker
import com.torralio.android.analytics.Analytics
import com.torralio.capping.CappingManager
import com.torralio.morning.MorningApplication
import com.torralio.morning.analytics.AcpmAnalytics
import com.torralio.morning.analytics.AnalyticsManager
import com.torralio.morning.analytics.TrackerBuilder
import com.torralio.morning.article.manager.LmmReadItemsManager
import com.torralio.morning.article.manager.UrlManager
import com.torralio.morning.article.resource.EmbeddedTypefaceController
import com.torralio.morning.article.ui.activity.ArticleActivity
import com.torralio.morning.capping.di.CappingModule
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.configuration.tools.injection.ConfigurationModule
import com.torralio.morning.push.manager.NotificationsRegisterController
import com.torralio.morning.push.service.FirebaseListenerService
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.transversal.listener.PushConfigurationListener
import com.torralio.morning.transversal.manager.ClearEditionManager
import com.torralio.morning.transversal.manager.EditionDownloaderManager
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.IncentiveScreenManager
import com.torralio.morning.transversal.manager.NetworkManager
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.transversal.manager.SurveyManager
import com.torralio.morning.transversal.manager.UserStatusChangedManager
import com.torralio.morning.transversal.manager.analytics.TagDispatcher
import com.torralio.morning.transversal.manager.analytics.advertising_id.SafeAdvertisingIdFetch
import com.torralio.morning.transversal.presenter.SubscriptionPresenter
import com.torralio.morning.transversal.tools.BrandedArticleManager
import com.torralio.morning.transversal.tools.MyA4SIdsProvider
import com.torralio.morning.transversal.tools.network.LmmRetrofitService
import com.torralio.morning.transversal.ui.activity.BaseActivity
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity
import com.torralio.morning.transversal.ui.fragment.BaseFragment
import com.torralio.morning.transversal.ui.view.AppRatingView
import com.torralio.morning.transversal.ui.view.TypefaceTextView
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AppModule::class,
    ConfigurationModule::class,
    EditionConfModule::class,
    AccountModule::class,
    AnalyticsModule::class,
    TaggingModule::class,
    FirebaseModule::class,
    FragmentBuilder::class,
    CappingModule::class,
    CustomerCareModule::class,
    ActivityBuilder::class
])
interface AppComponent {

    /**
     * Dagger generates this builder, and application must be called before build; otherwise build
     * fails because the bound Application is required.
     */
    @Component.Builder
    interface Builder {
        /**
         * BindsInstance places the given Application straight into the graph, so modules can
         * depend on it without writing a provider method.
         */
        @BindsInstance fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: MorningApplication)

    fun inject(urlManager: UrlManager)

    fun inject(articleActivity: ArticleActivity)

    /**
     * ConfigurationManager and PreferencesManager appear both as inject targets and as provisions
     * below; an instance created outside the graph only gets its fields through these calls.
     */
    fun inject(configurationManager: ConfigurationManager)

    fun inject(firebaseListenerService: FirebaseListenerService)

    fun inject(pushConfigurationListener: PushConfigurationListener)

    fun inject(preferencesManager: PreferencesManager)

    /**
     * Injecting at BaseActivity and BaseFragment lets every subclass share one call, but only
     * members declared on these base types are filled.
     */
    fun inject(lmmBaseActivity: BaseActivity)

    fun inject(userStatusChangedActivity: UserStatusChangedActivity)

    fun inject(lmmBaseFragment: BaseFragment)

    fun inject(appRatingView: AppRatingView)

    fun inject(typefaceTextView: TypefaceTextView)

    fun inject(registrationActivity: com.torralio.morning.account.ui.activities.RegistrationActivity)

    /**
     * Each provision method returns the graph's binding for its return type. That binding's scope,
     * not the call itself, decides whether callers share one instance.
     */
    fun analyticsManager(): AnalyticsManager

    fun editionFileManager(): EditionFileManager

    fun editionDownloadManager(): EditionDownloaderManager

    fun preferenceManager(): PreferencesManager

    fun notificationsRegisterController(): NotificationsRegisterController

    fun selectionManager(): SelectionManager

    fun cappingManager(): CappingManager

    fun inAppPurchaseScreenBlocker(): InAppPurchaseScreenBlocker

    fun trackerBuilder(): TrackerBuilder

    fun embeddedTypefaceController(): EmbeddedTypefaceController

    fun acpmAnalytics(): AcpmAnalytics

    fun analytics(): Analytics

    fun lmmRetrofitService(): LmmRetrofitService

    fun lmmReadItemsManager(): LmmReadItemsManager

    fun networkManager(): NetworkManager

    fun configurationManager(): ConfigurationManager

    fun accountController(): AccountController

    /**
     * Dagger matches provisions on the return type alone, so this method supplies the
     * SubscriptionPresenter binding whatever its name.
     */
    fun subscriptionManager(): SubscriptionPresenter

    fun a4sProvider(): MyA4SIdsProvider

    fun pushConfigurationListener(): PushConfigurationListener

    fun bus(): Bus

    fun surveyManager(): SurveyManager

    fun tagDispatcher(): TagDispatcher

    /**
     * ratingStore delegates to this method, so both hand out the same RatingManager binding.
     */
    fun ratingManager(): RatingManager

    /**
     * The classic rating card's name for [ratingManager]: the manager keeps the rating state.
     */
    fun ratingStore(): RatingManager = ratingManager()

    /**
     * The Builder binds only Application, so this Context has to be bound by one of the listed
     * modules.
     */
    fun context(): Context

    fun clearEditionManager(): ClearEditionManager

    /**
     * Returns the BrandedArticleManager binding, matched by type like every other provision here.
     */
    fun selectionCounter(): BrandedArticleManager

    /**
     * Exposes the graph's Picasso binding, so code outside injection reuses the same instance.
     */
    fun picasso(): Picasso

    fun incentiveScreenManager(): IncentiveScreenManager

    fun userStatusChangedManager(): UserStatusChangedManager

    fun safeAdvertisingIdFetch(): SafeAdvertisingIdFetch

}
