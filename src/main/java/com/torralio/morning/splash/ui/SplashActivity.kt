/*
 * Runs the launch screen. It fades out the logo and loads the remote configuration. When that load
 * succeeds, it prunes stale edition data, starts the splash presenter once, may load an
 * interstitial ad, and fetches purchases. injectDependencies must run before onCreate, because it
 * fills every field the rest of the class reads. Each load is handed a new EditionLoadCallback
 * that holds the activity only weakly. The presenter, cast to SplashPresenterImpl, is the shared
 * state: the activity sets its view and its started and restartRequested flags, and the callback
 * reads them so the splash starts only once. The screen ends through goToNextScreen.
 */
package com.torralio.morning.splash.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.ViewFlipper
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.splash.tools.injection.SplashModule
import com.torralio.morning.transversal.ui.view.LoaderView
import com.torralio.morning.transversal.ui.view.TypefaceTextView
import java.lang.ref.WeakReference
import javax.inject.Inject
import unnamed.AccountController
import unnamed.ActionEvent
import unnamed.ActivityBase
import unnamed.AdsManager
import unnamed.Analytics
import unnamed.AnalyticsValue
import unnamed.AppLogger
import unnamed.AppShortcutManager
import unnamed.AppUpdateManager
import unnamed.BusEventForwarder
import unnamed.ComponentProvider
import unnamed.ConfigChangeParams
import unnamed.ConfigurationManager
import unnamed.ConfigurationService
import unnamed.CookieUtils
import unnamed.DaggerSplashComponent
import unnamed.DateProvider
import unnamed.DeviceInfoProvider
import unnamed.EditionCleaner
import unnamed.EditionDirectoryRemover
import unnamed.EditionRepository
import unnamed.EditionStorage
import unnamed.EventBus
import unnamed.ExtractSuccessEvent
import unnamed.GooglePlayBillingService
import unnamed.InterstitialAdFactory
import unnamed.InterstitialEvent
import unnamed.InterstitialEventListener
import unnamed.InterstitialManager
import unnamed.LaunchSourceProvider
import unnamed.LaunchTracker
import unnamed.LoadCallback
import unnamed.MorningComponent
import unnamed.NetworkStateProvider
import unnamed.NotificationHelper
import unnamed.Preconditions
import unnamed.ProviderChecks
import unnamed.PurchaseHistoryLoader
import unnamed.PurchaseParser
import unnamed.PurchaseReceiptUploader
import unnamed.PurchaseReceiptVerifier
import unnamed.PurchaseRestorer
import unnamed.ReceiptResponseParser
import unnamed.ReceiptValidator
import unnamed.SasConfiguration
import unnamed.SasLogger
import unnamed.SasLoggerProvider
import unnamed.SasSettings
import unnamed.ScreenEvent
import unnamed.SessionHelper
import unnamed.SplashEndRunnable
import unnamed.SplashPresenter
import unnamed.SplashPresenterImpl
import unnamed.SplashView
import unnamed.Subscribe
import unnamed.SubscriptionService
import unnamed.SubscriptionSyncCallback
import unnamed.SubscriptionSynchronizer
import unnamed.UninitializedMarker
import unnamed.UserStatusService

/**
 * Acts as the view for the splash presenter and as the listener for interstitial ad events, so the
 * presenter and the ad manager can both report back to it.
 */
open class SplashActivity : ActivityBase(), SplashView, InterstitialEventListener {

    /**
     * Bound in onCreate and faded from opaque to transparent while the configuration loads.
     */
    lateinit var imageviewBigLogo: ImageView

    /**
     * Bound in onCreate and started by EditionLoadCallback.onError when the error child of the
     * flipper is shown.
     */
    lateinit var loaderView: LoaderView

    /**
     * Switches between the splash content and the error/retry children; its displayed child
     * survives recreation through onSaveInstanceState.
     */
    lateinit var viewFlipper: ViewFlipper

    /**
     * Bound in onCreate; each click starts a new configuration load with a new
     * EditionLoadCallback.
     */
    lateinit var retryButton: TypefaceTextView

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var configurationService: ConfigurationService

    @Inject
    lateinit var editionRepository: EditionRepository

    @Inject
    lateinit var editionCleaner: EditionCleaner

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userStatusService: UserStatusService

    @Inject
    lateinit var accountController: AccountController

    /**
     * Always holds the component's single SplashPresenter instance; every use in this class casts
     * it to SplashPresenterImpl, so another implementation would fail with a ClassCastException.
     */
    @Inject
    lateinit var splashPresenter: SplashPresenter

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var editionStorage: EditionStorage

    @Inject
    lateinit var networkStateProvider: NetworkStateProvider

    @Inject
    lateinit var embeddedContentManager: EmbeddedContentManager

