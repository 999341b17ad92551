package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.otto.Bus
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity
import com.torralio.morning.refonte.feature.splash.di.SplashActivityModule
import com.torralio.morning.refonte.feature.splash.ui.SplashActivity
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

// The splash module's dependencies, under the names the module gives them.
typealias UpdateManager = ForcedUpdateStore
typealias ConfigurationWatcher = AuthStateManager
typealias EditionsManager = EditionRepository
typealias TransactionService = SubscriptionFlow
typealias ClearEditionManager = EditionFileManager
typealias EditionDownloaderManager = EditionDownloader
typealias EmbeddedContentContract = EmbeddedContentManager
typealias AppDispatcher = DispatcherProvider
typealias ExtractSuccessEvent = com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent

/** The splash's retry buttons. */
interface SplashEvents {
    fun onNetworkRetry()
    fun onEditionRetry()
}

enum class InterstitialAdState { Idle, Loaded, Failed, Closed }

object TrackingScreens {
    @JvmField
    val SPLASH: AnalyticsSource = AnalyticsSource("splash", null)
}

/** The splash shown with a link to open. */
class SplashEvent : AnalyticsEventBase() {
    override val eventName: String = "splash_deeplink"
}

/**
 * The splash's work: the configuration is loaded, then the editions feed; [edition] gives the
 * newest edition when both are read, [error] when one of them fails ([loading] while it runs).
 * A retry starts again. Nothing else of the given services is needed for it.
 */
class SplashViewModel(
    val updateManager: UpdateManager,
    val confUserWatcher: ConfigurationWatcher,
    val userInfoService: UserInfoService,
    private val editionsManager: EditionsManager,
    val editionFileManager: EditionFileManager,
    private val confManager: ConfManager<Configuration>,
    val transactionService: TransactionService,
    val clearEditionManager: ClearEditionManager,
    val selectionManager: SelectionManager,
    val editionDownloaderManager: EditionDownloaderManager,
    val networkManager: OkHttpClient,
    val bus: Bus,
    val cmpService: CmpService,
    val embeddedContentChecker: EmbeddedContentContract,
    private val dispatcher: AppDispatcher
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val edition = MutableLiveData<Edition?>()
    val error = MutableLiveData<Boolean>()

    var hasNavigated = false
    var hasProcessed = false
    var pendingExtraction: Any? = null

    /** Runs the splash's work once for the screen (again after a retry). */
    fun checkTimeBeforeBlockingScreen() {
        if (!hasProcessed) {
            processSplash()
        }
    }

    fun reProcessSplash() {
        hasProcessed = false
        processSplash()
    }

    private fun processSplash() {
        hasProcessed = true
        loading.value = true
        viewModelScope.launch {
            val configuration = withContext(dispatcher.IO) { confManager.loadConf() }
            if (configuration != null) {
                confManager.setConf(configuration)
            }
            val editions = if (configuration != null) editionsManager.refresh() else null
            loading.value = false
            if (editions.isNullOrEmpty()) {
                error.value = true
            } else {
                error.value = false
                edition.value = editions.first()
            }
        }
    }
}

/** Shows the loader while the splash works. */
class LoadingHandler(private val activity: SplashActivity) : (Any?) -> Unit {
    override fun invoke(loading: Any?) {
        if (loading == true) activity.viewFlipper.displayedChild = 1
    }
}

/** Shows the error and its retry button. */
class ErrorHandler(private val activity: SplashActivity) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        if (error == true) activity.viewFlipper.displayedChild = 2
    }

    /** The card views' branches for a size or kind no case handles (the same failure as [Unreachable]). */
    companion object {
        @JvmStatic
        fun unreachable(): Nothing = Unreachable.fail()

        @JvmStatic
        fun unhandledCase(): Nothing = Unreachable.fail()

        @JvmStatic
        fun noBranchMatched(): Nothing = Unreachable.fail()

        @JvmStatic
        fun fail(): Nothing = Unreachable.fail()

        @JvmStatic
        fun unexpectedBranch(): Nothing = Unreachable.fail()

        @JvmStatic
        fun unexpectedValue(): Nothing = Unreachable.fail()
    }
}

/** The retry button: kind 2 retries the edition, any other the network. */
class RetryClickListener(private val events: SplashEvents, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 2) events.onEditionRetry() else events.onNetworkRetry()
    }
}

/** The splash's component: its view model from the module, the rest from the app's graph. */
class DaggerSplashActivityComponent private constructor(
    private val appComponent: AppComponent,
    private val module: SplashActivityModule
) {
    fun inject(activity: SplashActivity) {
        val app = appComponent
        activity.viewModel = ComponentPreconditions.checkNotNullFromComponent(module.provideSplashViewModel(
            app.forcedUpdateStoreProvider.get(),
            app.authStateManagerProvider.get(),
            app.userInfoService(),
            app.editionRepository(),
            app.editionFileManager(),
            app.confManager(),
            app.transactionServiceProvider.get(),
            app.editionFileManager(),
            app.selectionManager(),
            app.editionDownloadManager(),
            app.okHttpProvider.get() as OkHttpClient,
            app.bus(),
            app.cmpService(),
            app.embeddedContentProvider.get() as EmbeddedContentManager,
            app.dispatcher()
        ))
        activity.appLaunchSourceManager = ComponentPreconditions.checkNotNullFromComponent(app.appLaunchInfoHelper())
    }

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: SplashActivityModule? = null
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }
        fun splashActivityModule(module: SplashActivityModule) = apply { this.module = module }
        fun build() = DaggerSplashActivityComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "SplashActivityModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
