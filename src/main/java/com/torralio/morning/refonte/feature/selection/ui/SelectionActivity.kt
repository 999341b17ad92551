/*
 * Hosts the selection screen: it wires its own dependencies by hand, reads an Edition, an optional
 * article id and a skip flag from the launching Intent, and hands all three to a SelectionFragment
 * placed in the container. injectDependencies must run before onCreate uses viewModel, since
 * onCreate subscribes to its expiration and edition LiveData there. A one-time tutorial overlay is
 * shown through TutorialListener and dismissed through it. A storage flag keyed by the storage
 * service's prefix records that the tutorial was seen, so later calls skip it.
 */
package com.torralio.morning.refonte.feature.selection.ui

import android.content.Intent
import android.os.Bundle
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.selection.di.SelectionActivityModule
import unnamed.TutorialFragment
import unnamed.TutorialListener
import unnamed.SelectionFragment
import unnamed.ScreenActivity as BaseActivity
import javax.inject.Inject
import unnamed.ActivityComponent
import unnamed.ApiLevelChecker
import unnamed.AppComponent
import unnamed.AppUpdateChecker
import unnamed.ComponentBuilder
import unnamed.DeeplinkHandler
import unnamed.EditionHandler
import unnamed.EditionIntentReader
import unnamed.ExpirationHandler
import unnamed.InjectionChecks
import unnamed.PreferenceWriter
import unnamed.ResourceProvider
import unnamed.RouteHandler
import unnamed.RouteParser
import unnamed.SelectionViewModel
import unnamed.StorageService
import unnamed.StringUtils

/**
 * Acts as the TutorialListener, so the tutorial flow calls back into this activity to show or
 * close the overlay.
 */
class SelectionActivity : BaseActivity(), TutorialListener {

    /**
     * Assigned in injectDependencies from the module's provider, not by a generated injector;
     * onCreate needs it already set.
     */
    @Inject
    internal lateinit var viewModel: SelectionViewModel

    /**
     * Holds the persisted "tutorial shown" flag that showTutorialIfNeeded reads and
     * dismissTutorial writes.
     */
    @Inject
    internal lateinit var defaultStorageService: StorageService

    private var selectionFragment: SelectionFragment? = null

    /**
     * Null until onCreate reads the Intent; onCreate throws if it stays null, and
     * onSaveInstanceState writes it out under EXTRA_EDITION.
     */
    private var edition: Edition? = null

    /**
     * May stay null when the caller opens no particular article; it is passed to the fragment as
     * is.
     */
    private var articleIdToOpen: String? = null

    private var skipExpirationDate = false

    override val layoutId: Int
        get() = R.layout.activity_selection