    @Inject
    lateinit var launchSourceProvider: LaunchSourceProvider

    @Inject
    lateinit var sessionHelper: SessionHelper

    @Inject
    lateinit var launchTracker: LaunchTracker

    @Inject
    lateinit var subscriptionSynchronizer: SubscriptionSynchronizer

    @Inject
    lateinit var subscriptionService: SubscriptionService

    @Inject
    lateinit var adsManager: AdsManager

    /**
     * Wall-clock time recorded in onCreate; the success callback uses it to keep the splash
     * visible for at least 500 ms after launch.
     */
    var launchTimeMillis: Long = 0

    /**
     * Set to true in onCreate when the launching intent carries a data URI.
     */
    var intentDataPresent: Boolean = false

    /**
     * Builds the splash component by hand from the application component, then assigns the
     * inherited base-class fields and this class's fields one by one. Each component getter is
     * passed through checkNotNull, so a null dependency fails here with that message instead of
     * later in a lifecycle method.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        val builder = DaggerSplashComponent.Builder()
        // The `!!` throws if the application has not yet created its component, so the application
        // must set appComponent before any activity is created.
        builder.morningComponent = MorningApplication.appComponent!!
        builder.splashModule = SplashModule()
        Preconditions.checkBuilderRequirement(builder.morningComponent, MorningComponent::class.java)
        if (builder.splashModule == null) {
            builder.splashModule = SplashModule()
        }
        // The component keeps both the module and the application component; later provisions read
        // them back through component.morningComponent and component.splashModule.
        val component = DaggerSplashComponent(builder.splashModule, builder.morningComponent)
        val morningComponent = component.morningComponent

        // From here to the shortcut manager, the assignments fill fields declared outside this
        // class, which the base activity relies on.
        val appConfiguration = morningComponent.configurationManager()
        Preconditions.checkNotNull(appConfiguration, "Cannot return null from a non-@Nullable component method")
        appConfigurationManager = appConfiguration
        val retrofit = morningComponent.retrofitService()
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method")
        retrofitService = retrofit
        val networkState = morningComponent.networkStateProvider()
        Preconditions.checkNotNull(networkState, "Cannot return null from a non-@Nullable component method")
        appNetworkStateProvider = networkState
        val storage = morningComponent.editionStorage()
        Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method")
        appEditionStorage = storage
        val account = morningComponent.accountController()
        Preconditions.checkNotNull(account, "Cannot return null from a non-@Nullable component method")
        appAccountController = account
        appDateProvider = component.dateProvider()
        val userStatus = morningComponent.userStatusService()
        Preconditions.checkNotNull(userStatus, "Cannot return null from a non-@Nullable component method")
        appUserStatusService = userStatus
        val settings = morningComponent.readerSettings()
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method")
        readerSettings = settings
        val bus = morningComponent.eventBus()
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method")
        appEventBus = bus
        val appAnalyticsService = morningComponent.analytics()
        Preconditions.checkNotNull(appAnalyticsService, "Cannot return null from a non-@Nullable component method")
        appAnalytics = appAnalyticsService
        // The forwarder receives its own lookup of the application event bus rather than reusing
        // the value assigned above.
        val forwarderBus = morningComponent.eventBus()
        Preconditions.checkNotNull(forwarderBus, "Cannot return null from a non-@Nullable component method")
        busEventForwarder = BusEventForwarder(forwarderBus)
        val adFactory = InterstitialAdFactory()
        val interstitialAnalytics = morningComponent.analytics()
        Preconditions.checkNotNull(interstitialAnalytics, "Cannot return null from a non-@Nullable component method")
        // The interstitial manager is created here. The success callback later wires it to this
        // activity as its listener and host, and onInterstitialEvent, onPause and onResume read
        // it.
        interstitialManager = InterstitialManager(adFactory, interstitialAnalytics)
        val updateConfiguration = morningComponent.configurationManager()
        Preconditions.checkNotNull(updateConfiguration, "Cannot return null from a non-@Nullable component method")
        val updateContext = morningComponent.context()
        Preconditions.checkNotNull(updateContext, "Cannot return null from a non-@Nullable component method")
        val deviceInfo = DeviceInfoProvider(updateContext)
        val updateAnalytics = morningComponent.analytics()
        Preconditions.checkNotNull(updateAnalytics, "Cannot return null from a non-@Nullable component method")
        // The update manager is composed locally from the configuration, a device info wrapper
        // around the application context, and analytics.
        appUpdateManager = AppUpdateManager(updateConfiguration, deviceInfo, updateAnalytics)
        val pushManager = morningComponent.pushNotificationManager()
        Preconditions.checkNotNull(pushManager, "Cannot return null from a non-@Nullable component method")
        pushNotificationManager = pushManager
        val consentService = morningComponent.cmpService()
        Preconditions.checkNotNull(consentService, "Cannot return null from a non-@Nullable component method")
        cmpService = consentService
        val sourceProvider = morningComponent.launchSourceProvider()
        Preconditions.checkNotNull(sourceProvider, "Cannot return null from a non-@Nullable component method")
        appLaunchSourceProvider = sourceProvider
        val sessionAccount = morningComponent.accountController()
        Preconditions.checkNotNull(sessionAccount, "Cannot return null from a non-@Nullable component method")
        sessionAccountController = sessionAccount
        val fonts = morningComponent.fontProvider()
        Preconditions.checkNotNull(fonts, "Cannot return null from a non-@Nullable component method")
        fontProvider = fonts
        val firstLaunch = morningComponent.firstLaunchManager()
        Preconditions.checkNotNull(firstLaunch, "Cannot return null from a non-@Nullable component method")
        firstLaunchManager = firstLaunch
        val shortcutContext = morningComponent.context()
        Preconditions.checkNotNull(shortcutContext, "Cannot return null from a non-@Nullable component method")
        appShortcutManager = AppShortcutManager(shortcutContext)

        // From here on, the assignments fill the @Inject fields declared in this class.
        val splashEventBus = morningComponent.eventBus()
        Preconditions.checkNotNull(splashEventBus, "Cannot return null from a non-@Nullable component method")
        eventBus = splashEventBus
        val configService = morningComponent.configurationService()
        Preconditions.checkNotNull(configService, "Cannot return null from a non-@Nullable component method")
        configurationService = configService
        val repository = morningComponent.editionRepository()
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method")
        editionRepository = repository
        val cleaner = morningComponent.editionCleaner()
        Preconditions.checkNotNull(cleaner, "Cannot return null from a non-@Nullable component method")
        editionCleaner = cleaner
        val splashAnalytics = morningComponent.analytics()
        Preconditions.checkNotNull(splashAnalytics, "Cannot return null from a non-@Nullable component method")
        analytics = splashAnalytics
        val splashUserStatus = morningComponent.userStatusService()
        Preconditions.checkNotNull(splashUserStatus, "Cannot return null from a non-@Nullable component method")
        userStatusService = splashUserStatus
        val splashAccount = morningComponent.accountController()
        Preconditions.checkNotNull(splashAccount, "Cannot return null from a non-@Nullable component method")
        accountController = splashAccount

        // The presenter is created once per component (double-checked under a lock)
        var presenter: Any? = component.splashPresenter
        // The first request finds the marker object, builds the presenter through the module, and
        // stores it back in the component. Later requests on the same component skip the block and
        // reuse the stored instance.
        if (presenter is UninitializedMarker) {
            // Locks on the marker itself, so two first requests on the same component run one
            // after the other. The second request then sees the stored presenter on the re-read
            // below.
            synchronized(presenter!!) {
                var current: Any? = component.splashPresenter
                if (current is UninitializedMarker) {
                    val splashModule = component.splashModule
                    val presenterConfiguration = component.morningComponent.configurationManager()
                    Preconditions.checkNotNull(presenterConfiguration, "Cannot return null from a non-@Nullable component method")
                    val presenterRepository = component.morningComponent.editionRepository()
                    Preconditions.checkNotNull(presenterRepository, "Cannot return null from a non-@Nullable component method")
                    val presenterStorage = component.morningComponent.editionStorage()
                    Preconditions.checkNotNull(presenterStorage, "Cannot return null from a non-@Nullable component method")
                    val presenterConfigService = component.morningComponent.configurationService()
                    Preconditions.checkNotNull(presenterConfigService, "Cannot return null from a non-@Nullable component method")
                    val presenterDownloader = component.morningComponent.editionDownloader()
                    Preconditions.checkNotNull(presenterDownloader, "Cannot return null from a non-@Nullable component method")
                    val presenterBus = component.morningComponent.eventBus()
                    Preconditions.checkNotNull(presenterBus, "Cannot return null from a non-@Nullable component method")
                    val presenterAnalytics = component.morningComponent.analytics()
                    Preconditions.checkNotNull(presenterAnalytics, "Cannot return null from a non-@Nullable component method")
                    val presenterCmp = component.morningComponent.cmpService()
                    Preconditions.checkNotNull(presenterCmp, "Cannot return null from a non-@Nullable component method")
                    // The presenter receives the configuration, edition repository and storage,
                    // configuration service, downloader, event bus, analytics and CMP service. All
                    // of them are taken from the application component.
                    current = splashModule.provideSplashPresenter(presenterConfiguration, presenterRepository, presenterStorage,
                        presenterConfigService, presenterDownloader, presenterBus, presenterAnalytics, presenterCmp)
                    Preconditions.checkNotNull(current, "Cannot return null from a non-@Nullable @Provides method")
                    // Guards against the presenter having been stored by a reentrant call made
                    // while the provider ran, before it is published on the next line.
                    ProviderChecks.reentrantCheck(component.splashPresenter, current)
                    component.splashPresenter = current
                }
                presenter = current
            }
        }
        // Whether it was just built or already stored, the component's single instance becomes
        // this activity's presenter.
        splashPresenter = presenter as SplashPresenter

        // The date provider comes from the splash component, while the other fields here come from
        // the application component.
        dateProvider = component.dateProvider()
        val splashConfiguration = morningComponent.configurationManager()
        Preconditions.checkNotNull(splashConfiguration, "Cannot return null from a non-@Nullable component method")
        configurationManager = splashConfiguration
        val splashStorage = morningComponent.editionStorage()
        Preconditions.checkNotNull(splashStorage, "Cannot return null from a non-@Nullable component method")
        editionStorage = splashStorage
        val splashNetworkState = morningComponent.networkStateProvider()
        Preconditions.checkNotNull(splashNetworkState, "Cannot return null from a non-@Nullable component method")
        networkStateProvider = splashNetworkState
        val contentManager = morningComponent.embeddedContentManager()
        Preconditions.checkNotNull(contentManager, "Cannot return null from a non-@Nullable component method")
        embeddedContentManager = contentManager
        val splashSourceProvider = morningComponent.launchSourceProvider()
        Preconditions.checkNotNull(splashSourceProvider, "Cannot return null from a non-@Nullable component method")
        launchSourceProvider = splashSourceProvider
        val cookieAccount = morningComponent.accountController()
        Preconditions.checkNotNull(cookieAccount, "Cannot return null from a non-@Nullable component method")
        // Wraps the account controller; EditionLoadCallback reads the session cookie through it.
        sessionHelper = SessionHelper(cookieAccount)
        val tracker = morningComponent.launchTracker()
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method")
        launchTracker = tracker
        // This synchronizer is handed, together with the subscription service, to the callback
        // that runs after the purchase fetch in onSuccess.
        subscriptionSynchronizer = component.subscriptionSynchronizer()

        // Builds the subscription service by hand. A Play billing service, a receipt validator and
        // a purchase restorer are each composed from the billing repository, receipt mappers and
        // new PurchaseParser instances. Every collaborator gets its own mapper call and its own
        // parser.
        val billingRepository = morningComponent.billingRepository()
        Preconditions.checkNotNull(billingRepository, "Cannot return null from a non-@Nullable component method")
        val billingContext = morningComponent.context()
        Preconditions.checkNotNull(billingContext, "Cannot return null from a non-@Nullable component method")
        val serviceBillingRepository = morningComponent.billingRepository()
        Preconditions.checkNotNull(serviceBillingRepository, "Cannot return null from a non-@Nullable component method")
        val historyBillingRepository = morningComponent.billingRepository()
        Preconditions.checkNotNull(historyBillingRepository, "Cannot return null from a non-@Nullable component method")
        val historyMapper = component.receiptMapper()
        val historyParser = PurchaseParser()
        // The history loader is only used inside the billing service built below, to read past
        // purchases.
        val historyLoader = PurchaseHistoryLoader(historyBillingRepository, historyMapper, historyParser)
        val applicationInfo = morningComponent.applicationInfoProvider()
        Preconditions.checkNotNull(applicationInfo, "Cannot return null from a non-@Nullable component method")
        val serviceMapper = component.receiptMapper()
        val serviceParser = PurchaseParser()
        val billingService = GooglePlayBillingService(billingContext, serviceBillingRepository, historyLoader, applicationInfo,
            serviceMapper, serviceParser)
        val validatorAccount = morningComponent.accountController()
        Preconditions.checkNotNull(validatorAccount, "Cannot return null from a non-@Nullable component method")
        val uploaderAccount = morningComponent.accountController()
        Preconditions.checkNotNull(uploaderAccount, "Cannot return null from a non-@Nullable component method")
        val uploaderApi = morningComponent.accountApi()
        Preconditions.checkNotNull(uploaderApi, "Cannot return null from a non-@Nullable component method")
        val uploaderMapper = component.receiptMapper()
        val uploaderRequestBuilder = component.receiptRequestBuilder()
        val uploaderResponseParser = ReceiptResponseParser()
        // The uploader and the verifier take the same kinds of inputs (account, account API,
        // mapper, request builder, response parser), each with its own lookups.
        val receiptUploader = PurchaseReceiptUploader(uploaderAccount, uploaderApi, uploaderMapper, uploaderRequestBuilder,
            uploaderResponseParser)
        val verifierAccount = morningComponent.accountController()
        Preconditions.checkNotNull(verifierAccount, "Cannot return null from a non-@Nullable component method")
        val verifierApi = morningComponent.accountApi()
        Preconditions.checkNotNull(verifierApi, "Cannot return null from a non-@Nullable component method")
        val verifierMapper = component.receiptMapper()
        val verifierRequestBuilder = component.receiptRequestBuilder()
        val verifierResponseParser = ReceiptResponseParser()
        val receiptVerifier = PurchaseReceiptVerifier(verifierAccount, verifierApi, verifierMapper, verifierRequestBuilder,
            verifierResponseParser)
        // The validator combines the uploader and the verifier, with its own account controller
        // lookup.
        val receiptValidator = ReceiptValidator(validatorAccount, receiptUploader, receiptVerifier)
        val restorerBillingRepository = morningComponent.billingRepository()
        Preconditions.checkNotNull(restorerBillingRepository, "Cannot return null from a non-@Nullable component method")
        val restorerSynchronizer = component.subscriptionSynchronizer()
        val restorerMapper = component.receiptMapper()
        val restorerParser = PurchaseParser()
        // The restorer receives its own subscription synchronizer lookup from the component,
        // separate from the one stored in the field above.
        val purchaseRestorer = PurchaseRestorer(restorerBillingRepository, restorerSynchronizer, restorerMapper, restorerParser)
        val purchaseParser = PurchaseParser()
        val subscriptionConfiguration = component.subscriptionConfiguration()
        subscriptionService = SubscriptionService(billingRepository, billingService, receiptValidator, purchaseRestorer,
            purchaseParser, subscriptionConfiguration)

        val adsAccount = morningComponent.accountController()
        Preconditions.checkNotNull(adsAccount, "Cannot return null from a non-@Nullable component method")
        val adsCmpService = morningComponent.cmpService()
        Preconditions.checkNotNull(adsCmpService, "Cannot return null from a non-@Nullable component method")
        val adsConfiguration = morningComponent.configurationManager()
        Preconditions.checkNotNull(adsConfiguration, "Cannot return null from a non-@Nullable component method")
        // The ads manager depends on the account, CMP and configuration; its isAdsEnabled gates
        // every ad setup step in the success callback.
        adsManager = AdsManager(adsAccount, adsCmpService, adsConfiguration)
    }

    /**
     * True only when the activity has an intent and that intent carries a data URI. The success
     * callback calls this again to skip the interstitial on launches that carry data.
     */
    fun hasIntentData(): Boolean {
        return intent != null && intent.data != null
    }

