package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.selection.ui.SelectionActivity
import com.torralio.morning.refonte.feature.splash.ui.SplashActivity
import fr.torralio.configuration.ConfManager

/**
 * The selection screen's model: the edition on screen and whether it is past its date. The cards
 * themselves are the hosted SelectionFragment's.
 */
class SelectionViewModel(
    val editionRepository: EditionRepository,
    val selectionManager: SelectionManager,
    val userSettingsService: UserSettingsService,
    val confManager: ConfManager<Configuration>,
    val editionFileManager: EditionFileManager,
    val readingHistoryService: ReadingHistoryService,
    val cmpService: CmpService,
    val articleFilter: EditionFileManager,
    val dispatcher: DispatcherProvider
) : ViewModel() {
    val expirationLiveData = MutableLiveData<Boolean>()
    val editionLiveData = MutableLiveData<Edition?>()
}

/** An expired edition closes the selection screen. */
class ExpirationHandler(private val activity: SelectionActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) activity.finish()
    }
}

/**
 * An edition ready: the splash opens the kiosk (once, with its intent); the selection screen
 * keeps it as the edition of its intent.
 */
class EditionHandler private constructor(
    private val splash: SplashActivity?,
    private val selection: SelectionActivity?
) : (Any?) -> Unit, Observer<Edition?> {
    constructor(splash: SplashActivity) : this(splash, null)
    constructor(selection: SelectionActivity) : this(null, selection)

    override fun invoke(edition: Any?) {
        val activity = splash ?: return
        if (edition != null && !activity.viewModel.hasNavigated) {
            activity.viewModel.hasNavigated = true
            com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity.launchFrom(activity, activity.intent)
        }
    }

    override fun onChanged(value: Edition?) {
        if (value != null) selection?.intent?.putExtra(SelectionActivity.EXTRA_EDITION, value)
    }
}

/** The edition of the selection's intent, read with the typed call of API 33. */
object EditionIntentReader {
    @JvmStatic
    fun readEdition(intent: android.content.Intent): Edition? =
        intent.getParcelableExtra(SelectionActivity.EXTRA_EDITION, Edition::class.java)
}

object PreferenceWriter {
    @JvmStatic
    fun write(storage: StorageService, key: String, value: Any?) = storage.put(key, value)
}

class RouteParser

class RouteHandler(val parser: RouteParser)

/** Checks the app's version against the configuration's. */
class AppUpdateChecker(val confManager: Any, val schemeService: Any, val purchaseService: Any, val appVisibilityService: Any)

/** The screen that hosts the tutorial: it shows it once, and is told when it is closed. */
interface TutorialListener {
    fun showTutorialIfNeeded()
    fun dismissTutorial()
}