    /**
     * super runs first so the base class can do its own setup before this method overwrites the
     * base fields. Each value taken from the app component passes through an InjectionChecks call
     * before it is stored, so the field is assigned only after that check has run.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        // Builds the selection component by hand, then fills the base activity fields and this activity
        val builder = ComponentBuilder(0)
        builder.appComponent = MorningApplication.appComponent()
        builder.selectionActivityModule = SelectionActivityModule(this)
        InjectionChecks.requireBuilderValue(AppComponent::class.java, builder.appComponent)
        val component = ActivityComponent(builder.selectionActivityModule, builder.appComponent, 0)
        val appComponent = component.appComponent

        val errorBuilder = appComponent.errorBuilder()
        InjectionChecks.requireComponentValue(errorBuilder)
        this.errorBuilder = errorBuilder
        val confManager = appComponent.confManager()
        InjectionChecks.requireComponentValue(confManager)
        this.confManager = confManager
        val retrofitService = appComponent.retrofitService()
        InjectionChecks.requireComponentValue(retrofitService)
        this.retrofitService = retrofitService
        val editionService = appComponent.editionService()
        InjectionChecks.requireComponentValue(editionService)
        this.editionService = editionService
        val networkStateService = appComponent.networkStateService()
        InjectionChecks.requireComponentValue(networkStateService)
        this.networkStateService = networkStateService
        val userSessionService = appComponent.userSessionService()
        InjectionChecks.requireComponentValue(userSessionService)
        this.userSessionService = userSessionService
        val userInfoService = appComponent.userInfoService()
        InjectionChecks.requireComponentValue(userInfoService)
        this.userInfoService = userInfoService
        val billingService = appComponent.billingService()
        InjectionChecks.requireComponentValue(billingService)
        this.billingService = billingService
        val analytics = appComponent.analytics()
        InjectionChecks.requireComponentValue(analytics)
        this.analytics = analytics
        // Built directly from a new RouteParser instead of being fetched from the app component.
        this.routeHandler = RouteHandler(RouteParser())
        val appVisibilityService = appComponent.appVisibilityService()
        InjectionChecks.requireComponentValue(appVisibilityService)
        this.appVisibilityService = appVisibilityService
        val schemeService = appComponent.schemeService()
        InjectionChecks.requireComponentValue(schemeService)
        this.schemeService = schemeService
        val purchaseService = appComponent.purchaseService()
        InjectionChecks.requireComponentValue(purchaseService)
        this.purchaseService = purchaseService
        val cmpService = appComponent.cmpService()
        InjectionChecks.requireComponentValue(cmpService)
        this.cmpService = cmpService
        // The update checker gets its own fetch of these four services rather than reusing the
        // values stored above.
        val updateConfManager = appComponent.confManager()
        InjectionChecks.requireComponentValue(updateConfManager)
        val updateSchemeService = appComponent.schemeService()
        InjectionChecks.requireComponentValue(updateSchemeService)
        val updatePurchaseService = appComponent.purchaseService()
        InjectionChecks.requireComponentValue(updatePurchaseService)
        val updateAppVisibilityService = appComponent.appVisibilityService()
        InjectionChecks.requireComponentValue(updateAppVisibilityService)
        appUpdateChecker = AppUpdateChecker(
                updateConfManager, updateSchemeService, updatePurchaseService, updateAppVisibilityService)
        val messagingService = appComponent.messagingService()
        InjectionChecks.requireComponentValue(messagingService)
        this.messagingService = messagingService
        val splashService = appComponent.splashService()
        InjectionChecks.requireComponentValue(splashService)
        this.splashService = splashService
        val offlineService = appComponent.offlineService()
        InjectionChecks.requireComponentValue(offlineService)
        this.offlineService = offlineService
        // The application context from the component backs the ResourceProvider, not this
        // activity.
        val appContext = appComponent.context()
        InjectionChecks.requireComponentValue(appContext)
        resourceProvider = ResourceProvider(appContext)
        val userSettingsService = appComponent.userSettingsService()
        InjectionChecks.requireComponentValue(userSettingsService)
        this.userSettingsService = userSettingsService
        val editionFileService = appComponent.editionFileService()
        InjectionChecks.requireComponentValue(editionFileService)
        this.editionFileService = editionFileService
        val linkConfiguration = appComponent.linkConfiguration()
        InjectionChecks.requireComponentValue(linkConfiguration)
        val linkEditionProvider = appComponent.editionProvider()
        InjectionChecks.requireComponentValue(linkEditionProvider)
        deeplinkHandler = DeeplinkHandler(linkConfiguration, linkEditionProvider)
        val audioPlayerService = appComponent.audioPlayerService()
        InjectionChecks.requireComponentValue(audioPlayerService)
        this.audioPlayerService = audioPlayerService
        val themeService = appComponent.themeService()
        InjectionChecks.requireComponentValue(themeService)
        this.themeService = themeService
        val appNavigator = appComponent.appNavigator()
        InjectionChecks.requireComponentValue(appNavigator)
        this.appNavigator = appNavigator
        val webViewService = appComponent.webViewService()
        InjectionChecks.requireComponentValue(webViewService)
        this.webViewService = webViewService
        val userPreferences = appComponent.userPreferences()
        InjectionChecks.requireComponentValue(userPreferences)
        this.userPreferences = userPreferences

        // The view model is built by the module's provider from nine component values; its result
        // is checked with requireProvidedValue instead of requireComponentValue.
        val module = component.selectionActivityModule
        val viewModelEditionProvider = appComponent.editionProvider()
        InjectionChecks.requireComponentValue(viewModelEditionProvider)
        val cacheService = appComponent.cacheService()
        InjectionChecks.requireComponentValue(cacheService)
        val viewModelUserSettings = appComponent.userSettingsService()
        InjectionChecks.requireComponentValue(viewModelUserSettings)
        val viewModelConfManager = appComponent.confManager()
        InjectionChecks.requireComponentValue(viewModelConfManager)
        val viewModelEditionFileService = appComponent.editionFileService()
        InjectionChecks.requireComponentValue(viewModelEditionFileService)
        val readHistoryService = appComponent.readHistoryService()
        InjectionChecks.requireComponentValue(readHistoryService)
        val viewModelCmpService = appComponent.cmpService()
        InjectionChecks.requireComponentValue(viewModelCmpService)
        val articleFilter = appComponent.articleFilter()
        InjectionChecks.requireComponentValue(articleFilter)
        val dispatcherProvider = appComponent.dispatcherProvider()
        InjectionChecks.requireComponentValue(dispatcherProvider)
        val selectionViewModel = module.provideSelectionViewModel(
                viewModelEditionProvider,
                cacheService,
                viewModelUserSettings,
                viewModelConfManager,
                viewModelEditionFileService,
                readHistoryService,
                viewModelCmpService,
                articleFilter,
                dispatcherProvider)
        InjectionChecks.requireProvidedValue(selectionViewModel)
        viewModel = selectionViewModel
        val storageService = appComponent.defaultStorageService()
        InjectionChecks.requireComponentValue(storageService)
        defaultStorageService = storageService
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate runs, so the flag already reads true during the base class's
        // own creation steps.
        isActivityCreated = true
        super.onCreate(savedInstanceState)
        // With this activity as lifecycle owner, the handlers get updates only while it is
        // started, and LiveData drops them when it is destroyed.
        viewModel.expirationLiveData.observe(this, ExpirationHandler(this))
        viewModel.editionLiveData.observe(this, EditionHandler(this))
        val editionIntent: Intent = intent
        // On API 33 and up the typed reader is used; older levels fall back to the untyped
        // getParcelableExtra.
        if (ApiLevelChecker.isAtLeastTiramisu()) {
            edition = EditionIntentReader.readEdition(editionIntent)
        } else {
            @Suppress("DEPRECATION")
            edition = editionIntent.getParcelableExtra(EXTRA_EDITION)
        }
        articleIdToOpen = intent.getStringExtra(EXTRA_ARTICLE_ID_TO_OPEN)
        // Removing the extra means any later read of this same Intent object gets null for the
        // article id.
        intent.removeExtra(EXTRA_ARTICLE_ID_TO_OPEN)
        // Missing extra gives false, so expiration handling stays on by default.
        skipExpirationDate = intent.getBooleanExtra(SKIP_EXPIRATION_DATE, false)

        // The check comes after all extras are read, so a missing Edition throws before any
        // fragment is created.
        val currentEdition = edition
                ?: throw IllegalArgumentException("A non-null Edition must be passed in extras of SelectionActivity.")

        val fragment = SelectionFragment.newInstance(currentEdition, articleIdToOpen, skipExpirationDate)
        selectionFragment = fragment
        // replace rather than add, so whatever fragment already sits in the container is swapped
        // for the new one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Writes under the same keys used for the Intent extras; articleIdToOpen is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_EDITION, edition)
        outState.putBoolean(SKIP_EXPIRATION_DATE, skipExpirationDate)
    }

    override fun showTutorialIfNeeded() {
        // The key is the storage prefix followed by ".app.tutorial_shown", so a prefix p gives
        // p.app.tutorial_shown. A missing value reads as false, and a null result of the cast also
        // becomes false, so the tutorial shows until the flag is written.
        val shown = defaultStorageService.read(
                StringUtils.concat(
                        defaultStorageService.keyPrefix(),
                        APP_TUTORIAL_SHOWN), false, Boolean::class) as Boolean? ?: false

        if (!shown) {
            // add keeps the selection fragment underneath. The back stack entry lets a back press
            // or dismissTutorial remove only the overlay. commitAllowingStateLoss does not throw
            // when called after state is saved, but the transaction can then be lost on restore.
            supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
                    .add(R.id.container, TutorialFragment(), TUTORIAL_FRAGMENT_TAG)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Acts only when the tagged tutorial fragment is attached; otherwise nothing is popped and the
     * flag is left unchanged.
     */
    override fun dismissTutorial() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(TUTORIAL_FRAGMENT_TAG)
        if (fragment != null && fragment.isAdded) {
            // Pops the top back stack entry, which is the tutorial's add when it was the last
            // transaction pushed.
            fragmentManager.popBackStack()
            // Writing true under the same key that showTutorialIfNeeded reads stops the tutorial
            // from showing again.
            PreferenceWriter.write(defaultStorageService, StringUtils.concat(defaultStorageService.keyPrefix(), APP_TUTORIAL_SHOWN), true)
        }
    }

    companion object {

        /**
         * Public so launchers can put the Edition and article id into the Intent under these keys.
         */
        const val EXTRA_EDITION = "extra_edition"
        const val EXTRA_ARTICLE_ID_TO_OPEN = "extra_article_id_to_open"
        private const val SKIP_EXPIRATION_DATE = "SKIP_EXPIRATION_DATE"
        private const val TUTORIAL_FRAGMENT_TAG = "tutorial_fragment"
        /**
         * Starts with a dot because it is appended directly to the storage service's key prefix.
         */
        private const val APP_TUTORIAL_SHOWN = ".app.tutorial_shown"
    }
}