    /**
     * Only Closed and Failed move on to the next screen. Displayed and any other event leave the
     * splash up until the ad reports that it closed or failed.
     */
    override fun onInterstitialEvent(event: InterstitialEvent) {
        if (event === InterstitialEvent.Displayed && interstitialManager == null) {
            throw NullPointerException()
        }
        if (event === InterstitialEvent.Closed || event === InterstitialEvent.Failed) {
            (splashPresenter as SplashPresenterImpl).goToNextScreen()
        }
    }

    /**
     * Each refresh hands a new callback to the configuration load, so the outcome is applied to
     * this activity, or skipped if it is gone.
     */
    override fun refresh() {
        super.refresh()
        configurationManager.load(EditionLoadCallback(this, embeddedContentManager, sessionHelper))
    }

    /**
     * Views are bound before the retry listener uses them. The launch time is recorded before any
     * load can finish, and the bus is registered so onExtractSuccessEvent receives events. The
     * configuration load itself starts in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageviewBigLogo = findViewById<ImageView>(R.id.imageview_big_logo)
        loaderView = findViewById<LoaderView>(R.id.loader_view)
        viewFlipper = findViewById<ViewFlipper>(R.id.view_flipper)
        retryButton = findViewById<TypefaceTextView>(R.id.button_retry_to_retrieve_edition)
        retryButton.setOnClickListener { configurationManager.load(EditionLoadCallback(this@SplashActivity, embeddedContentManager, sessionHelper)) }
        launchTimeMillis = System.currentTimeMillis()
        eventBus.register(this)
        val notificationHelper = NotificationHelper(applicationContext)
        // Cancels the notification with a null tag and id 1, so opening the app clears it.
        notificationHelper.notificationManager.cancel(null, 1)
        intent.getBooleanExtra("extra_from_notification", false)
        // Asks for the launch source with false first and then with true. If both return null, no
        // launch_source event is sent and the empty string is used for the screen event.
        var launchSource = launchSourceProvider.getLaunchSource(intent, false)
        if (launchSource == null) {
            launchSource = launchSourceProvider.getLaunchSource(intent, true)
        }
        if (launchSource != null) {
            analytics.trackEvent(ActionEvent("launch_source", AnalyticsValue(launchSource)))
        } else {
            launchSource = ""
        }
        // A non-empty source marks both the launch tracker and the first-launch manager, so they
        // know the app was opened from a launch source.
        if (!launchSource.isEmpty()) {
            launchTracker.hasLaunchSource = true
            firstLaunchManager.openedFromLaunchSource = true
        }
        launchTracker.attach(this)
        // First-launch setup runs only when the application context is a ComponentProvider and the
        // current configuration already has an application section. Otherwise it is skipped and an
        // error is logged.
        if (applicationContext is ComponentProvider && configurationManager.getCurrentConfiguration().getApplicationConfiguration() != null) {
            firstLaunchManager.initializeFirstLaunch()
        } else {
            AppLogger.e("Do not initialize the first launch here if the conf is not yet recovered.")
        }
        analytics.trackScreen(ScreenEvent("splash", AnalyticsValue(launchSource)))
        // Restores the flipper child saved in onSaveInstanceState, so a recreated activity keeps
        // showing the error or retry state.
        if (savedInstanceState != null) {
            viewFlipper.displayedChild = savedInstanceState.getInt(BUNDLE_VIEW_FLIPPER_POSITION)
        }
        // Attaches this activity to the shared presenter and clears both flags, so the next
        // successful load starts the splash again for this instance.
        val holder = splashPresenter as SplashPresenterImpl
        holder.view = this
        holder.started = false
        holder.restartRequested = false
        if (hasIntentData()) {
            intentDataPresent = true
        }
        // Fades the logo from alpha 1 to 0 over 2000 ms with an accelerating curve; the animator
        // is started directly on the next lines.
        val animatorSet = AnimatorSet()
        val logoAnimator = ObjectAnimator.ofFloat(imageviewBigLogo, "alpha", 1f, 0f)
        logoAnimator.interpolator = AccelerateInterpolator()
        logoAnimator.duration = 2000
        logoAnimator.start()
        animatorSet.play(logoAnimator)
    }

    /**
     * Unregisters from the bus and detaches the presenter's view. A load that succeeds after this
     * sees a null view, so the callback does not start the splash timer or ads.
     */
    override fun onDestroy() {
        eventBus.unregister(this)
        val holder = splashPresenter as SplashPresenterImpl
        holder.view = null
        super.onDestroy()
    }

