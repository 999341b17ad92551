package com.torralio.morning.transversal.tools.injection

import com.torralio.android.account.subscription.helper.SubscriptionUrls
import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenter
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenterImpl
import com.torralio.android.account.ui.CustomerCareLauncher
import com.torralio.android.account.ui.NotificationRegisterManager
import com.torralio.android.account.ui.PreferencesUrls
import com.torralio.android.account.ui.TextStyleManagerInterface
import com.torralio.android.common.webview.UrlOpener
import com.torralio.morning.article.manager.UrlManager
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.push.manager.FcmPreferencesManager
import com.torralio.morning.MorningApplication
import com.torralio.morning.transversal.manager.CustomerCareLauncherImpl
import com.torralio.morning.transversal.manager.TypefaceManager
import com.torralio.morning.transversal.tools.ExternalUrlOpener
import com.torralio.android.account.AccountStatusInterface
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker
import com.torralio.android.account.subscription.helper.UnfinishedChannelInAppPurchaseScreenBlocker
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever
import com.torralio.android.account.ui.AnalyticsSourceGetter
import com.torralio.android.account.ui.AppPreferencesNavigation
import com.torralio.morning.account.pricinginfo.AppPreferencesNavigationImpl
import com.torralio.android.account.ui.BillingOffers
import com.torralio.morning.analytics.AnalyticsSourceGetterImpl
import com.torralio.morning.transversal.manager.UserStatusChangedManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.AccountStore
import unnamed.UserInfoServiceImpl

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class AccountModule {

    /**
     * The stored account the settings screen is given: the user info service, which keeps it.
     */
    @Provides
    @Singleton
    fun provideAccountStore(userInfoService: UserInfoServiceImpl): AccountStore = userInfoService

    /** The classic graph's legal pages, as the classic configuration names them. */
    @Provides
    fun provideConditionsUrls(configurationManager: ConfigurationManager): PreferencesUrls = AccountUrlsProvider(configurationManager)

    /** The pages of the classic configuration the preferences screens open; the list also reads its configuration. */
    class AccountUrlsProvider(val configurationManager: ConfigurationManager) : PreferencesUrls {
        override fun getConfidentiality(): String? = configurationManager.helper.personalDataUrl
        override fun getLegalMentions(): String? = configurationManager.helper.legalMentionsUrl
        override fun getGeneralConditions(): String? = configurationManager.helper.generalConditionsUrl
        override val billingAccountRestoration: String?
            get() = configurationManager.helper.restoreUrl
        val aboutUrl: String?
            get() = configurationManager.helper.aboutUsUrl
    }

    @Provides
    fun providerAppPreferencesNavigation(appPreferencesNavigation: AppPreferencesNavigationImpl): AppPreferencesNavigation =
            appPreferencesNavigation

    @Provides
    fun provideSubscriptionUrls(urlManager: UrlManager): SubscriptionUrls = SubscriptionUrls(urlManager.billingAccountPairing)

    @Provides
    fun provideUrlOpener(externalUrlOpener: ExternalUrlOpener): UrlOpener = externalUrlOpener

    @Provides
    fun providerTextStyleManagerInterface(typefaceManager: TypefaceManager): TextStyleManagerInterface = typefaceManager

    @Provides
    fun provideCustomerCareLauncher(customerCareLauncher: CustomerCareLauncherImpl): CustomerCareLauncher = customerCareLauncher

    @Provides
    fun provideSubscriptionPreviewPresenter(presenter: SubscriptionPreviewPresenterImpl): SubscriptionPreviewPresenter = presenter

    @Provides
    fun providesBillingSetupInitializerListener(): BillingSetupInitializerListener = BillingSetupInitializerListener()

    @Provides
    fun provideAnalyticsSourceGetter(analyticsSourceGetterImpl: AnalyticsSourceGetterImpl): AnalyticsSourceGetter =
            analyticsSourceGetterImpl

    @Provides
    fun provideBillingOffers(retriever: BillingOfferRetriever): BillingOffers = BillingOffers(retriever)

    @Provides
    fun provideInAppPurchaseScreenBlocker(inAppPurchaseScreenBlocker: UnfinishedChannelInAppPurchaseScreenBlocker): InAppPurchaseScreenBlocker =
            inAppPurchaseScreenBlocker

    @Provides
    fun providerAccountStatusInterface(userStatusChangedManager: UserStatusChangedManager): AccountStatusInterface =
            userStatusChangedManager

    /**
     * The alerts screen's push switch (its check box keeps the choice): switched on, the device's FCM
     * token is sent to the back end again; the back end has no call to take it off.
     */
    @Provides
    fun provideNotificationRegisterManagerImpl(): NotificationRegisterManager =
            object : NotificationRegisterManager {
                override fun subscribeToPushService(subscribe: Boolean) {
                    if (subscribe) {
                        // The push registration of the classic graph, as FcmInstanceIDListenerService takes it.
                        val appComponent = MorningApplication.getAppComponent()
                        FcmPreferencesManager(appComponent.context()).setFcmTokenRegisteredToLeMondeBackEnd(false)
                        appComponent.notificationsRegisterController().subscribeToPushServiceIfNeeded()
                    }
                }
            }
}
