package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.torralio.foundation.analytics.source.AnalyticsSource

/** The graph's rule: a component method never answers null. */
object ComponentChecks {
    @JvmStatic
    fun requireProvided(value: Any?) {
        checkNotNull(value) { "Cannot return null from a non-@Nullable component method" }
    }
}

/** The view model factory of a settings screen; [kind] 23 builds the subscription screen's. */
class ProviderFactory(private val kind: Int, private val builder: Any) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        23 -> (builder as SubscriptionViewModelBuilder).build() as T
        else -> throw IllegalArgumentException("Unknown view model factory $kind")
    }
}

/** A screen that reports to analytics, with the key of the web view it shows. */
interface AnalyticsScreen {
    fun webViewKey(): String
}

/** A dialog a screen shows while it waits. */
interface NotificationDialog {
    fun dismiss()
}

/** The settings screens' consent (CMP) state holder; the subscription screen only keeps it. */
typealias SettingsCmpConfiguration = Any

/** Alert dialogs of the settings screens. */
object CommonUtils {
    @JvmStatic
    fun createAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        cancelable: Boolean,
        listener: DialogInterface.OnClickListener
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok, listener)
        .create()
}

/** The subscription screen's dialog buttons: [kind] 0 closes the screen. */
class SubscriptionFragmentAction(private val fragment: SubscriptionSettingsFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 0 && fragment.isAdded) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}

/** Observes a settings screen's state for its [handler]. */
class SettingsStateObserver(private val handler: FragmentStateHandler, private val kind: Int) : Observer<SubscriptionViewState> {
    override fun onChanged(value: SubscriptionViewState) {
        handler.handle(value)
    }
}

/** The subscription screen's parts: [kind] 7 shows its states. */
class FragmentStateHandler(private val kind: Int, private val fragment: SubscriptionSettingsFragment) {

    fun handle(state: SubscriptionViewState) {
        when (state) {
            SubscriptionViewState.Loading -> showProgress(true)
            is SubscriptionViewState.Loaded -> showProgress(false)
            is SubscriptionViewState.Purchased -> showProgress(false)
            is SubscriptionViewState.Failed -> {
                showProgress(false)
                val context = fragment.context ?: return
                CommonUtils.createAlertDialog(
                    context, state.error.title, state.error.message, false, SubscriptionFragmentAction(fragment, 1)
                ).show()
            }
        }
    }

    private fun showProgress(visible: Boolean) {
        if (fragment.view == null) return
        fragment.subscriptionProgressbarContainer.visibility = if (visible) View.VISIBLE else View.GONE
        fragment.subscriptionProgressbar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** The settings scheme service as the subscription page's bridge (kind 3) names it. */
typealias SettingsCmpManager = AppSettingsSchemeService

/** The page's "core.closeWebview": the subscription screen on top closes. */
fun AppSettingsSchemeService.closeWebview() {
    (navigationController as ExternalNavigator).close()
}

/** The consent screen the page's "core.showCMP" opens. */
val AppSettingsSchemeService.cmpLauncher: CmpLauncher
    get() = cmpManager

/** The consent settings, opened from [source]. */
fun CmpDisplayHelper.launch(activity: FragmentActivity, source: AnalyticsSource) = showSettings(activity, source)

/** The subscription page's consent configuration: its choices ("core.updateConsent") go to the app's consent service, as the article pages' do. */
object SettingsConsentConfiguration {
    val consentUpdater: ConsentUpdater
        get() = DefaultConsentProvider(AppComponentProvider.component().cmpServiceProvider.get() as CmpService)
}

val SubscriptionSettingsFragment.settingsCmpConfiguration: SettingsConsentConfiguration
    get() = SettingsConsentConfiguration

/** Debug and error traces of the settings screens. */
fun TaggedWrapper.Companion.logDebug() {
    Log.d("Settings", "analytics source updated")
}

fun TaggedWrapper.Companion.logError() {
    Log.e("Settings", "settings screen error")
}