    /**
     * Clears the presenter's pending extraction once the bus reports a successful extract.
     */
    @Subscribe
    fun onExtractSuccessEvent(extractSuccessEvent: ExtractSuccessEvent) {
        val holder = splashPresenter as SplashPresenterImpl
        holder.pendingExtraction = null
    }

    override fun onPause() {
        super.onPause()
        if (interstitialManager == null) {
            throw NullPointerException()
        }
    }

    /**
     * Every resume calls the base refresh and starts a configuration load, including the first one
     * after onCreate. The presenter's started flag keeps repeated successes from restarting the
     * splash.
     */
    override fun onResume() {
        super.onResume()
        super.refresh()
        configurationManager.load(EditionLoadCallback(this, embeddedContentManager, sessionHelper))
        if (interstitialManager == null) {
            throw NullPointerException()
        }
    }

    /**
     * Saves the flipper child under the key restored in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BUNDLE_VIEW_FLIPPER_POSITION, viewFlipper.displayedChild)
    }

    /**
     * Hands navigation to the presenter when the splash reports it has finished.
     */
    override fun onSplashFinished() {
        val holder = splashPresenter as SplashPresenterImpl
        holder.goToNextScreen()
    }

    /**
     * Moves on whether or not the consent screen was hidden; the flag is not read.
     */
    override fun onCmpClosed(cmpHidden: Boolean) {
        val holder = splashPresenter as SplashPresenterImpl
        holder.goToNextScreen()
    }

    override fun getLayoutId() = R.layout.activity_splash

    override fun hasToolbar() = false

    /**
     * Receives the configuration load outcome. It holds the activity through a WeakReference so a
     * pending load does not keep a destroyed activity alive. When the reference is cleared, the
     * activity-dependent work is skipped. The cookie setup and embedded content initialisation
     * still run.
     */
    class EditionLoadCallback(activity: SplashActivity, val embeddedContentManager: EmbeddedContentManager,
                              val sessionHelper: SessionHelper) : LoadCallback {

        val weakReference: WeakReference<SplashActivity>

        init {
            weakReference = WeakReference(activity)
        }

        /**
         * On success, the session cookie is set and embedded content initialised first, before any
         * activity-dependent work. The remaining steps are edition cleanup, configuration sync,
         * the one-time splash start with optional interstitial, the analytics session and the
         * purchase fetch.
         */
        override fun onSuccess() {
            setSasSessionActivityCallback()
            embeddedContentManager.initialize()
            val activity = weakReference.get()
            if (activity != null) {
                val cleaner = activity.editionCleaner
                val editions = cleaner.configurationManager.getCurrentConfiguration().getEditions()
                var interstitialRequested = false
                // Cleanup runs only when the configuration lists at least one edition. A null or
                // empty list leaves every directory and stored entry in place.
                if (editions != null && !editions.isEmpty()) {
                    // Remove edition directories that no current edition matches
                    val files = cleaner.editionStorage.getEditionsDirectory().listFiles()
                    if (files != null) {
                        for (file in files) {
                            if (file.isDirectory) {
                                var obsolete = true
                                for (edition in editions) {
                                    val storage = cleaner.editionStorage
                                    val name = file.name
                                    val date = edition.date
                                    // A directory is kept when some edition has a non-null date
                                    // and the name both starts with that date and ends with the
                                    // storage suffix for that edition. For example, with date D
                                    // and suffix S, "D_x_S" is kept, while "E_S" matches no
                                    // edition and is removed.
                                    if (date != null && name.startsWith(date) && name.endsWith(storage.getDirectorySuffix(edition))) {
                                        obsolete = false
                                        break
                                    }
                                }
                                if (obsolete) {
                                    // Each obsolete directory is deleted on a separate new thread,
                                    // so onSuccess does not wait for file deletion.
                                    Thread(EditionDirectoryRemover(cleaner, file)).start()
                                }
                            }
                        }
                    }
                    // Drop stored entries of editions that are no longer listed
                    val readingKeys = cleaner.editionPreferences.readingPreferences.getPreferences().all.keys
                    val progressKeys = cleaner.editionPreferences.progressPreferences.getPreferences().all.keys
                    // The list may contain null dates; a stored key is kept only when it equals
                    // one of these dates exactly.
                    val editionDates = ArrayList<String?>()
                    for (edition in editions) {
                        editionDates.add(edition.date)
                    }
                    if (readingKeys != null) {
                        for (key in readingKeys) {
                            if (!editionDates.contains(key)) {
                                val store = cleaner.editionPreferences.readingPreferences
                                // The key is removed from both the SharedPreferences file and the
                                // store's in-memory cache, so a later read does not return the
                                // dropped entry from the cache.
                                store.getPreferences().edit().remove(key).apply()
                                store.cache.remove(key)
                            }
                        }
                    }
                    if (progressKeys != null) {
                        for (key in progressKeys) {
                            if (!editionDates.contains(key)) {
                                // Progress entries are removed through the preferences helper
                                // rather than edited directly.
                                cleaner.editionPreferences.removeProgress(key)
                            }
                        }
                    }
                }
                // The configuration service is initialised and then synchronised before the
                // edition repository is refreshed.
                activity.configurationService.initialize()
                activity.configurationService.synchronize()
                activity.editionRepository.refresh()
                val holder = activity.splashPresenter as SplashPresenterImpl
                // The splash is started only when it has not started yet or a restart was
                // requested, and only while a view is attached. After onCreate resets the flags,
                // the first success starts it; later successes from onResume or retry skip this
                // block.
                if ((!holder.started || holder.restartRequested) && holder.view != null) {
                    holder.started = true
                    holder.splashTimer.start()
                    holder.analytics.startSession()
                    // The presenter's view is cast back to SplashActivity, so ad setup uses the
                    // attached instance.
                    val splashActivity = holder.view as SplashActivity
                    // Ad settings are configured only when ads are enabled and the configuration
                    // has both a SmartAd section and an interstitial section, and the SmartAd base
                    // URL is non-null.
                    if (splashActivity.adsManager.isAdsEnabled()) {
                        val smartAd = splashActivity.configurationManager.getCurrentConfiguration().getSmartAd()
                        if (smartAd != null) {
                            val adInterstitial = splashActivity.configurationManager.getCurrentConfiguration().getInterstitial()
                            if (adInterstitial != null) {
                                val baseUrl = smartAd.baseUrl
                                if (baseUrl != null) {
                                    val siteId = smartAd.siteId
                                    val timeout = adInterstitial.timeout
                                    val adsManager = splashActivity.adsManager
                                    if (adsManager.isAdsEnabled()) {
                                        SasConfiguration.getSharedInstance().configure(splashActivity.applicationContext, siteId)
                                        val sasConfiguration = SasConfiguration.getSharedInstance()
                                        // The interstitial timeout is multiplied by 1000 before
                                        // use: a value of 3 gives 3000. A result of zero or less
                                        // is logged as an error and the previous adCallTimeout is
                                        // kept.
                                        val adCallTimeout = timeout * 1000
                                        if (adCallTimeout > 0) {
                                            sasConfiguration.adCallTimeout = adCallTimeout
                                        } else {
                                            SasLoggerProvider.getLogger().log("The adCallTimeout value must be > 0.", SasLogger.Level.ERROR)
                                        }
                                        val sasSettings: SasSettings = SasConfiguration.getSharedInstance()
                                        sasSettings.loggingEnabled = false
                                    }
                                }
                            }
                        }
                        val ad = splashActivity.configurationManager.getCurrentConfiguration().getSmartAd()
                        val interstitial = splashActivity.configurationManager.getCurrentConfiguration().getInterstitial()
                        // The interstitial is shown only when it is configured and the user is not
                        // a subscriber (unless it allows subscribers). The consent screen must
                        // also not need to be shown, and the intent must carry no data.
                        val showInterstitial = interstitial != null &&
                                (!splashActivity.userStatusService.isSubscriber() || interstitial.shouldDisplayForSubscribers()) &&
                                !splashActivity.cmpService.shouldShowCMP() && !splashActivity.hasIntentData()
                        // The SmartAd section must also exist, because its siteId is passed to the
                        // load.
                        if (ad != null && showInterstitial && interstitial != null) {
                            if (splashActivity.userStatusService.isSubscriber()) {
                                interstitial.addSubscriberKeyword()
                            }
                            val manager = splashActivity.interstitialManager
                            // Sets this activity as the listener, so the Closed or Failed events
                            // in onInterstitialEvent lead to goToNextScreen.
                            manager.eventListener = splashActivity
                            manager.hostActivity = splashActivity
                            splashActivity.interstitialManager.load(200L, ad.siteId, interstitial)
                            interstitialRequested = true
                        }
                    }
                    // Without an interstitial, the splash end is scheduled on the main thread
                    // instead.
                    if (!interstitialRequested) {
                        // Keep the splash visible at least 500 ms after launch
                        val delay = Math.max(500L - (System.currentTimeMillis() - splashActivity.launchTimeMillis), 0L)
                        Handler(Looper.getMainLooper()).postDelayed(SplashEndRunnable(splashActivity), delay)
                    }
                    splashActivity.onAppStarted()
                    // The configuration_change event is sent only on the run that starts the
                    // splash.
                    holder.analytics.trackEvent(ActionEvent("configuration_change", ConfigChangeParams()))
                }
                // Runs on every successful load, outside the one-time block, so the first start
                // also calls the presenter's startSession above.
                activity.appAnalytics.startSession()
                // Set to null when the application section, its subscription section or the
                // product ids are missing, otherwise set to the configured product ids.
                var smartIDs: HashSet<String>?
                if (activity.configurationManager.getConfiguration().application == null || activity.configurationManager.getConfiguration().application
                        .subscription == null || activity.configurationManager.getConfiguration().application.subscription.productsIds == null) {
                    smartIDs = null
                } else {
                    smartIDs = activity.configurationManager.getConfiguration().application.subscription.productsIds
                }
                val synchronizer = activity.subscriptionSynchronizer
                val subscriptionService = activity.subscriptionService
                // Fetches purchases with the first argument true and the product ids. The callback
                // gets the synchronizer and service so results can be synchronised once the fetch
                // completes.
                subscriptionService.fetchPurchases(true, smartIDs, SubscriptionSyncCallback(synchronizer, subscriptionService))
            }
        }

        /**
         * Shows flipper child 1 with the loader running, then switches to child 2 after 1500 ms.
         * The retry button bound in onCreate starts a new load from there.
         */
        override fun onError() {
            val activity = weakReference.get()
            if (activity != null) {
                activity.viewFlipper.displayedChild = 1
                activity.loaderView.startLoading()
                // The posted lambda refers to the activity directly, not through the weak
                // reference, for those 1500 ms.
                Handler(Looper.getMainLooper()).postDelayed({ activity.viewFlipper.displayedChild = 2 }, 1500)
            }
        }

        /**
         * Copies the account session cookie into the shared WebView CookieManager. Any exception
         * is logged and absorbed, so a cookie failure does not stop onSuccess.
         */
        private fun setSasSessionActivityCallback() {
            try {
                val cookieManager = CookieManager.getInstance()
                CookieUtils.setSessionCookie(cookieManager, sessionHelper.accountController.sessionProvider.getSessionCookie())
            } catch (e: Exception) {
                CookieUtils.logException(e)
            }

        }
    }

    companion object {

        /**
         * Bundle key for the flipper child saved in onSaveInstanceState and restored in onCreate.
         */
        private const val BUNDLE_VIEW_FLIPPER_POSITION = "BUNDLE_VIEW_FLIPPER_POSITION"
    }
}
